/*
 * Shows one recommended book as a pager page: cover, title, author, publisher and a scrollable
 * summary. The book travels in the fragment arguments and is reread in onCreateView, then bindData
 * copies its fields into the bound views. On phones, tapping the cover makes a MotionLayout
 * animate between its start and end states. On tablets no layout is looked up, so taps only flip
 * the flag.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.glide.GlideHelper;

import app.reader.storage.AppUtils;

import books.Book;

public class RecommendedPagesItemView extends BaseFragment {

    private static final String ARG_ITEM = "item";

    private Book item;
    /**
     * True means the next cover tap expands: the first tap calls expand and sets it false, and the
     * second calls collapse and sets it true again.
     */
    private boolean expanded = true;

    @BindView(R.id.recommended_thumbnail)
    AppCompatImageView recommendedThumbnail;
    @BindView(R.id.recommended_title)
    TextView recommendedTitle;
    @BindView(R.id.recommended_author)
    TextView recommendedAuthor;
    @BindView(R.id.recommended_resume)
    TextView recommendedResume;
    @BindView(R.id.recommended_publisher)
    TextView recommendedPublisher;

    MotionLayout motionLayout;

    /**
     * The system recreates fragments through this no-argument constructor, and the book then comes
     * back from the saved arguments.
     */
    public RecommendedPagesItemView() {
    }

    /**
     * The item must be non-null, because onCreateView's bindData reads it right away. It is kept
     * in the arguments, so a page the system recreates shows it too.
     */
    public RecommendedPagesItemView(Book item) {
        this.item = item;
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);
        setArguments(args);
    }

    /**
     * Needs arguments set by the book constructor, or requireArguments throws, and views already
     * bound, since bindData writes to them at once.
     */
    public void setItem(Book item){
        this.item = item;
        requireArguments().putParcelable(ARG_ITEM, item);
        bindData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended_pages_item, container, false);
        ButterKnife.bind(this, view);
        item = requireArguments().getParcelable(ARG_ITEM);

        // motionLayout stays null on tablets, which turns expand and collapse into no-ops.
        if(!AppUtils.isTablet()){
            motionLayout = (MotionLayout) view.findViewById(R.id.motion_recommended);
        }

        bindData();

        // Lets the summary scroll inside its TextView.
        recommendedResume.setMovementMethod(new ScrollingMovementMethod());

        return view;
    }

    private void bindData(){
        GlideHelper
                .getInstance()
                .loadImage(item.getCoverUrl(), recommendedThumbnail, R.drawable.acsm_thumbnail, false);

        recommendedTitle.setText(AppUtils.stripTrailingBracket(item.getTitle()));
        recommendedAuthor.setText(AppUtils.stripTrailingBracket(item.getAuthor()));
        recommendedPublisher.setText(item.getPublisher());
        // Two line breaks follow the summary, leaving blank lines after its last line in the
        // scrolled text.
        recommendedResume.setText(item.getSummary() + "\n\n");
        // The description uses the title as given, without stripping.
        recommendedThumbnail.setContentDescription(item.getTitle());
    }

    @Override
    public void onHiddenChanged(boolean value) {
        super.onHiddenChanged(value);
        // Hiding resets both the animation and the flag to the start state, so the page expands on
        // its first tap after being shown again.
        if(value){
            expanded = true;
            collapse();
        }
    }

    @OnClick(R.id.recommended_thumbnail)
    public void onClick(View view){
        if(expanded){
            expand();
        }else{
            collapse();
        }

        expanded = !expanded;
    }

    //region Private

    private void expand(){
        if(motionLayout != null){
            motionLayout.transitionToEnd();
        }
    }

    private void collapse(){
        if(motionLayout != null){
            motionLayout.transitionToStart();
        }
    }

    //endregion
}
