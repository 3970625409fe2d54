/*
 * Wraps an image with two circle indicators, one for a pre-selectable state and one for the
 * selected state, inside an inflated layout. Callers switch states with hideIndicators,
 * showPreSelectable and showSelected. Each of these sets both circles together, so after any of
 * them at most one circle is visible. The two show methods also swap the image's accessibility
 * description between the select and unselect strings. isSelected reads the state back from the
 * selected circle's visibility, so no separate flag is kept.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.utils.glide.GlideHelper;

public class SelectableImageView extends ConstraintLayout {

    @BindView(R.id.image_selectable)
    AppCompatImageView imSelectable;
    @BindView(R.id.circle_selectable)
    AppCompatImageView imCircleSelectable;
    @BindView(R.id.circle_pre_selectable)
    AppCompatImageView imCirclePreSelectable;
    @BindString(R.string.STRING_ITEM_ROW_CLICK_TO_SELECT) String strClickToSelect;
    @BindString(R.string.STRING_ITEM_ROW_CLICK_TO_UNSELECT) String strClickToUnSelect;

    public SelectableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_imageview_selectable, this,true);
        // Must follow inflate so the ids exist, and must precede the next line, which reads
        // strClickToSelect from the bound string field.
        ButterKnife.bind(this);
        imSelectable.setContentDescription(strClickToSelect);
    }

    public void hideIndicators(){
        imCirclePreSelectable.setVisibility(INVISIBLE);
        imCircleSelectable.setVisibility(INVISIBLE);
        // Redraw is requested after both visibilities change, so the two circles never show a
        // half-switched state.
        invalidate();
    }

    public void showPreSelectable(){
        imSelectable.setContentDescription(strClickToSelect);
        imCirclePreSelectable.setVisibility(VISIBLE);
        imCircleSelectable.setVisibility(INVISIBLE);
        invalidate();
    }

    public void showSelected(){
        imSelectable.setContentDescription(strClickToUnSelect);
        imCirclePreSelectable.setVisibility(INVISIBLE);
        imCircleSelectable.setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Overrides View.isSelected with the indicator state, so it reflects only whether showSelected
     * ran last, not any setSelected call on this view.
     */
    @Override
    public boolean isSelected(){
        return imCircleSelectable.getVisibility() == VISIBLE;
    }

    public void setSelectableImage(String url){
        // The drawable resource is passed with the url to the shared GlideHelper instance, which
        // loads the image into imSelectable.
        GlideHelper.getInstance().loadImage(url, imSelectable, R.drawable.acsm_thumbnail, false);
    }

    public void setSelectableImageResource(int image){
        imSelectable.setImageResource(image);
    }
}
