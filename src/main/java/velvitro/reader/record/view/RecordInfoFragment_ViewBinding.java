/*
 * Wires a RecordInfoFragment to its inflated layout: the constructor looks up each view by
 * resource ID, stores it in the fragment's fields, attaches click or touch listeners that forward
 * to the fragment's handler methods, and copies several boolean and string resources into fields.
 * Views that get a listener are also kept in this binding's own fields so unbind can detach those
 * listeners later. unbind reverses the work by nulling the bound view fields and removing the
 * listeners. It can run only once per binding, since a second call finds target already null and
 * throws.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Holds the bound fragment, which unbind also uses as its already-cleared marker, and one View per
 * widget given a listener. unbind needs these Views because it nulls the fragment's own fields
 * first, and button_show_all has no fragment field at all.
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

    /**
     * The annotation silences Lint's ClickableViewAccessibility check, which flags the
     * setOnTouchListener call on the rating bar below.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RecordInfoFragment_ViewBinding(final RecordInfoFragment target, View source) {
        // Stored before any lookup. If a required view is missing, findRequiredView throws
        // IllegalStateException naming the field from the quoted description, and the constructor
        // stops partway with some fragment fields already assigned.
        this.target = target;


        // findRequiredViewAsType finds the view under source and casts it to the given class. A
        // view of the wrong type in the layout raises an exception whose message carries the
        // quoted description.
        target.mGuideBottomButtons = Utils.findRequiredViewAsType(source, R.id.guide_bottom_buttons, "field 'mGuideBottomButtons'", Guideline.class);
        target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_recycle_view, "field 'mDetailsRecyclerView'", RecyclerView.class);
        target.rvAssociatedExperiences = Utils.findRequiredViewAsType(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
        target.mCarrouselImages = Utils.findRequiredViewAsType(source, R.id.carrousel_images, "field 'mCarrouselImages'", RecyclerView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.mSubjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.subjetcs_recycle_view, "field 'mSubjectsRecyclerView'", RecyclerView.class);
        target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
        // For views with handlers the lookup is split: findRequiredView fetches the untyped View,
        // castView narrows it for the fragment field, and the untyped reference is kept in
        // viewRating for unbind.
        View rating = Utils.findRequiredView(source, R.id.rating, "field 'ratingBar' and method 'onClickRating'");
        target.ratingBar = Utils.castView(rating, R.id.rating, "field 'ratingBar'", RatingBar.class);
        viewRating = rating;
        // This is a touch listener rather than a click listener, so onClickRating receives every
        // MotionEvent of a gesture, including down, move and up. Returning true consumes each
        // event, so the RatingBar's own touch handling never runs and its stars change only
        // through code.
        rating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                target.onClickRating(event);
                return true;
            }
        });
        target.ratingSummary = Utils.findRequiredViewAsType(source, R.id.rating_total, "field 'ratingSummary'", RatingBar.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
        // btnIssueDates, btnShowPhysical, btnShowPhysicalMagazine and btnShowPhysicalDescendants
        // all route to clickMoreBooks. The clicked View passed in is the only argument that tells
        // the fragment which one fired.
        View btnIssueDates = Utils.findRequiredView(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
        target.btnIssueDates = Utils.castView(btnIssueDates, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
        viewBtnIssueDates = btnIssueDates;
        // DebouncingOnClickListener keeps an enabled flag shared by all its instances and posts
        // the re-enable to the main thread. A second tap on this or any other debounced button
        // before that post runs is dropped, so a fast double tap calls clickMoreBooks once.
        btnIssueDates.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreBooks(v);
            }
        });
        View btnDownload = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadFree'");
        target.btnDownload = Utils.castView(btnDownload, R.id.btnDownload, "field 'btnDownload'", AppCompatTextView.class);
        viewBtnDownload = btnDownload;
        btnDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadFree(v);
            }
        });
        // btnPreview, btnLoan and btnShowAll are cast to ButtonView rather than a text view, so
        // the layout must hold that widget class under each ID or castView throws.
        View btnPreview = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
        target.btnPreview = Utils.castView(btnPreview, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
        viewBtnPreview = btnPreview;
        btnPreview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPreview(v);
            }
        });
        View btnLoan = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = Utils.castView(btnLoan, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        viewBtnLoan = btnLoan;
        btnLoan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoan(v);
            }
        });
        View btnShowAll = Utils.findRequiredView(source, R.id.btnShowAll, "field 'btnShowAll' and method 'onClickShowAll'");
        target.btnShowAll = Utils.castView(btnShowAll, R.id.btnShowAll, "field 'btnShowAll'", ButtonView.class);
        viewBtnShowAll = btnShowAll;
        btnShowAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShowAll(v);
            }
        });
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
        target.mCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
        target.carouselRss = Utils.findRequiredViewAsType(source, R.id.carousel_rss, "field 'carouselRss'", RecyclerRecordsView.class);
        target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraintGroup, "field 'constraintGroup'", ConstraintLayout.class);
        target.wbFooter = Utils.findRequiredViewAsType(source, R.id.wbFooter, "field 'wbFooter'", WebView.class);
        // The physicalFragment ID is bound as a PhysicalFrameView widget, and the cast fails at
        // bind time if the layout holds a different type under that ID.
        target.physicalFrameView = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFrameView'", PhysicalFrameView.class);
        View btnShowPhysical = Utils.findRequiredView(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
        target.btnShowPhysical = Utils.castView(btnShowPhysical, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
        viewBtnShowPhysical = btnShowPhysical;
        btnShowPhysical.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreBooks(v);
            }
        });
        View btnShowPhysicalMagazine = Utils.findRequiredView(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
        target.btnShowPhysicalMagazine = Utils.castView(btnShowPhysicalMagazine, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
        viewBtnShowPhysicalMagazine = btnShowPhysicalMagazine;
        btnShowPhysicalMagazine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreBooks(v);
            }
        });
        target.txtSubjects = Utils.findRequiredViewAsType(source, R.id.txtSubjects, "field 'txtSubjects'", AppCompatTextView.class);
        target.tvPromptLeaningExperience = Utils.findRequiredViewAsType(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
        target.viewSeparate3 = Utils.findRequiredView(source, R.id.viewSeparate3, "field 'viewSeparate3'");
        target.carouselReview = Utils.findRequiredViewAsType(source, R.id.carousel_review, "field 'carouselReview'", RecyclerView.class);
        // The local name, the ID bt_show_more and the fragment field btnShowMoreReview differ. The
        // description uses the field name, so a failed lookup points at the fragment field.
        // onShowMoreReview takes no arguments, so the clicked View is discarded.
        View btShowMore = Utils.findRequiredView(source, R.id.bt_show_more, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
        target.btnShowMoreReview = Utils.castView(btShowMore, R.id.bt_show_more, "field 'btnShowMoreReview'", AppCompatTextView.class);
        viewBtShowMore = btShowMore;
        btShowMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowMoreReview();
            }
        });
        View btAddReview = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btnAddReview' and method 'onAddReview'");
        target.btnAddReview = Utils.castView(btAddReview, R.id.bt_add_review, "field 'btnAddReview'", AppCompatButton.class);
        viewBtAddReview = btAddReview;
        btAddReview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddReview(v);
            }
        });
        target.valueReview = Utils.findRequiredViewAsType(source, R.id.label_value_review, "field 'valueReview'", TextViewWithValue.class);
        target.titleReview = Utils.findRequiredViewAsType(source, R.id.title_review, "field 'titleReview'", AppCompatTextView.class);
        target.valueRating = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'valueRating'", TextViewWithValue.class);
        target.meanRating = Utils.findRequiredViewAsType(source, R.id.value_rating, "field 'meanRating'", AppCompatTextView.class);
        // Five required progress bars are bound in descending ID order. Unlike the value labels
        // that follow, a missing bar aborts binding.
        target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
        target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
        target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
        target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
        target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
        // These labels use findOptionalViewAsType instead of findRequiredViewAsType, a different lookup from the other typed fields.
        target.value5 = Utils.findOptionalViewAsType(source, R.id.value_5, "field 'value5'", AppCompatTextView.class);
        target.value4 = Utils.findOptionalViewAsType(source, R.id.value_4, "field 'value4'", AppCompatTextView.class);
        target.value3 = Utils.findOptionalViewAsType(source, R.id.value_3, "field 'value3'", AppCompatTextView.class);
        target.value2 = Utils.findOptionalViewAsType(source, R.id.value_2, "field 'value2'", AppCompatTextView.class);
        target.value1 = Utils.findOptionalViewAsType(source, R.id.value_1, "field 'value1'", AppCompatTextView.class);
        target.separator1 = Utils.findRequiredView(source, R.id.separator_1, "field 'separator1'");
        target.separator2 = Utils.findRequiredView(source, R.id.separator_2, "field 'separator2'");
        target.layoutRating = Utils.findRequiredView(source, R.id.rating_summary, "field 'layoutRating'");
        target.layoutReview = Utils.findRequiredView(source, R.id.review_summary, "field 'layoutReview'");
        View btFollowAction = Utils.findRequiredView(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
        target.btFollowAction = Utils.castView(btFollowAction, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
        viewBtFollowAction = btFollowAction;
        btFollowAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollowAction(v);
            }
        });
        target.linearLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.lyAuthor, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);
        // The author text view is clickable and forwards to the fragment's onClick, passing the
        // text view itself as the argument.
        View txtAuthor = Utils.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor' and method 'onClick'");
        target.txtAuthor = Utils.castView(txtAuthor, R.id.txtAuthor, "field 'txtAuthor'", AppCompatTextView.class);
        viewTxtAuthor = txtAuthor;
        txtAuthor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleCarousel = Utils.findRequiredViewAsType(source, R.id.title_rss, "field 'titleCarousel'", AppCompatTextView.class);
        target.carouselView = Utils.findRequiredView(source, R.id.carousel_rss_layout, "field 'carouselView'");
        View btnShowPhysicalDescendants = Utils.findRequiredView(source, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants' and method 'clickMoreBooks'");
        target.btnShowPhysicalDescendants = Utils.castView(btnShowPhysicalDescendants, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants'", AppCompatTextView.class);
        viewBtnShowPhysicalDescendants = btnShowPhysicalDescendants;
        btnShowPhysicalDescendants.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreBooks(v);
            }
        });
        target.numChildrenRss = Utils.findRequiredViewAsType(source, R.id.label_num_items, "field 'numChildrenRss'", TextViewWithValue.class);
        // button_show_all is bound only for its click handler. There is no fragment field, so the
        // View lives solely in viewButtonShowAll, and the description names only the method.
        viewButtonShowAll = Utils.findRequiredView(source, R.id.button_show_all, "method 'onClickRss'");
        viewButtonShowAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRss(v);
            }
        });

        // Resource values are read from the context of source, so they follow that context's
        // configuration qualifiers. getBoolean and getString throw Resources.NotFoundException if
        // an ID has no value.
        Context context = source.getContext();
        Resources res = context.getResources();
        // These two flags come from boolean resources and reach the fragment as plain fields.
        // unbind leaves them and the strings below set.
        target.isBouncerActive = res.getBoolean(R.bool.bouncer);
        target.hasRecordCopyAvailable = res.getBoolean(R.bool.hasRecordCopyAvailable);
        target.mTitleApp = res.getString(R.string.CATALOG_TITLE);
        target.mEmptyLabel = res.getString(R.string.STRING_HOLD_LABEL_EMPTY);
        target.appName = res.getString(R.string.app_name_branding);
    }

  @Override
  public void unbind() {
    RecordInfoFragment target = this.target;
    // Copying target to a local and nulling the field before any other work makes a second unbind
    // throw here, instead of running the cleanup below again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field assigned in the constructor, so the fragment no longer holds the view
    // hierarchy. Fragment code reading these fields afterwards sees null.
    target.mGuideBottomButtons = null;
    target.mDetailsRecyclerView = null;
    target.rvAssociatedExperiences = null;
    target.mCarrouselImages = null;
    target.imgCover = null;
    target.txtTitle = null;
    target.mSubjectsRecyclerView = null;
    target.mAvailabilityRecyclerView = null;
    target.txtDescription = null;
    target.ratingBar = null;
    target.ratingSummary = null;
    target.mLoadingView = null;
    target.scrollView = null;
    target.txtDownload = null;
    target.btnIssueDates = null;
    target.btnDownload = null;
    target.btnPreview = null;
    target.btnLoan = null;
    target.btnShowAll = null;
    target.iconBook = null;
    target.mCarousel = null;
    target.carouselRss = null;
    target.constraintGroup = null;
    target.wbFooter = null;
    target.physicalFrameView = null;
    target.btnShowPhysical = null;
    target.btnShowPhysicalMagazine = null;
    target.txtSubjects = null;
    target.tvPromptLeaningExperience = null;
    target.viewSeparate3 = null;
    target.carouselReview = null;
    target.btnShowMoreReview = null;
    target.btnAddReview = null;
    target.valueReview = null;
    target.titleReview = null;
    target.valueRating = null;
    target.meanRating = null;
    target.pb5 = null;
    target.pb4 = null;
    target.pb3 = null;
    target.pb2 = null;
    target.pb1 = null;
    target.value5 = null;
    target.value4 = null;
    target.value3 = null;
    target.value2 = null;
    target.value1 = null;
    target.separator1 = null;
    target.separator2 = null;
    target.layoutRating = null;
    target.layoutReview = null;
    target.btFollowAction = null;
    target.linearLayoutAuthor = null;
    target.txtAuthor = null;
    target.titleCarousel = null;
    target.carouselView = null;
    target.btnShowPhysicalDescendants = null;
    target.numChildrenRss = null;

    // The anonymous listeners capture target, so removing them from the stored Views drops the
    // views' references back to the fragment. The rating bar loses its touch listener and the
    // others their click listeners.
    viewRating.setOnTouchListener(null);
    viewRating = null;
    viewBtnIssueDates.setOnClickListener(null);
    viewBtnIssueDates = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnPreview.setOnClickListener(null);
    viewBtnPreview = null;
    viewBtnLoan.setOnClickListener(null);
    viewBtnLoan = null;
    viewBtnShowAll.setOnClickListener(null);
    viewBtnShowAll = null;
    viewBtnShowPhysical.setOnClickListener(null);
    viewBtnShowPhysical = null;
    viewBtnShowPhysicalMagazine.setOnClickListener(null);
    viewBtnShowPhysicalMagazine = null;
    viewBtShowMore.setOnClickListener(null);
    viewBtShowMore = null;
    viewBtAddReview.setOnClickListener(null);
    viewBtAddReview = null;
    viewBtFollowAction.setOnClickListener(null);
    viewBtFollowAction = null;
    viewTxtAuthor.setOnClickListener(null);
    viewTxtAuthor = null;
    viewBtnShowPhysicalDescendants.setOnClickListener(null);
    viewBtnShowPhysicalDescendants = null;
    viewButtonShowAll.setOnClickListener(null);
    viewButtonShowAll.setOnTouchListener(null);
    viewButtonShowAll = null;
  }
}
