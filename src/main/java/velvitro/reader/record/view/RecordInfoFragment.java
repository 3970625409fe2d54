/*
 * Fills a record's detail screen and forwards the user's actions on it. In onAttach the record,
 * RSS context and flags are read from the parent fragment's arguments, and that parent becomes the
 * RecordNavigator. onCreateView binds the views, builds a RecordDetailPresenter and calls
 * loadRecordData. The presenter then calls back through the PhysicalCopyPresenter methods to fill
 * in the title, author, cover, ratings, reviews, RSS carousel, physical copies and footer. Taps,
 * menu items and links go to the presenter or the navigator, and many view updates are posted so
 * they run on the UI thread after layout.
 */
package velvitro.reader.record.view;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import butterknife.internal.DebouncingOnClickListener;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.flexbox.FlexboxLayoutManager;

import es.velvitro.eleo.R;


import ip.RecordDetailPresenter;
import ip.StreamingCallback;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.UserListsDialogHelper;


import app.datasource.BookEntity;

import report.ReportIssueHelper;

import streaming.StreamingDialogHelper;

import records.RecordSource;

import details.RecordDetails;

import notices.InfoDialog;


import mp.PhysicalCopyPresenter;
import mp.RecordNavigator;

import app.network.CookieHelper;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.galleryImages.view.intents.GalleryImageIntent;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.main.model.network.response.MenuItem2;
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;

import app.library.repository.SessionStore;

import q10.ServiceLocator;

import rating.RatingDialog;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;


import app.mapping.ModelMappersKt;

import app.followed.FollowedAuthorResponse;

import app.reader.storage.AppUtils;

import analytics.AnalyticsTracker;

public class RecordInfoFragment extends BaseFragment implements PhysicalCopyPresenter {

    /**
     * Resolved once, when the class is first used, and shared by every instance. It supplies the
     * app configuration, the share URL builder and the library base URL for bouncer links.
     */
    public static SessionStore appSettings = ServiceLocator.inject(SessionStore.class).getValue();
    @BindView(R.id.btShowAll)
    ButtonView btnShowAll;
    @BindView(R.id.imgCover)
    ThumbnailImageView imgCover;
    @BindView(R.id.constraintGroup)
    ConstraintLayout constraintGroup;
    @BindView(R.id.carousel_rss)
    View carouselView;
    @BindView(R.id.title_carousel)
    AppCompatTextView titleCarousel;
    @BindView(R.id.numChildren)
    TextViewWithValue numChildrenRss;
    @BindView(R.id.layoutLoading)
    View mLoadingView;
    @BindView(R.id.carousel_recycler_view)
    RecyclerView mCarousel;
    @BindView(R.id.rvCarrouselImages)
    RecyclerView mCarrouselImages;
    @BindView(R.id.rv_carousel)
    RecyclerRecordsView carouselRss;
    @BindView(R.id.rv_carousel_review)
    RecyclerView carouselReview;
    @BindView(R.id.rvFormats)
    RecyclerView mAvailabilityRecyclerView;
    @BindView(R.id.rvDetails)
    RecyclerView mDetailsRecyclerView;
    @BindView(R.id.rvSimilarGeneralInfo)
    RecyclerView mSubjectsRecyclerView;
    @BindView(R.id.rv_experiences)
    RecyclerView rvAssociatedExperiences;
    @BindView(R.id.tv_call_to_action)
    AppCompatTextView tvPromptLeaningExperience;
    @BindView(R.id.value_rating)
    TextViewWithValue valueRating;
    @BindView(R.id.free_access_name_repro)
    AppCompatTextView txtTitle;
    /**
     * Bound to the same guideTablet id that onCreateView looks up as tabletGuideline, so the
     * bottom-button animations and the tablet scroll listener both move this one guideline's begin
     * offset.
     */
    @BindView(R.id.guideTablet)
    Guideline mGuideBottomButtons;
    @BindView(R.id.rating_bar_summary)
    RatingBar ratingSummary;
    /**
     * pb1 to pb5 show the five-star down to one-star counts. showRate gives each bar the total as
     * its maximum, so the bars show shares of the total.
     */
    @BindView(R.id.pb_1)
    ProgressBar pb1;
    @BindView(R.id.pb_2)
    ProgressBar pb2;
    @BindView(R.id.pb_3)
    ProgressBar pb3;
    @BindView(R.id.pb_4)
    ProgressBar pb4;
    @BindView(R.id.pb_5)
    ProgressBar pb5;
    @BindView(R.id.sv_record_info)
    NestedScrollView scrollView;
    @BindView(R.id.carousel_review_text)
    AppCompatTextView titleReview;
    @BindView(R.id.value_review)
    TextViewWithValue valueReview;
    @BindView(R.id.description_txt)
    AppCompatTextView txtDescription;
    /**
     * value1 to value5 hold the same five-star to one-star counts as text. showRate fills them
     * only on tablets, and only when value1 is bound.
     */
    @BindView(R.id.value_1)
    AppCompatTextView value1;
    @BindView(R.id.value_2)
    AppCompatTextView value2;
    @BindView(R.id.value_3)
    AppCompatTextView value3;
    @BindView(R.id.value_4)
    AppCompatTextView value4;
    @BindView(R.id.value_5)
    AppCompatTextView value5;
    @BindView(R.id.separator1)
    View separator1;
    @BindView(R.id.separator2)
    View separator2;
    @BindView(R.id.layout_rating)
    View layoutRating;
    @BindView(R.id.layout_review)
    View layoutReview;
    @BindView(R.id.free_access_cover)
    AppCompatTextView txtAuthor;
    @BindView(R.id.linearLayoutAuthor)
    LinearLayoutCompat linearLayoutAuthor;
    @BindView(R.id.btnPreview)
    ButtonView btnPreview;
    @BindView(R.id.btnLoan)
    ButtonView btnLoan;
    @BindView(R.id.btnReviewAdd)
    AppCompatButton btnAddReview;
    @BindView(R.id.mb_meanrating)
    AppCompatTextView meanRating;
    @BindView(R.id.txtSubjets)
    AppCompatTextView txtSubjects;
    @BindView(R.id.btnIssueDates)
    AppCompatTextView btnIssueDates;
    @BindView(R.id.rating)
    RatingBar ratingBar;
    @BindView(R.id.btnDownload)
    AppCompatTextView btnDownload;
    @BindView(R.id.btShowReviews)
    AppCompatTextView btnShowMoreReview;
    @BindView(R.id.physicalFrameView)
    PhysicalFrameView physicalFrameView;
    @BindView(R.id.btnShowPhysical)
    AppCompatTextView btnShowPhysical;
    @BindView(R.id.btnShowPhysicalMagazine)
    AppCompatTextView btnShowPhysicalMagazine;
    @BindView(R.id.btnShowPhysicalDescendants)
    AppCompatTextView btnShowPhysicalDescendants;
    @BindView(R.id.view_separate_3)
    View viewSeparate3;
    @BindView(R.id.wb_footer)
    WebView wbFooter;
    @BindView(R.id.txtDownload)
    AppCompatTextView txtDownload;
    @BindView(R.id.btnAddListUser)
    AppCompatButton btFollowAction;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.title_activity_orders)
    String mEmptyLabel;
    @BindString(R.string.app_name)
    String mTitleApp;
    /**
     * When true, openLink sends in-app web links through the current library's bouncer page
     * instead of opening them directly.
     */
    @BindBool(R.bool.is_bouncer_active)
    boolean isBouncerActive;
    /**
     * setSectionsVisibility shows the availability list only when this resource flag is set.
     */
    @BindBool(R.bool.has_record_copy_available)
    boolean hasRecordCopyAvailable;
    @BindView(R.id.icon_book)
    AppCompatImageView iconBook;
    /**
     * Template values for the share text. buildShareText puts in the keys cliente, titulo and
     * autor. The map is reused, so a value from an earlier share stays if a later put fails.
     */
    final HashMap<String, String> shareParams = new HashMap<>();
    /**
     * Set only when the parent fragment implements RecordNavigator. Most click handlers call it
     * without a null check, so they rely on that parent.
     */
    private RecordNavigator navigator;
    /**
     * Starts as the record from the parent's arguments and is replaced by onRecordReady. It is
     * null until one of those supplies it.
     */
    private Record record;
    /**
     * RSS context from the bundle_record_rss argument. loadRecordData, refreshPreviewState,
     * showRssChildren and the carousel click handlers read it.
     */
    private RecordRssUI rssRecord;
    /**
     * Root model of the RSS carousel currently shown. The carousel and "show all" taps hand it to
     * navigator.openRssList.
     */
    private RecordAdapterModel rssModel;
    /**
     * One list reused for every carousel fill; it is cleared before each refill so items never
     * pile up.
     */
    private final List<RecordAdapterModel> rssItems = new ArrayList<>();
    private RecordDetailPresenter presenter;
    /**
     * Created only from the add-to-list menu item; dismissListsDialog needs it to exist.
     */
    private UserListsDialogHelper addToListDialog;
    /**
     * Found only on tablets running API 23 or later. Only the scroll listener uses it.
     */
    private Guideline tabletGuideline;
    /**
     * physicalItems, magazineItems and descendantItems are stored by showPhysicalItems.
     * clickMoreBooks and onPhysicalCopySelected read them later.
     */
    private List<RecordDetails.PhysicalCopy> physicalItems;
    private List<RecordDetails.Fascicle> magazineItems;
    private List<RecordDetails.DescendantItem> descendantItems;
    /**
     * Copy of the reviews in the order shown, after the reversal in showReviews. removeReview
     * edits this copy.
     */
    private List<ReviewInfo> reviews;
    /**
     * Kept from onCreateOptionsMenu and null before that. updateFavoriteIconLater checks it;
     * showErrorAndClear does not.
     */
    private Menu menu;
    private boolean autoOpen = false;
    private boolean isFavorite;
    /**
     * guidelineExpanded and guidelineOffset drive the phone cover toggle. The offset is 45% of the
     * screen height, set in onCreateView.
     */
    private boolean guidelineExpanded = false;
    private int guidelineOffset;
    /**
     * Set only by the tablet layout listener. While it is 0, the check scrollY < 0 in
     * onScrollChanged never passes, so the guideline does not follow scrolling.
     */
    private int guidelineThreshold = 0;
    private String recordId;
    /**
     * Visit flag from bundle_register_visit. It is passed unchanged to each presenter load in
     * loadRecordData.
     */
    private String registerVisit;
    /**
     * Set by setIssueDatesVisible. When true, the ON_LOAN resource id gets the last issue
     * appended, and the author search tap is ignored.
     */
    private boolean isStreamingAvailable = false;
    /**
     * Set only in showErrorAndClear. It blocks the author search and is reported through
     * isErrorShownState.
     */
    private boolean isErrorShown = false;
    /**
     * setCoverUrl compares against this ignoring case, so the same cover is not loaded twice.
     */
    private String coverUrl = "";
    /**
     * constraintSet and autoTransition are created on the first cover tap and reused on later
     * taps.
     */
    private ConstraintSet constraintSet;
    private AutoTransition autoTransition;
    /**
     * False until setFollowing reports the follow state. A follow tap sets it back to false, so
     * only one toggle request is in flight at a time.
     */
    private Boolean followEnabled = Boolean.FALSE;
    /**
     * null means the arguments had no RSS child array; refreshPreviewState picks its branch on
     * that. An empty list means the array was present but empty.
     */
    private List<UserListItemUi> rssChildren = new ArrayList<>();
    /**
     * Its accessibility importance is lowered while a list opens over this screen and raised again
     * in onHiddenChanged.
     */
    private View rootView;
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Created on the first streaming request and reused after that.
     */
    private StreamingDialogHelper streamingDialogHelper;

    /**
     * Takes no arguments; onAttach reads its data from the parent fragment's arguments.
     */
    public static RecordInfoFragment newInstance() {
        return new RecordInfoFragment();
    }

    /**
     * Cancel action for the data-bundle download dialog; cancelling only closes the dialog.
     */
    private static void doNothing() {
    }

    /**
     * Used only by the share action to build the chooser's callback PendingIntent. API 31 and
     * later get FLAG_MUTABLE; older versions get FLAG_UPDATE_CURRENT.
     */
    private int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Connects each list to its adapter, which the presenter owns, so the presenter can refresh
     * the content later with notifyDataSetChanged. Each block runs only if its view is bound.
     * Nested scrolling is off for every list except the reviews carousel, so the outer
     * NestedScrollView does the vertical scrolling.
     */
    @Override
    public void setupRecyclerViews() {
        if (mDetailsRecyclerView != null) {
            mDetailsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDetailsRecyclerView.setAdapter(presenter.getCarouselAdapter());
            mDetailsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAvailabilityRecyclerView.setAdapter(presenter.getAvailabilityAdapter());
            mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mCarousel != null) {
            mCarousel.setLayoutManager(new LinearLayoutManager(baseActivity));
            mCarousel.setAdapter(presenter.getCatalogImageAdapter());
            mCarousel.setNestedScrollingEnabled(false);
        }
        if (mSubjectsRecyclerView != null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(baseActivity);
            // In Flexbox, 0 is row direction and 0 is flex-start justification, so chips wrap left
            // to right from the start edge.
            layoutManager.setFlexDirection(0);
            layoutManager.setJustifyContent(0);
            mSubjectsRecyclerView.setLayoutManager(layoutManager);
            mSubjectsRecyclerView.setAdapter(presenter.getSubjectAdapter());
            mSubjectsRecyclerView.setNestedScrollingEnabled(false);
        }

        if (rvAssociatedExperiences != null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(baseActivity);
            layoutManager.setFlexDirection(0);
            layoutManager.setJustifyContent(0);
            rvAssociatedExperiences.setLayoutManager(layoutManager);
            rvAssociatedExperiences.setAdapter(presenter.getAssociatedExperiencesAdapter());
            rvAssociatedExperiences.setNestedScrollingEnabled(false);
        }

        if (mCarrouselImages != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mCarrouselImages.setLayoutManager(layoutManager);
            // Any tap on a magazine cover opens the issue-date list for the current record; the
            // date the callback receives is not used.
            mCarrouselImages.setAdapter(presenter.getMagazineAdapter(date -> navigator.showIssueDates(record)));
            mCarrouselImages.setNestedScrollingEnabled(false);
        }

        if (carouselReview != null) {
            carouselReview.setLayoutManager(new LinearLayoutManager(baseActivity));
            // This horizontal manager replaces the one set on the line before, so the reviews
            // scroll sideways.
            carouselReview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            carouselReview.setAdapter(presenter.getReviewsHelper());
            carouselReview.setNestedScrollingEnabled(true);
        }
    }

    /**
     * Searches for the author as an exact phrase. For an author Ana the query is the name wrapped
     * in double quotes, with the author: qualifier. Taps are ignored while the error state is
     * shown or the record is a streaming series.
     */
    @OnClick(R.id.free_access_cover)
    public void onClick(View view) {
        if (isErrorShown || isStreamingAvailable) {
            return;
        }
        tracker.trackEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
        navigator.launchSearch("\"" + txtAuthor.getText().toString() + "\"", "author:");
    }

    @OnClick(R.id.actionAddReview)
    public void onAddReview(View view) {
        tracker.trackEvent("EVENT_ADD_REVIEW");
        new RatingDialog(baseActivity, record).show();
    }

    /**
     * Acts on the button's current type, which setButtonType or setLoanButtonType set earlier. The
     * branches check each type in turn: loan, hold, on loan, already on hold (only when a
     * navigator exists), visualize, then the three download types. All three download types go to
     * presenter.onReadPressed. A type matching none of them does nothing.
     */
    @OnClick(R.id.btnLoan)
    public void onClickLoan(View view) {
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getNumVal()) {
            // Borrowing goes ahead only for a record of known type. Otherwise a notice is shown,
            // and accepting it does nothing more.
            if (isRecordCatalogued()) {
                tracker.trackEvent("EVENT_TITLE_PROFILE_BORROW");
                presenter.borrow(null);
            } else {
                tracker.trackEvent("EVENT_WRONGLY_CATALOGUED");
                super.showConfirmDialog(R.string.ALERT_TITLE_ATTENTION, R.string.ERROR_WRONGLY_CATALOGUED, R.string.REUSABLE_KEY_ACCEPT, RecordInfoFragment::onWrongCatalogueAccepted);
            }
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getNumVal()) {
            tracker.trackEvent("EVENT_TITLE_PROFILE_HOLD");
            presenter.placeHold(null);

        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getNumVal()) {
            showLoadingAsync();
            // For a streaming series the id gets the last issue appended: record 123 with issues
            // [a, b] becomes 123_b. That branch needs a non-empty issue list.
            final String resourceId = isStreamingAvailable ?
                    record.getRecordId() + "_" + record.getIssues().get(record.getIssues().size() - 1) :
                    record.getRecordId();
            // true asks for the data-bundle check, so the first attempt can end in the warning
            // dialog of startStreamingFlow.
            startStreamingFlow(resourceId, true);

        } else if ((navigator != null) && btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getNumVal()) {
            // already hold
            navigator.showAlreadyOnHold();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getNumVal()) {
            tracker.trackEvent("READER_WEBVIEW_CONTENT");

            // Image records open the gallery at index 0 over the presenter's catalog ids and drop
            // the record-screen tag. Learning content and the reader both add that tag before they
            // load.
            if (record.getFormat() != null && record.getFormat().isImage()) {
                presenter.removeTag(RecordSource.RECORD_SCREEN.getValue());
                new GalleryImageIntent(getContext(), presenter.getCatalogIds(), 0).start();
            } else if (record.getFormat() != null && record.getFormat().isLearningContent()) {
                showLoadingAsync();
                presenter.addTag(RecordSource.RECORD_SCREEN.getValue());
                presenter.openLearningExperience(record.getRecordId());
            } else {
                openReader();
            }
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getNumVal()) {
            presenter.onReadPressed();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getNumVal()) {
            presenter.onReadPressed();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getNumVal()) {
            presenter.onReadPressed();
        }
    }

    /**
     * Accept action for the wrongly-catalogued notice; the borrow is not tried after it.
     */
    private static void onWrongCatalogueAccepted() {
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View view) {
        tracker.trackEvent("EVENT_PREVIEW");
        presenter.loadRecordContent();
    }

    @OnClick(R.id.btnDownload)
    public void onDownloadFree(View view) {
        presenter.onReadPressed();
    }

    private static void onErrorAccepted() {
    }

    /**
     * Opens one of the overflow lists through the navigator. Before that it clears the presenter's
     * pending request and hides this screen's content from accessibility services; onHiddenChanged
     * restores that when the screen is shown again. A list is null if showPhysicalItems never
     * stored it.
     */
    @OnClick({R.id.btnShowPhysical, R.id.btnShowPhysicalMagazine,
            R.id.btnShowPhysicalDescendants, R.id.btnIssueDates})
    public void clickMoreBooks(View view) {
        presenter.clearPendingRequest();
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        switch (view.getId()) {
            case R.id.btnShowPhysicalDescendants:
                navigator.showDescendantList(descendantItems);
                break;
            case R.id.btnShowPhysical:
                navigator.showPhysicalBooks(physicalItems, this);
                break;
            case R.id.btnIssueDates:
                navigator.showIssueDates(record);
                break;
            case R.id.btnShowPhysicalMagazine:
                navigator.showFascicleList(magazineItems);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until showReviews has stored a review list.
     */
    @OnClick(R.id.btShowReviews)
    @Override
    public void onShowMoreReview() {
        if (reviews != null) {
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            navigator.showAllReviews(reviews);
        }
    }

    @OnClick(R.id.carousel_rss)
    public void onClickRss(View view) {
        navigator.openRssList(coverUrl, rssModel);
    }

    @OnClick(R.id.btShowAll)
    public void onClickShowAll(View view) {
        tracker.trackEvent("EVENT_RSS_SEE_ALL_NUMBERS");
        navigator.openRssList(coverUrl, rssModel);
    }

    /**
     * Reacts only to ACTION_UP, so one touch gesture opens the rating dialog once, not for each
     * move event.
     */
    @OnTouch(R.id.rating)
    public void onClickRating(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tracker.trackEvent("EVENT_ADD_RATE");
            new RatingDialog(baseActivity, record).show();
        }
    }


    /**
     * Puts a ClickableSpan over the same range and with the same flags as the URLSpan, then
     * removes the URLSpan. Link taps then reach handleFooterLink instead of the default URL
     * handling.
     */
    protected void replaceUrlSpan(SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                handleFooterLink(urlSpan.getURL());
            }
        };

        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(urlSpan);
    }

    /**
     * Treats the last run of digits anywhere in the URL as a record id. For a URL ending in
     * /record/4521 that is 4521, but if a query such as p=7 comes later, it opens record 7. Only
     * URLs with no digit at all that contain http go to the external browser; any other link does
     * nothing.
     */
    private void handleFooterLink(String url) {
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String id = matcher.group();
            navigator.openRecord(id);
        } else if (url.contains("http")) {
            OpenExternalBrowserIntent openExternalBrowserIntent = new OpenExternalBrowserIntent(url);
            openExternalBrowserIntent.openInExternalBrowser();
        }
    }

    /**
     * The title text is posted to run after layout, while the cover's content description is set
     * at once.
     */
    @Override
    public void setTitleAndCoverDescription(String description) {
        if (txtTitle != null) {
            txtTitle.post(() -> setTitleText(description));
        }
        imgCover.setContentDescription(description);
    }

    private void setTitleText(String description) {
        txtTitle.setText(description);
    }

    @Override
    public void setDownloadVisible(boolean visible) {
        txtDownload.setVisibility(visible ? VISIBLE : GONE);
        btnDownload.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * Leaves the text alone when it already matches ignoring case. The follow button is always
     * hidden here, unlike in setAuthorNameAndFollow.
     */
    @Override
    public void setAuthorName(String author) {
        if (!txtAuthor.getText().toString().equalsIgnoreCase(author)) {
            txtAuthor.setText(author);
        }
        btFollowAction.setVisibility(GONE);
    }


    /**
     * The follow button is shown through a posted updateAuthorLayout because the row arrangement
     * depends on measured widths. An empty author name hides it.
     */
    @Override
    public void setAuthorNameAndFollow(String author) {
        if (!txtAuthor.getText().toString().equalsIgnoreCase(author)) {
            txtAuthor.setText(author);
        }
        if (author.isEmpty()) {
            btFollowAction.setVisibility(GONE);
        } else {
            constraintGroup.post(this::updateAuthorLayout);
        }
    }

    @Override
    public boolean isErrorShownState() {
        return isErrorShown;
    }

    public void cancelHold(String recordId) {
        presenter.cancelHold(recordId);
    }

    public void placeHold(String recordId) {
        presenter.placeHoldById(recordId);
    }

    /**
     * Labels the follow button with the current state and allows the next follow tap.
     */
    @Override
    public void setFollowing(boolean following) {
        if (following) {
            btFollowAction.setText(R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            btFollowAction.setText(R.string.LISTS_FOLLOW_AUTHOR);
        }
        followEnabled = true;
    }

    /**
     * The toast is shown only while a context exists, but the navigator is told in every case.
     */
    @Override
    public void onAuthorFollowed(FollowedAuthorResponse viewModel) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(requireContext(), R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        navigator.notifyAuthorFollowed(viewModel);
    }

    @Override
    public void onAuthorUnfollowed(FollowedAuthorResponse viewModel) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(getContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        navigator.notifyAuthorUnfollowed(viewModel);
    }

    /**
     * Ignores taps until setFollowing has run since the last toggle.
     */
    @OnClick(R.id.btnAddListUser)
    public void onClickFollowAction(View view) {
        if (followEnabled) {
            presenter.toggleFollowAuthor();
            followEnabled = false;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the menu first so the inflated items do not pile up on each rebuild. Share is visible
     * only when the presenter has a pending request; report is visible only when the app
     * configuration enables it. The menu is kept so the favorite icon can be updated later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.toolbar_record_title, menu);
        menu.findItem(R.id.action_shared).setVisible(presenter.hasPendingRequest());
        menu.findItem(R.id.action_report).setVisible(appSettings.getAppConfiguration() != null && appSettings.getAppConfiguration().getReportErrorEnabled());
        this.menu = menu;
        updateFavoriteIconLater();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every action is ignored, and false returned, while the loading overlay is visible. Favorite
     * adds or removes based on the current isFavorite. Share and report still work without a
     * loaded record, using the shown title and recordId.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (mLoadingView.getVisibility() != VISIBLE) {
            switch (item.getItemId()) {
                case R.id.action_favorite:
                    if (isFavorite) {
                        tracker.trackEvent("EVENT_REMOVE_FROM_FAVORITES");
                        presenter.removeFavorite();
                    } else {
                        tracker.trackEvent("EVENT_BOOK_RECORD_FAVORITE");
                        presenter.addFavorite();
                    }
                    return true;
                case R.id.action_shared:
                    tracker.trackEvent("EVENT_SHARE_TITLE_BUTTON");
                    // Without a record, the share URL is built from the title text on screen and
                    // the id from the arguments.
                    String url = record != null ? appSettings.buildInfoUrl(record.getTitle(), record.getRecordId()) : appSettings.buildInfoUrl(getTitleText(), recordId);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                    // On Android 12 and later the PendingIntent must declare mutability: it is
                    // mutable there, so the chooser can add the chosen target, which it reports to
                    // SharedReceiver through this sender. Older versions use FLAG_UPDATE_CURRENT.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0,
                            new Intent(getContext(), SharedReceiver.class), getPendingIntentFlags());
                    // The inner chooser carries the PendingIntent's IntentSender, so the chosen
                    // target is reported back. The outer chooser gives the title, which is the
                    // record title when one is loaded.
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, buildShareText().concat(url));
                    Intent intentShare = Intent.createChooser(sharingIntent, null, pendingIntent.getIntentSender());
                    startActivity(Intent.createChooser(intentShare, (record != null) ? record.getTitle() : getString(R.string.share_via)));
                    return true;
                case R.id.action_add_list:
                    tracker.trackEvent("EVENT_TITLE_PROFILE_LISTS_MENU");
                    // The lists dialog opens only once a record with a known format is loaded;
                    // otherwise the tap is consumed with no effect.
                    if (record != null && record.getFormat() != null) {
                        addToListDialog = new UserListsDialogHelper(getActivity(), getFragmentManager(),
                                record.getRecordId(), coverUrl);
                        addToListDialog.start();
                    }
                    return true;
                case R.id.action_report:
                    tracker.trackEvent("EVENT_REPORT_ISSUE_SECTION");
                    new ReportIssueHelper(requireActivity(), recordId).show();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The hidePreviewButtonOnError resource chooses between hiding the preview button on the UI
     * thread and showing the message.
     */
    @Override
    public void onPreviewError(String message) {
        boolean hidePreviewButton = getResources().getBoolean(R.bool.hidePreviewButtonOnError);
        if (hidePreviewButton) {
            runOnUi(this::hidePreviewButton);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        InfoDialog infoDialog = new InfoDialog(baseActivity, title, message);
        infoDialog.show();
    }

    /**
     * Reloads the record's relations on each resume, once a record is known; before that it does
     * nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (record != null) {
            presenter.loadRecordRelations(record.getRecordId());
        }
    }

    /**
     * Fills the social share template with app name, title and author. Without a record it takes
     * the title and author from the screen. A NullPointerException while collecting values is
     * swallowed, so the template uses whatever was put. The result is the template followed by a
     * newline, to which the caller appends the URL.
     */
    private String buildShareText() {
        try {
            shareParams.put("cliente", appName);
            shareParams.put("titulo", record != null ? record.getTitle() : getTitleText());
            shareParams.put("autor", record != null ? record.getAuthor() : getAuthorName());
        } catch (NullPointerException ignored) {
        }
        final String template = AppUtils.fillTemplate(getSocialNetworksText(), shareParams);
        final StringBuilder builder = new StringBuilder(template);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Changes the type only. setLoanButtonType below also shows the button and animates the bottom
     * guideline.
     */
    @Override
    public void setButtonType(int typeValue) {
        btnLoan.setTypeButton(typeValue);
    }

    @Override
    public void setLoanButtonType(int typeValue) {
        btnLoan.setTypeButton(typeValue);
        btnLoan.setVisibility(VISIBLE);
        mGuideBottomButtons.post(this::animateBottomButtonsShow);
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        btnPreview.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Without RSS child arguments, the bottom buttons are animated instead. With them, preview
     * visibility follows rssRecord, which must then be non-null.
     */
    @Override
    public void refreshPreviewState() {
        if (rssChildren == null) {
            mGuideBottomButtons.post(this::animateBottomButtons);
        } else {
            setPreviewVisible(rssRecord.getHasPreviewFather());
        }
    }

    /**
     * The format icon is posted so it is set after layout; the loan button takes the format at
     * once.
     */
    @Override
    public void setFormat(BookInfoFormat format) {
        iconBook.post(() -> showFormatIcon(format));
        btnLoan.setFormat(format);
    }

    /**
     * Skips re-parsing when the shown plain text already equals the string ignoring case.
     */
    @Override
    public void setDescription(String description) {
        if (!txtDescription.getText().toString().equalsIgnoreCase(description)) {
            setHtmlTextWithLinks(txtDescription, description);
        }
    }

    /**
     * Picks one of three routes. An embedded iframe has its URL pulled out and opened in-app. A
     * URL containing .zip or the efilm.info host goes to the external browser. Any other link
     * opens in-app, through the library's bouncer page when that is active. Uri.encode escapes the
     * whole link, so characters such as ':' and '/' become %3A and %2F in the url parameter.
     */
    @Override
    public void openLink(String linkName, String recordLink) {
        if (recordLink.contains("<iframe")) {
            openWebLink(linkName, AppUtils.extractUrl(recordLink));
        } else {

            if (isDirectDownloadUrl(recordLink)) {
                final OpenExternalBrowserIntent intent = new OpenExternalBrowserIntent(recordLink);
                intent.openInExternalBrowser();
                return;
            }

            openWebLink(linkName, isBouncerActive ? appSettings.getCurrentLibrary().getUrl()
                    .concat("/opac/bouncer.jsp?url=").concat(Uri.encode(recordLink)) : recordLink);
        }
    }

    /**
     * URI.create throws on a malformed string, and any exception here shows the invalid-link
     * message instead of opening the page. Learning content is flagged so the navigator can open
     * it as such.
     */
    private void openWebLink(String linkName, String url) {
        try {
            URI.create(url);
            boolean isLearningExperience = record.getFormat() != null && record.getFormat().isLearningContent();
            navigator.openWebContent(linkName, url, record.getTitle(), isLearningExperience);
        } catch (Exception e) {
            navigator.showInvalidLink();
        }
    }

    /**
     * A plain substring test: either marker anywhere in the URL counts, including in a query.
     */
    private boolean isDirectDownloadUrl(String url) {
        return url.contains(".zip") || url.contains("efilm.info");
    }

    /**
     * Stores the flag and redraws the icon only if the menu already exists; onCreateOptionsMenu
     * applies it later otherwise.
     */
    @Override
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        updateFavoriteIconLater();
    }

    /**
     * Loads the new cover with the thumbnail placeholder only when the URL differs ignoring case.
     * The stored URL is also what the lists dialog and RSS screens receive.
     */
    @Override
    public void setCoverUrl(String url) {
        if (!coverUrl.equalsIgnoreCase(url)) {
            coverUrl = url;
            GlideHelper.getInstance().loadImage(coverUrl, imgCover, R.drawable.acsm_thumbnail, false);
        }
    }

    /**
     * The "#.#" pattern keeps at most one decimal: 3.46 shows as 3.5, and 3.0 as 3. Every bar gets
     * the total as its maximum, so with 10 ratings, four of them five-star, pb1 is 40% full.
     */
    @Override
    public void showRate(RecordRate rate) {
        valueRating.setValue(rate.getTotalRatings());
        meanRating.setText(new DecimalFormat("#.#").format(rate.getAverage()));
        ratingSummary.post(() -> setRatingSummary(rate));
        if (AppUtils.isTablet()) {
            if (value1 != null) {
                value1.setText(String.valueOf(rate.getFiveStarCount()));
                value2.setText(String.valueOf(rate.getFourStarCount()));
                value3.setText(String.valueOf(rate.getThreeStarCount()));
                value4.setText(String.valueOf(rate.getTwoStarCount()));
                value5.setText(String.valueOf(rate.getOneStarCount()));
            }
        }
        pb1.setMax(rate.getTotalRatings());
        pb1.setProgress(rate.getFiveStarCount());
        pb2.setMax(rate.getTotalRatings());
        pb2.setProgress(rate.getFourStarCount());
        pb3.setMax(rate.getTotalRatings());
        pb3.setProgress(rate.getThreeStarCount());
        pb4.setMax(rate.getTotalRatings());
        pb4.setProgress(rate.getTwoStarCount());
        pb5.setMax(rate.getTotalRatings());
        pb5.setProgress(rate.getOneStarCount());
    }

    @Override
    public void setRatingBarValue(float rating) {
        if (ratingBar != null) {
            ratingBar.post(() -> setRatingValue(rating));
        }
    }

    /**
     * Sets the error flag, which also blocks the author search, and clears the menu, so
     * onCreateOptionsMenu must have run before this. The dialog's accept action does nothing.
     */
    void showErrorAndClear() {
        isErrorShown = true;
        menu.clear();
        showConfirmDialog(R.string.ALERT_TITLE_ERROR, R.string.REUSABLE_KEY_GENERIC_ERROR,
                R.string.REUSABLE_KEY_ACCEPT, RecordInfoFragment::onErrorAccepted);
    }

    /**
     * The same flag drives the issue-dates button and the streaming behaviour of the loan and
     * author actions.
     */
    @Override
    public void setIssueDatesVisible(boolean visible) {
        isStreamingAvailable = visible;
        btnIssueDates.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Each list is stored, and its button shown, only when it is non-empty; an empty or null list
     * leaves the earlier value and visibility as they were. "Show all" copies appears only for
     * more than three: four copies show it, three do not. The frame always gets the full list.
     */
    @Override
    public void showPhysicalItems(RecordDetails recordDetails) {

        if (recordDetails.getPhysicalCopies() != null && recordDetails.getPhysicalCopies().size() > 0) {
            physicalItems = recordDetails.getPhysicalCopies();
            physicalFrameView.setVisibility(VISIBLE);
            btnShowPhysical.setVisibility(recordDetails.getPhysicalCopies().size() > 3 ? VISIBLE : GONE);
            physicalFrameView.bindItems(physicalItems, this);
        }

        if (recordDetails.getMagazineItems() != null && recordDetails.getMagazineItems().size() > 0) {
            magazineItems = recordDetails.getMagazineItems();
            btnShowPhysicalMagazine.setVisibility(VISIBLE);
        }

        if (recordDetails.getDescendantItems() != null && recordDetails.getDescendantItems().size() > 0) {
            descendantItems = recordDetails.getDescendantItems();
            btnShowPhysicalDescendants.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPhysicalCopySelected(String key) {
        // onPhysicalCopySelected expects showPhysicalItems to have stored a list first. It opens the
        // first copy whose id equals the key.
        for (RecordDetails.PhysicalCopy copyItem : physicalItems) {
            if (copyItem.getId().equals(key)) {
                navigator.showPhysicalCopyInfo(copyItem);
                break;
            }
        }
    }

    /**
     * Posted so the WebView is updated on the UI thread after layout.
     */
    @Override
    public void showFooter(MenuItem2 menuItem) {
        wbFooter.post(() -> showFooterHtml(menuItem));
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, which is why onCreateView calls this
     * only on tablets at that level.
     */
    @SuppressLint("NewApi")
    public void setupScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);
    }

    /**
     * The tablet guideline follows the scroll only below the threshold. With a threshold of 300,
     * scrollY 120 sets the begin to 120, and from 300 on it stays at the last value set.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < guidelineThreshold) {
            tabletGuideline.post(() -> setGuidelinePosition(scrollY));
        }
    }

    private void setGuidelinePosition(int position) {
        tabletGuideline.setGuidelineBegin(position);
    }

    /**
     * Runs the dialog on the UI thread. Only its download button goes on, to
     * presenter.openFreeAccess.
     */
    @Override
    public void confirmDownloadWithDataBundle() {
        runOnUi(this::showDownloadDataDialog);
    }

    private void showDownloadDataDialog() {
        super.showTwoButtonDialog(R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_DOWNLOAD, this::startDownload, R.string.REUSABLE_KEY_CANCEL, RecordInfoFragment::doNothing);
    }

    private void startDownload() {
        presenter.openFreeAccess();
    }

    /**
     * showLoadingAsync and hideLoadingAsync post to the loading view itself, so they may be called
     * off the UI thread.
     */
    @Override
    public void showLoadingAsync() {
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void showGenericErrorAsync() {
        runOnUi(this::showGenericError);
    }

    private void showGenericError() {
        showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoadingAsync() {
        mLoadingView.post(this::hideLoadingView);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * Reads everything from the parent fragment's arguments, not this fragment's. RSS children are
     * kept only if they are UserListItemUi; rssChildren becomes null when the array is missing. If
     * the parent is not a RecordNavigator, navigator stays null and nothing is read. onCreateView
     * replaces the presenter built here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordNavigator) {
            navigator = (RecordNavigator) getParentFragment();
            if (getParentFragment().getArguments() != null) {
                record = getParentFragment().getArguments().getParcelable("bundle_record");
                final Parcelable[] parcelables = getParentFragment().getArguments().getParcelableArray("bundle_record_rss_child");
                if (parcelables != null) {
                    rssChildren = new ArrayList<>();
                    for (final Parcelable p : parcelables) {
                        if (p instanceof UserListItemUi) {
                            rssChildren.add((UserListItemUi) p);
                        }
                    }
                } else {
                    rssChildren = null;
                }

                recordId = getParentFragment().getArguments().getString("bundle_record_id");
                registerVisit = getParentFragment().getArguments().getString("bundle_register_visit");
                getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
                autoOpen = getParentFragment().getArguments().getBoolean("bundle_auto_open", false);
                rssRecord = getParentFragment().getArguments().getParcelable("bundle_record_rss");
            }
        }
        presenter = new RecordDetailPresenter(this, navigator, getContext());
    }

    /**
     * Shows the latest RSS numbers of rssRoot, with their covers taken from the root. In the click
     * handler, rssRecord is the field from the arguments, not the loop variable, so the preview
     * flag is false when no RSS argument was passed.
     */
    @Override
    public void showRssCarousel(final RecordAdapterModel rssRoot, final int count) {

        hideLoadingAsync();
        btnShowAll.setVisibility(VISIBLE);
        this.rssModel = rssRoot;
        titleCarousel.setText(R.string.RSS_LAST_NUMBERS);
        numChildrenRss.setValue(count);
        carouselView.setVisibility(VISIBLE);
        rssItems.clear();
        for (final UserListItemUi child : rssRoot.getItemsRssCarousel()) {
            final RecordAdapterModel rssRecord = ModelMappersKt.toRecordAdapterModel(child, rssRoot.getCover());
            rssItems.add(rssRecord);
        }
        carouselRss.setRecordItems(rssItems);
        carouselRss.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(final RecordAdapterModel recordAdapterModel) {
                final boolean availableEpub = rssRecord != null && rssRecord.getHasPreviewFather();
                navigator.showRssSection(ModelMappersKt.toRecordRssUi(recordAdapterModel, rssModel, availableEpub));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Rebuilds the root model around the children from the arguments. The child count comes from
     * the root when it has one, else from rssRecord, while the header shows rssRecord's total.
     * Both rssRecord and rssChildren must be non-null here.
     */
    @Override
    public void showRssChildren(final RecordAdapterModel rssRoot) {
        final int childrenCount = rssRoot.getTotalItems() != null ? rssRoot.getTotalItems() : rssRecord.getItemsTotal();
        this.rssModel = ModelMappersKt.buildRecordAdapterModel(rssRoot.getCover(), rssRoot.getDescription(), rssRoot.getRecordId(),
                rssRoot.getIsbn(), rssChildren, 0, rssRoot.getResourceTypes() != null ? rssRoot.getResourceTypes() : new ArrayList<>(),
                rssRoot.isSelected(), rssRoot.getSpecialFormat() != null ? rssRoot.getSpecialFormat() : "", rssRoot.getTitle(),
                childrenCount, rssRoot.getType(), rssRoot.getHasPreview(), rssRoot.getRssRhId() != null ? rssRoot.getRssRhId() : "");
        titleCarousel.setText(rssRecord.getTitle());
        numChildrenRss.setValue(rssRecord.getItemsTotal());
        carouselView.setVisibility(VISIBLE);
        rssItems.clear();
        for (final UserListItemUi child : rssChildren) {
            final RecordAdapterModel childModel = ModelMappersKt.toRecordAdapterModel(child, rssModel.getCover());
            rssItems.add(childModel);
        }
        carouselRss.setRecordItems(rssItems);
        carouselRss.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(final RecordAdapterModel recordAdapterModel) {
                navigator.showRssSection(ModelMappersKt.toRecordRssUi(recordAdapterModel, rssModel,
                        rssRecord.getHasPreviewFather()));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showFreeDownloadIncompatible() {
        // Information dialog; its accept action does nothing more.
        super.showConfirmDialog(R.string.MENU_SETTINGS_INFO_LABEL, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT,
                RecordInfoFragment::onFreeDownloadIncompatibleAccepted);
    }

    private static void onFreeDownloadIncompatibleAccepted() {
    }

    /**
     * Needs the dialog created by the add-to-list menu action; it calls showBottomSheet on that
     * dialog.
     */
    public void dismissListsDialog() {
        addToListDialog.showBottomSheet();
    }

    public void showAddedToListToast() {
        if (getContext() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRetry() {
        navigator.retry();
    }

    /**
     * The presenter receives the inverse of checkDataBundle. The first call from the loan button
     * passes true, so it can return the data-bundle warning. Accepting that warning calls this
     * again with FALSE, so the retry passes true to the presenter. Success opens the loan through
     * the helper; cancel only hides the loading overlay.
     */
    public void startStreamingFlow(String resourceId, Boolean checkDataBundle) {
        if (streamingDialogHelper == null) {
            streamingDialogHelper = new StreamingDialogHelper((AppCompatActivity) requireActivity(), tracker);
        }
        presenter.openResource(resourceId, !checkDataBundle, new StreamingCallback() {
            @Override
            public void onError(String message) {
                showErrorMessage(message);
            }

            @Override
            public void onSuccess(BookEntity loan) {
                streamingDialogHelper.openLoan(loan, false);
            }

            @Override
            public void onCancelled() {
                hideLoadingAsync();
            }

            // The access button repeats the request with the check off; cancel closes the dialog
            // only.
            public void onDataBundleWarning() {
                RecordInfoFragment.this.showTwoButtonDialog(R.string.ALERT_TITLE_ATTENTION,
                        R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                        R.string.BUTTON_ACCESS, () -> RecordInfoFragment.this.startStreamingFlow(resourceId, Boolean.FALSE),
                        R.string.REUSABLE_KEY_CANCEL, () -> { });
            }
        });
    }

    @Override
    public void openNubeReader(String vendor) {
        final NubeReaderIntent nubeReaderIntent = new NubeReaderIntent(baseActivity, vendor);
        nubeReaderIntent.start();
    }

    /**
     * When shown, this tells the activity the content is ready, resumes the footer WebView and
     * makes the content reachable for accessibility again, undoing clickMoreBooks. When hidden,
     * the footer is hidden and paused, and the activity is told to refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            baseActivity.onContentReady();
            if (wbFooter != null) {
                wbFooter.onResume();
            }
            if(rootView != null){
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            if (wbFooter != null) {
                wbFooter.setVisibility(GONE);
                // The footer WebView is paused whenever the fragment is hidden and resumed when
                // it is shown again, so footer content can still be loaded after this.
                wbFooter.onPause();
            }
            baseActivity.onDataRefreshed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the presenter is built and loadRecordData runs, because the
        // presenter's callbacks write straight into the bound views.
        rootView = inflater.inflate(R.layout.fragment_record_info, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        setTitleAndShow("");
        presenter = new RecordDetailPresenter(this, navigator, baseActivity);
        // Phones place the guideline at 45% of the screen height: a 2000 px tall screen gives 900.
        // Tablets at API 23 or later track scrolling instead.
        if (!AppUtils.isTablet()) {
            // Guideline at 45% of the screen height
            guidelineOffset = (int) Math.round(AppUtils.getScreenHeight(requireContext()) * 0.45);
            final Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline != null) {
                guideline.setGuidelineBegin(guidelineOffset);
                setupCoverClick();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabletGuideline = rootView.findViewById(R.id.guideTablet);
            setupScrollListener();
        }
        tracker.trackEvent("EVENT_BOOK_RECORD");
        setupCoverClick();
        loadRecordData();
        // An empty configured label falls back to the bundled learning-experience string. This
        // line assumes getAppConfiguration() and its label are non-null once the view is created.
        tvPromptLeaningExperience.setText(appSettings.getAppConfiguration().getLearningExperienceLabel().isEmpty() ? getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCE): appSettings.getAppConfiguration().getLearningExperienceLabel());
        return rootView;
    }

    /**
     * Each tap toggles the phone guideline and animates the change over 500 ms. Expanded adds
     * screen width minus (cover width minus 8 dp) × 1.4142. Example: screen 1080, cover 500, 8 dp
     * = 24 px, so expandedSize is 476; 476 × 1.4142 ≈ 673.2, and 1080 − 673.2 = 406.8 rounds up to
     * 407, so an offset of 900 becomes 1307. The set is cloned from the layout at the first tap.
     */
    private void setupCoverClick() {
        imgCover.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (constraintSet == null) {
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintGroup);
                }

                if (autoTransition == null) {
                    autoTransition = new AutoTransition();
                }
                if (guidelineExpanded) {
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineOffset);
                    guidelineExpanded = false;
                } else {
                    final int pixels = AppUtils.toScreenPixels(8);
                    final int expandedSize = imgCover.getMeasuredWidth() - pixels;
                    final double offset = (AppUtils.getScreenWidth(requireContext()) - expandedSize * 1.4142);
                    final int destOffset = (int) Math.ceil(offset);
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineOffset + destOffset);
                    guidelineExpanded = true;
                }
                autoTransition.setDuration(500L);
                TransitionManager.beginDelayedTransition(constraintGroup, autoTransition);

                constraintSet.applyTo(constraintGroup);

            }
        });
    }

    /**
     * Chooses the first load path that fits. If the RSS context has a non-empty rhid and parent
     * title, an empty records list and a recordId is known, the presenter loads by id with the RSS
     * details. Otherwise a record from the arguments is shown directly. Otherwise the id is
     * loaded, taking this fragment's own bundle_record_id when recordId is null. With none of
     * these, nothing loads.
     */
    private void loadRecordData() {
        if (rssRecord != null && rssRecord.getRhid() != null && recordId != null && !rssRecord.getRhid().isEmpty()
                && !rssRecord.getTitleFather().isEmpty() && rssRecord.getRecords() != null && rssRecord.getRecords().isEmpty()) {
            presenter.retryLoadRecordByIdWithDetails(
                    recordId,
                    rssRecord.getRhid(),
                    rssRecord.getTitleFather(),
                    rssRecord.getCover(),
                    rssRecord.getDescription(),
                    "",
                    rssRecord.getHasPreviewFather(),
                    registerVisit);
        } else {
            if (record != null) {
                presenter.showRecord(record, registerVisit);
            } else if (recordId != null || getArguments() != null) {
                String localRecordId = recordId != null ? recordId : getArguments().getString("bundle_record_id");
                presenter.repeatLoadRecordById(localRecordId, registerVisit);
            }
        }
    }

    private void hidePreviewButton() {
        btnPreview.setVisibility(GONE);
    }

    /**
     * Tests whether the follow button, author name and 68 dp of padding fit in one row. Tablets
     * allow width / 2.1: a 1000 px container gives 476, and 200 + 150 + 204 px (68 dp at 3x) =
     * 554, so that row is not wide. With no layout or button, the answer is false.
     */
    private boolean isAuthorRowWide() {
        if (constraintGroup != null && btFollowAction != null) {
            final int width = AppUtils.isTablet() ? (int) (constraintGroup.getWidth() / 2.1) : constraintGroup.getWidth();
            final int padding = AppUtils.toScreenPixels(68);
            return width > (btFollowAction.getWidth() + txtAuthor.getWidth() + padding);
        }
        return false;
    }

    /**
     * Must run after layout, since it reads measured widths. A wide row places the button beside
     * the name with an 8 dp start margin. Otherwise the button goes below, with 8 dp above and
     * below. Both use a height of 24 dp.
     */
    public void updateAuthorLayout() {
        final ViewGroup.MarginLayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, AppUtils.toScreenPixels(24));
        if (isAuthorRowWide()) {
            linearLayoutAuthor.setOrientation(LinearLayoutCompat.HORIZONTAL);
            params.setMargins(AppUtils.toScreenPixels(8), 0, 0, 0);

        } else {
            linearLayoutAuthor.setOrientation(LinearLayoutCompat.VERTICAL);
            params.setMargins(0, AppUtils.toScreenPixels(8), 0, AppUtils.toScreenPixels(8));
        }

        btFollowAction.setLayoutParams(params);
        btFollowAction.setVisibility(VISIBLE);
    }

    /**
     * On tablets a one-shot layout listener takes the lowest point of the left column
     * (availability list, download button or cover). guidelineThreshold becomes the gap from there
     * down to the RSS carousel if visible, else the image carousel: tops 1400 and 1100 give 300.
     * The image carousel is then pinned under the RSS block or the top layout. The listener
     * removes itself after the first pass. The rating and review sections are shown on every
     * device.
     */
    @Override
    public void setupLayoutListener() {
        presenter.getCatalogImageAdapter().notifyDataSetChanged();
        if (AppUtils.isTablet()) {
            mCarousel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int bottomLeftY = Math.max(mAvailabilityRecyclerView.getBottom(),
                            Math.max(btnDownload.getBottom(), imgCover.getBottom()));
                    final int bottomDetailsY = mDetailsRecyclerView.getBottom();
                    if (carouselView.getVisibility() == VISIBLE) {
                        guidelineThreshold = carouselView.getTop() - bottomLeftY;
                    } else {
                        guidelineThreshold = mCarousel.getTop() - bottomLeftY;
                    }
                    ConstraintSet set = new ConstraintSet();
                    if (bottomLeftY > bottomDetailsY) {
                        set.clone(constraintGroup);
                        if (carouselView.getVisibility() == VISIBLE) {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                        } else {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.top_layout, ConstraintSet.BOTTOM, 0);
                        }
                    } else {
                        // Only when the left column does not reach below the details list does the
                        // group get a new generated view id before it is cloned.
                        constraintGroup.setId(View.generateViewId());
                        set.clone(constraintGroup);
                        if (carouselView.getVisibility() == VISIBLE) {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                        } else {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.top_layout, ConstraintSet.BOTTOM, 0);
                        }
                    }
                    set.applyTo(constraintGroup);
                    mCarousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        separator1.setVisibility(VISIBLE);
        separator2.setVisibility(VISIBLE);
        layoutRating.setVisibility(VISIBLE);
        layoutReview.setVisibility(VISIBLE);

    }

    public String getAuthorName() {
        return txtAuthor.getText().toString();
    }

    @Override
    public void showReviewList(List<ReviewInfo> reviewList) {
        runOnUi(() -> showReviews(reviewList));
    }

    /**
     * Stores a copy of the list, so later edits to the caller's list do not change reviews. With
     * no reviews, "see more" becomes INVISIBLE, which keeps its space, not GONE.
     */
    private void showReviews(List<ReviewInfo> reviewList) {
        // The list is reversed in place, so the caller's list changes order. removeReview passes
        // in a reversed copy of the stored list, so the shown order is kept on each removal.
        Collections.reverse(reviewList);
        navigator.refreshReviews(reviewList);
        presenter.getReviewsHelper().setReviews(reviewList);
        presenter.getReviewsHelper().notifyDataSetChanged();
        valueReview.setVisibility(VISIBLE);
        titleReview.setVisibility(VISIBLE);
        if (getContext() != null) {
            titleReview.setText(getString(R.string.REUSABLE_KEY_REVIEWS));
        }
        valueReview.setValue(reviewList.size());
        reviews = new ArrayList<>();
        reviews.addAll(reviewList);
        if (reviewList.size() == 0) {
            this.btnShowMoreReview.setVisibility(View.INVISIBLE);
        } else {
            btnShowMoreReview.setVisibility(VISIBLE);
        }
    }

    /**
     * If several reviews share the id, the last one matched is removed. An unknown id changes
     * nothing. Needs showReviews to have stored reviews first.
     */
    public void removeReview(String reviewId) {
        ReviewInfo myReview = null;
        for (ReviewInfo review : reviews) {
            if (review.getId().equals(reviewId)) {
                myReview = review;
            }
        }
        if (myReview != null) {
            reviews.remove(myReview);
            final List<ReviewInfo> restored = new ArrayList<>(reviews);
            Collections.reverse(restored);
            showReviewList(restored);
        }

    }

    /**
     * Refreshes the presenter's adapters and sets each section's visibility. The
     * learning-experience list, prompt and separator follow one flag. It hides the loading overlay
     * directly, not through a post.
     */
    @Override
    public void setSectionsVisibility(boolean sectionDetails, boolean sectionSubjects, boolean sectionAvailability, boolean sectionAssociatedExperiences) {

        presenter.getCarouselAdapter().notifyDataSetChanged();
        presenter.getSubjectAdapter().notifyDataSetChanged();
        presenter.getAvailabilityAdapter().notifyDataSetChanged();

        mDetailsRecyclerView.setVisibility(sectionDetails ? VISIBLE : GONE);
        mSubjectsRecyclerView.setVisibility(sectionAvailability ? VISIBLE : GONE);
        rvAssociatedExperiences.setVisibility(sectionAssociatedExperiences ? VISIBLE : GONE);
        tvPromptLeaningExperience.setVisibility(sectionAssociatedExperiences ? VISIBLE : GONE);
        viewSeparate3.setVisibility(sectionAssociatedExperiences ? VISIBLE : GONE);
        mAvailabilityRecyclerView.setVisibility(sectionSubjects && hasRecordCopyAvailable ? VISIBLE : GONE);

        mLoadingView.setVisibility(GONE);
    }

    /**
     * Html.fromHtml builds the spans, and each URL span is swapped for a ClickableSpan.
     * LinkMovementMethod is needed for those spans to receive taps at all.
     */
    protected void setHtmlTextWithLinks(TextView textView, String html) {
        final CharSequence sequence = Html.fromHtml(html);
        final SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            replaceUrlSpan(strBuilder, span);
        }
        textView.setText(strBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Rebinds the rating only when one is given. The relations are reloaded in both cases, by the
     * recordId from the arguments.
     */
    public void updateRating(RecordRate rate) {
        if (rate != null) {
            presenter.bindRate(rate);
        }
        presenter.loadRecordRelations(recordId);
    }

    /**
     * Animates the bottom guideline's begin offset from 0 to the loan button height plus 8 over
     * 250 ms. The 8 is raw pixels: a 144 px button gives 0 to 152.
     */
    private void animateBottomButtons() {
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final int heightToHide = btnLoan.getHeight();
        final int margin = 8; // Extra margin
        final ValueAnimator animator = ValueAnimator.ofFloat(0, heightToHide + margin);
        animator.setDuration(250);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(values -> {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
            layoutParams.guideBegin = ((Float) values.getAnimatedValue()).intValue();
            mGuideBottomButtons.setLayoutParams(layoutParams);
        });

        animator.start();
    }

    /**
     * Same 0 to height + 8 px animation over 250 ms, run after setLoanButtonType shows the loan
     * button.
     */
    private void animateBottomButtonsShow() {
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final int heightToShow = btnLoan.getHeight();
        final int margin = 8; // Extra margin
        final ValueAnimator animator = ValueAnimator.ofFloat(0, heightToShow + margin);
        animator.setDuration(250);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(values -> {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
            layoutParams.guideBegin = ((Float) values.getAnimatedValue()).intValue();
            mGuideBottomButtons.setLayoutParams(layoutParams);
        });

        animator.start();
    }

    /**
     * Clears any loading overlay when the fragment pauses.
     */
    @Override
    public void onPause() {
        hideLoadingAsync();
        super.onPause();
    }

    /**
     * Without a record or a format, borrowing is allowed; otherwise the record's own known-type
     * check decides.
     */
    private boolean isRecordCatalogued() {
        if (record != null && record.getFormat() != null) {
            return record.hasKnownType();
        } else {
            // Allow the process if no catalog info is available
            return true;
        }
    }

    public String getTitleText() {
        return txtTitle.getText().toString();
    }

    /**
     * The tag is added before the content URL is requested. Without a connection only the
     * no-internet message is shown.
     */
    private void openReader() {
        presenter.addTag(RecordSource.RECORD_SCREEN.getValue());
        if (CookieHelper.hasInternetConnection()) {
            presenter.loadContentUrl();
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Repeats a loan-button tap with the button's current type when auto-open was requested.
     */
    @Override
    public void onAutoOpen() {
        if (autoOpen) {
            onClickLoan(btnLoan);
        }
    }

    /**
     * Runs on the UI thread and only once the options menu exists.
     */
    private void updateFavoriteIconLater() {
        if (menu != null) {
            runOnUi(this::updateFavoriteIcon);
        }
    }

    public Record getRecord() {
        return record;
    }

    /** A record that is an item of another (parentId): shown as any record. */
    @Override
    public void showRecordWithParent(Record record, String parentId) {
        showRecordItem(record);
    }

    @Override
    public void showRecordItem(Record record) {
        onRecordReady(record);
    }

    /** A physical record: its copies stand where the download would. */
    @Override
    public void showPhysicalLayout() {
        setDownloadVisible(false);
        physicalFrameView.setVisibility(VISIBLE);
    }

    @Override
    public void onFavoritesChanged() {
        updateFavoriteIconLater();
    }

    public void refreshRecordInfo() {
        presenter.loadRecordRelations(recordId);
    }

    /**
     * Keeps the record for the later actions. While autoOpen is set, learning content opens its
     * experience and any other format opens the reader. The record's format must be non-null on
     * that path. The flag is not cleared here, so each call while it is set opens again.
     */
    @Override
    public void onRecordReady(Record record) {
        RecordInfoFragment.this.record = record;

        if (autoOpen) {
            if (record.getFormat().isLearningContent()) {
                showLoadingAsync();
                presenter.addTag(RecordSource.RECORD_SCREEN.getValue());
                presenter.openLearningExperience(RecordInfoFragment.this.record.getRecordId());
            } else {
                openReader();
            }
        }

    }

    /**
     * Takes the favorite action to be the second item of the inflated menu and changes nothing
     * when there are fewer than two items.
     */
    private void updateFavoriteIcon() {
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(isFavorite
                    ? R.drawable.i_favorite_black_24 : R.drawable.i_favorite_header_24);
        }
    }

    private void setRatingValue(float value) {
        ratingBar.setRating(value);
    }

    private void setRatingSummary(RecordRate rate) {
        ratingSummary.setRating(rate.getAverage());
    }

    /**
     * Posted runnables may run after detach, so isAdded guards the context calls. A resource id
     * above 0 shows the icon; otherwise it becomes INVISIBLE and keeps its space.
     */
    private void showFormatIcon(BookInfoFormat format) {
        if (isAdded()) {
            if (format.getIconRes(requireContext()) > 0) {
                iconBook.setImageResource(format.getIconRes(requireContext()));
                iconBook.setContentDescription(format.getDescription());
                iconBook.setVisibility(VISIBLE);
            } else {
                iconBook.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Hides the footer for null content, empty content, or markup whose text is blank once parsed,
     * such as a paragraph with only spaces. Otherwise the content is wrapped with the app's styles
     * and loaded with a null base URL at a smaller text size, but only while attached.
     */
    private void showFooterHtml(MenuItem2 items) {
        if (items == null || items.getContent().isEmpty() || Html.fromHtml(items.getContent()).toString().trim().isEmpty()) {
            wbFooter.setVisibility(GONE);
        } else {
            wbFooter.setVisibility(VISIBLE);
            wbFooter.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            if (isAdded()) {
                final String html = AppUtils.wrapHtmlWithStyle(items.getContent(), requireContext());
                wbFooter.loadDataWithBaseURL(null, html, "text/html;", "UTF-8", null);
            }
        }
    }

    /**
     * The share template that buildShareText fills with shareParams.
     */
    private String getSocialNetworksText() {
        return getString(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
    }
}
