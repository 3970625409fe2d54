/*
 * Renders one selectable row of the search-type panel: an icon, a label and a background that
 * reflect whether the row is selected. The constructor inflates and binds the row layout, then
 * applies the icon, tint and label given as XML attributes. setIsSelected changes the colors and
 * background and rewrites the accessibility description, which joins a select or selected prefix
 * string with the label.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;


public class SearchTypeItemView extends ConstraintLayout {
    @BindView(R.id.search_type_icon)
    AppCompatImageView searchTypeIcon;

    @BindView(R.id.search_type_text)
    AppCompatTextView searchTypeText;

    @BindView(R.id.background_search_type)
    View backgroundItem;

    @BindString(R.string.STRING_ITEM_ROW_SELECT)
    String contentItemSelect;
    @BindString(R.string.STRING_ITEM_ROW_SELECTED)
    String contentItemSelected;

    public SearchTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout inflation happens inside readAttributes, before any attribute is applied, because
        // the bound child views must exist first.
        readAttributes(context, attrs);
    }

    public Drawable getIcon() {
        return searchTypeIcon.getDrawable();
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.view_search_type_item_view, this, true);
        ButterKnife.bind(this, inflatedView);
        // Runs before any label is set, so the description here holds only the prefix and a space;
        // readAttributes replaces it once a label is read.
        setIsSelected(false);
    }

    // Attribute 0: icon, 1: icon tint color, 2: label text
    private void readAttributes(Context context, AttributeSet attrs) {
        initLayout(context);
        // Without attributes the row keeps the defaults of its layout.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchTypeItemView);
            int resID = 0;
            if (typedArray.hasValue(R.styleable.SearchTypeItemView_searchTypeIcon)) {
                resID = typedArray.getResourceId(R.styleable.SearchTypeItemView_searchTypeIcon, -1);
                Drawable drawable = AppCompatResources.getDrawable(getContext(), resID);
                if (drawable != null)
                    searchTypeIcon.setImageDrawable(drawable);
            }
            if (typedArray.hasValue(R.styleable.SearchTypeItemView_searchTypeIconTint)) {
                resID = typedArray.getResourceId(R.styleable.SearchTypeItemView_searchTypeIconTint, -1);
                // getResourceId falls back to -1 when the attribute is not a resource reference,
                // and this check skips the tint in that case. SRC_IN recolors the icon's opaque
                // pixels with the tint color.
                if (resID >= 0) searchTypeIcon.setColorFilter(ContextCompat.getColor(context, resID), PorterDuff.Mode.SRC_IN);
            }
            if (typedArray.hasValue(R.styleable.SearchTypeItemView_searchTypeText)) {
                String textValue = typedArray.getString(R.styleable.SearchTypeItemView_searchTypeText);
                searchTypeText.setText(textValue);
                // Sets the unselected description; a row marked selected later has its description
                // rebuilt by setIsSelected.
                setContentDescription(contentItemSelect.concat(" ").concat(textValue));
            }
        }
    }

    public void setIsSelected(boolean isSelected) {
        // Selected rows use color_12 with a rounded card background on the inner view; unselected
        // rows use color_02 and remove that background.
        setBackgroundColor(ContextCompat.getColor(getContext(), isSelected ? R.color.color_12 : R.color.color_02));
        if (isSelected) backgroundItem.setBackgroundResource(R.drawable.background_card_color12_radius16);
        else backgroundItem.setBackground(null);
        // Built from the label currently shown: the selected or select prefix, one space, then the
        // label text.
        setContentDescription((isSelected ? contentItemSelected: contentItemSelect).concat(" ").concat(String.valueOf(searchTypeText.getText())));
    }

}
