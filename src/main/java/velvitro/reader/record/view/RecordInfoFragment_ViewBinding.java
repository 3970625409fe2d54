package velvitro.reader.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.b_2;
import m6.c_2;

import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Binds the views of a RecordInfoFragment layout to its fields and click handlers, then copies
 * branding values from resources; each view that has a listener is also kept in a field so it
 * stays referenced.
 */
public class RecordInfoFragment_ViewBinding implements Unbinder {
    private RecordInfoFragment target;
    private View viewRating;
    private View viewBtnIssueDates;
    private View viewBtnDownload;
    private View viewBtnPreview;
    private View viewBtnLoan;
    private View viewBtnShowAll;
    private View viewBtnShowPhysical;
    private View viewBtnShowPhysicalMagazine;
    private View viewBtShowMore;
    private View viewBtAddReview;
    private View viewBtFollowAction;
    private View viewTxtAuthor;
    private View viewBtnShowPhysicalDescendants;
    private View viewButtonShowAll;

    @SuppressLint("ClickableViewAccessibility")
    public RecordInfoFragment_ViewBinding(final RecordInfoFragment target, View source) {
        this.target = target;


        target.mGuideBottomButtons = c_2.e(source, R.id.guide_bottom_buttons, "field 'mGuideBottomButtons'", Guideline.class);
        target.mDetailsRecyclerView = c_2.e(source, R.id.details_recycle_view, "field 'mDetailsRecyclerView'", RecyclerView.class);
        target.rvAssociatedExperiences = c_2.e(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
        target.mCarrouselImages = c_2.e(source, R.id.carrousel_images, "field 'mCarrouselImages'", RecyclerView.class);
        target.imgCover = c_2.e(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
        target.txtTitle = c_2.e(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.mSubjectsRecyclerView = c_2.e(source, R.id.subjetcs_recycle_view, "field 'mSubjectsRecyclerView'", RecyclerView.class);
        target.mAvailabilityRecyclerView = c_2.e(source, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        target.txtDescription = c_2.e(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
        // The rating view is looked up once as a plain View so the same instance serves both the
        // typed field and the touch listener.
        View rating = c_2.d(source, R.id.rating, "field 'ratingBar' and method 'onClickRating'");
        target.ratingBar = c_2.b(rating, R.id.rating, "field 'ratingBar'", RatingBar.class);
        viewRating = rating;
        // A touch listener is used instead of a click listener so the handler receives the
        // MotionEvent itself.
        rating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                target.onClickRating(event);
                // Returning true consumes every touch event, so the RatingBar never updates its
                // own stars from touches; any visible change must come from onClickRating.
                return true;
            }
        });
        target.ratingSummary = c_2.e(source, R.id.rating_total, "field 'ratingSummary'", RatingBar.class);
        target.mLoadingView = c_2.d(source, R.id.loading_view, "field 'mLoadingView'");
        // This id comes from the zendesk.chat resource class rather than the app's own R, so
        // renaming or removing it in that library would break this lookup.
        target.scrollView = c_2.e(source, zendesk.chat.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.txtDownload = c_2.e(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
        // btnIssueDates, btnShowPhysical, btnShowPhysicalMagazine and btnShowPhysicalDescendants
        // all route to clickMoreBooks, which receives the clicked view and can tell the buttons
        // apart by it.
        View btnIssueDates = c_2.d(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
        target.btnIssueDates = c_2.b(btnIssueDates, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
        viewBtnIssueDates = btnIssueDates;
        btnIssueDates.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.clickMoreBooks(v);
            }
        });
        View btnDownload = c_2.d(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadFree'");
        target.btnDownload = c_2.b(btnDownload, R.id.btnDownload, "field 'btnDownload'", AppCompatTextView.class);
        viewBtnDownload = btnDownload;
        btnDownload.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onDownloadFree(v);
            }
        });
        View btnPreview = c_2.d(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
        target.btnPreview = c_2.b(btnPreview, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
        viewBtnPreview = btnPreview;
        btnPreview.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickPreview(v);
            }
        });
        View btnLoan = c_2.d(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = c_2.b(btnLoan, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        viewBtnLoan = btnLoan;
        btnLoan.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickLoan(v);
            }
        });
        View btnShowAll = c_2.d(source, R.id.btnShowAll, "field 'btnShowAll' and method 'onClickShowAll'");
        target.btnShowAll = c_2.b(btnShowAll, R.id.btnShowAll, "field 'btnShowAll'", ButtonView.class);
        viewBtnShowAll = btnShowAll;
        btnShowAll.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickShowAll(v);
            }
        });
        target.iconBook = c_2.e(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
        target.mCarousel = c_2.e(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
        target.carouselRss = c_2.e(source, R.id.carousel_rss, "field 'carouselRss'", RecyclerRecordsView.class);
        target.constraintGroup = c_2.e(source, R.id.constraintGroup, "field 'constraintGroup'", ConstraintLayout.class);
        target.wbFooter = c_2.e(source, R.id.wbFooter, "field 'wbFooter'", WebView.class);
        target.physicalFrameView = c_2.e(source, R.id.physicalFragment, "field 'physicalFrameView'", PhysicalFrameView.class);
        View btnShowPhysical = c_2.d(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
        target.btnShowPhysical = c_2.b(btnShowPhysical, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
        viewBtnShowPhysical = btnShowPhysical;
        btnShowPhysical.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.clickMoreBooks(v);
            }
        });
        View btnShowPhysicalMagazine = c_2.d(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
        target.btnShowPhysicalMagazine = c_2.b(btnShowPhysicalMagazine, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
        viewBtnShowPhysicalMagazine = btnShowPhysicalMagazine;
        btnShowPhysicalMagazine.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.clickMoreBooks(v);
            }
        });
        target.txtSubjects = c_2.e(source, R.id.txtSubjects, "field 'txtSubjects'", AppCompatTextView.class);
        target.tvPromptLeaningExperience = c_2.e(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
        target.viewSeparate3 = c_2.d(source, R.id.viewSeparate3, "field 'viewSeparate3'");
        target.carouselReview = c_2.e(source, R.id.carousel_review, "field 'carouselReview'", RecyclerView.class);
        // The view id is bt_show_more but the field is btnShowMoreReview; the handler takes no
        // argument, unlike the other click handlers here.
        View btShowMore = c_2.d(source, R.id.bt_show_more, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
        target.btnShowMoreReview = c_2.b(btShowMore, R.id.bt_show_more, "field 'btnShowMoreReview'", AppCompatTextView.class);
        viewBtShowMore = btShowMore;
        btShowMore.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onShowMoreReview();
            }
        });
        View btAddReview = c_2.d(source, R.id.bt_add_review, "field 'btnAddReview' and method 'onAddReview'");
        target.btnAddReview = c_2.b(btAddReview, R.id.bt_add_review, "field 'btnAddReview'", AppCompatButton.class);
        viewBtAddReview = btAddReview;
        btAddReview.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onAddReview(v);
            }
        });
        target.valueReview = c_2.e(source, R.id.label_value_review, "field 'valueReview'", TextViewWithValue.class);
        target.titleReview = c_2.e(source, R.id.title_review, "field 'titleReview'", AppCompatTextView.class);
        target.valueRating = c_2.e(source, R.id.label_value, "field 'valueRating'", TextViewWithValue.class);
        target.meanRating = c_2.e(source, R.id.value_rating, "field 'meanRating'", AppCompatTextView.class);
        // Progress bars pb5 down to pb1 pair with labels value5 down to value1, one pair per star
        // level.
        target.pb5 = c_2.e(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
        target.pb4 = c_2.e(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
        target.pb3 = c_2.e(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
        target.pb2 = c_2.e(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
        target.pb1 = c_2.e(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
        // These labels use c_2.c instead of c_2.e, a different lookup from the other typed fields.
        target.value5 = c_2.c(source, R.id.value_5, "field 'value5'", AppCompatTextView.class);
        target.value4 = c_2.c(source, R.id.value_4, "field 'value4'", AppCompatTextView.class);
        target.value3 = c_2.c(source, R.id.value_3, "field 'value3'", AppCompatTextView.class);
        target.value2 = c_2.c(source, R.id.value_2, "field 'value2'", AppCompatTextView.class);
        target.value1 = c_2.c(source, R.id.value_1, "field 'value1'", AppCompatTextView.class);
        target.separator1 = c_2.d(source, R.id.separator_1, "field 'separator1'");
        target.separator2 = c_2.d(source, R.id.separator_2, "field 'separator2'");
        target.layoutRating = c_2.d(source, R.id.rating_summary, "field 'layoutRating'");
        target.layoutReview = c_2.d(source, R.id.review_summary, "field 'layoutReview'");
        View btFollowAction = c_2.d(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
        target.btFollowAction = c_2.b(btFollowAction, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
        viewBtFollowAction = btFollowAction;
        btFollowAction.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickFollowAction(v);
            }
        });
        target.linearLayoutAuthor = c_2.e(source, R.id.lyAuthor, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);
        // The author text acts as a button and calls the generic onClick handler.
        View txtAuthor = c_2.d(source, R.id.txtAuthor, "field 'txtAuthor' and method 'onClick'");
        target.txtAuthor = c_2.b(txtAuthor, R.id.txtAuthor, "field 'txtAuthor'", AppCompatTextView.class);
        viewTxtAuthor = txtAuthor;
        txtAuthor.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        target.titleCarousel = c_2.e(source, R.id.title_rss, "field 'titleCarousel'", AppCompatTextView.class);
        target.carouselView = c_2.d(source, R.id.carousel_rss_layout, "field 'carouselView'");
        View btnShowPhysicalDescendants = c_2.d(source, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants' and method 'clickMoreBooks'");
        target.btnShowPhysicalDescendants = c_2.b(btnShowPhysicalDescendants, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants'", AppCompatTextView.class);
        viewBtnShowPhysicalDescendants = btnShowPhysicalDescendants;
        btnShowPhysicalDescendants.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.clickMoreBooks(v);
            }
        });
        target.numChildrenRss = c_2.e(source, R.id.label_num_items, "field 'numChildrenRss'", TextViewWithValue.class);
        // This view is bound only for its listener; the fragment gets no field for it, so this
        // class holds the only direct reference.
        viewButtonShowAll = c_2.d(source, R.id.button_show_all, "method 'onClickRss'");
        viewButtonShowAll.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickRss(v);
            }
        });

        // Resource values are read last, after all views are bound, and are taken from the source
        // view's context so they follow that context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        // These booleans are build-time flags set through resources, not runtime settings.
        target.isBouncerActive = res.getBoolean(R.bool.bouncer);
        target.hasRecordCopyAvailable = res.getBoolean(R.bool.hasRecordCopyAvailable);
        target.mTitleApp = res.getString(R.string.CATALOG_TITLE);
        target.mEmptyLabel = res.getString(R.string.STRING_HOLD_LABEL_EMPTY);
        target.appName = res.getString(R.string.app_name_branding);
    }
}
