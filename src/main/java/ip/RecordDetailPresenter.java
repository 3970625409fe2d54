/*
 * Runs a record's detail screen. It asks RecordRemote for the record, its content, rates,
 * relations and hold or loan actions, passing itself as the callback, and does most of its work in
 * the callback methods. onRecordLoaded builds a Record from the response, binds it to the view and
 * fills lazily created adapters. onCatalogDataLoaded refreshes copy counts, the action button and
 * magazine issues. The fields record, itemCode, lastFormat, favoriteToggled, holdPlaced and the
 * has* section flags carry state between requests and their callbacks. Only the
 * PhysicalCopyPresenter constructor sets view, experienceOpener and favoriteChecker, and several
 * methods use view without a null check.
 */
package ip;

import app.datasource.BookEntity;
import aj.OpenFailure;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import bp.ActionType;
import bp.CarouselCallback;
import bp.FollowCallback;
import bp.RecordRemote;
import bp.UnfollowCallback;

import es.velvitro.eleo.R;

import fi.IDataSet;
import fi.LearningExperienceCallback;

import pictures.PictureLoadCallback;
import pictures.PictureLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import adapter.CatalogImageAdapter;
import adapter.DetailsRecordAdapter;
import adapter.RecordDetailsCallback;
import adapter.ReviewAdapter;
import adapter.SubjectAdapter;
import adapter.TextActionCallback;
import adapter.TextCallback;
import adapter.TextPairCallback;
import adapter.TypeCarouselAdapter;

import holds.HoldsListener;
import holds.HoldsRepository;

import holds.HoldStatus;

import mp.FallbackView;
import mp.PhysicalCopyPresenter;
import mp.RecordNavigator;

import app.network.CookieHelper;

import usecases.bookshelf.GetRecordUseCase;

import velvitro.reader.domain.bookshelf.OpenRecordError;
import velvitro.reader.gamification.model.network.response.PictureResponse;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordExperience;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.model.network.response.UserIdAndVoteList;
import velvitro.reader.record.presenter.adapter.AssociatedExperiencesRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.MagazineRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalDescendantsRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;
import velvitro.reader.utils.widgets.ButtonView;

import app.library.repository.SessionStore;

import rp.CommentsView;

import kotlin.Unit;

import userbook.UserBookChecker;

import storage.ItemStore;

import app.followed.FollowedAuthorResponse;

import yt.HoldRepository;

import app.prefs.AppExtensionsKt;
import app.prefs.AppPreferences;

import app.reader.storage.AppUtils;
import app.reader.storage.DateFormats;

import holdmodel.Hold;

/**
 * Implements four callback interfaces, so RecordRemote, the adapters created here and the
 * carousels report back to this one object.
 */
public class RecordDetailPresenter implements RecordDetailsCallback, TextPairCallback, CarouselCallback, CommentsView {

    /**
     * Set only by the PhysicalCopyPresenter constructor. Methods that test it for null also work
     * with the other two constructors; the rest need this one.
     */
    private PhysicalCopyPresenter view;
    private final Context context;
    private final RecordNavigator navigator;
    private final RecordRemote remote;
    private final HoldsRepository availabilityChecker;
    /**
     * Set only by the FallbackView constructor. applyButtonState falls back to it when view is
     * null, and the callbacks hide its loading state next to view's.
     */
    private FallbackView fallbackView;
    /**
     * Set by loadRecord, bindRecord and onRecordLoaded, which replaces it with a new Record built
     * from each response. Many methods read it without a null check, so a record must be loaded
     * first.
     */
    private Record record;
    /**
     * Replaced on each loadReviewPictures call and keyed by user id; showReviews looks each
     * reviewer up in it.
     */
    private HashMap<String, PictureResponse> pictures;
    /**
     * Set only by the PhysicalCopyPresenter constructor; openLearningExperience needs it.
     */
    private IDataSet experienceOpener;

    private CatalogImageAdapter catalogImageAdapter;
    private TypeCarouselAdapter carouselAdapter;
    private DetailsRecordAdapter availabilityAdapter;
    private DetailsRecordAdapter detailRowsAdapter;
    private ReviewAdapter reviewsHelper;
    private SubjectAdapter subjectAdapter;

    /**
     * Filled by setCatalogItems; getCatalogIds iterates it, so it needs that call first.
     */
    private List<mi.ImageInfo> catalogItems;
    private MagazineRecyclerAdapter magazineAdapter;
    private AssociatedExperiencesRecyclerAdapter associatedExperiencesAdapter;
    private PhysicalDescendantsRecyclerAdapter descendantsAdapter;
    private PhysicalFascicleRecyclerAdapter fascicleAdapter;
    /**
     * Remembered from the first getMagazineAdapter call, so onCatalogDataLoaded can fetch the same
     * adapter without a listener of its own.
     */
    private TextCallback magazineListener;

    /**
     * Set only by the PhysicalCopyPresenter constructor; checkOwnership needs it.
     */
    private UserBookChecker favoriteChecker;

    /**
     * Set to true by resolveButtonState and checkHoldAvailability once a hold lookup runs.
     * buildCopyInfo shows the wait-time row only when it is true.
     */
    private boolean holdPlaced = false;

    /**
     * Holds the favourite state that is expected or was last confirmed. onActionDone reads it
     * to choose the toast and the star state after a FAVORITE action completes.
     */
    private boolean favoriteToggled = false;

    /**
     * The selected type or format, or the newest magazine issue after bindRecord. placeHold and
     * borrow use it when given null, and resolveButtonState adds it to the record id to build the
     * lookup key.
     */
    private String itemCode;

    /**
     * hasDetailRows and hasAvailabilityRows are only ever set to true in the shown code, so once a
     * list has had rows its section stays visible. The other two flags are reassigned on each
     * onRecordLoaded.
     */
    private boolean hasDetailRows;
    private boolean hasAvailabilityRows;
    private boolean hasSimultaneousUse;
    private boolean hasExperiences;

    /**
     * buildCopyInfo sets it only when the available-copies row is enabled; otherwise it keeps its
     * earlier value. While it is true the holds and wait-time rows are omitted.
     */
    private boolean hasCopiesAvailable = false;
    /**
     * Makes onCatalogDataLoaded fill the magazine issues only once, even when later updates carry
     * issues again.
     */
    private boolean magazineLoaded = false;
    /**
     * Keeps the current user's own vote, found by bindRate; it stays 0 when the user has not
     * voted.
     */
    private float userRating = 0.00f;
    /**
     * Format of the last record load. The retry methods reuse it in place of the typeSelected or
     * format they are given.
     */
    private String lastFormat;
    private analytics.AnalyticsTracker analytics = q10.ServiceLocator.get(analytics.AnalyticsTracker.class);

    private final SessionStore session = q10.ServiceLocator.lazy(SessionStore.class).getValue();
    private final AppPreferences libraryConfig = q10.ServiceLocator.lazy(AppPreferences.class)
            .getValue();
    /**
     * Resolved on the first getValue call; resolveButtonState and checkHoldAvailability look holds
     * up through it by reference.
     */
    private kotlin.Lazy<HoldRepository> holdsService = q10.ServiceLocator.lazy(HoldRepository.class);
    private kotlin.Lazy<GetRecordUseCase> recordUseCase = q10.ServiceLocator.lazy(GetRecordUseCase.class);

    /**
     * buildMonthHeaders parses magazine issue dates with it, for example "20240315" becomes 15
     * March 2024.
     */
    final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Formats the month header label in buildMonthHeaders, using the pattern from DateFormats.
     */
    final SimpleDateFormat monthYearFormat = new SimpleDateFormat(DateFormats.getMonthYearPattern());


    /**
     * Builds a presenter for a screen that only needs the action button state. view stays null, so
     * only the view-checking paths are usable.
     */
    public RecordDetailPresenter(FallbackView fallbackView, RecordNavigator navigator, Context context) {
        this.navigator = navigator;
        this.fallbackView = fallbackView;
        this.context = context;
        remote = new RecordRemote(context);
        availabilityChecker = new HoldsRepository(context);
    }

    /**
     * The full screen constructor. It is the only one that creates experienceOpener and
     * favoriteChecker, which checkOwnership and openLearningExperience need.
     */
    public RecordDetailPresenter(PhysicalCopyPresenter view, RecordNavigator navigator, Context context) {
        this.view = view;
        this.context = context;
        this.navigator = navigator;
        remote = new RecordRemote(context);
        availabilityChecker = new HoldsRepository(context);
        experienceOpener = new IDataSet();
        favoriteChecker = new UserBookChecker(context);
    }

    /**
     * Builds a presenter with neither view nor fallbackView. Button updates from applyButtonState
     * then have nowhere to go.
     */
    public RecordDetailPresenter(RecordNavigator navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
        remote = new RecordRemote(context);
        availabilityChecker = new HoldsRepository(context);
    }

    /**
     * When the session has an empty user id, nothing is stored and no request is sent. Otherwise
     * record and itemCode are set before the request, so the callbacks and later hold or borrow
     * calls see them.
     */
    public void loadRecord(Record record, String typeSelected) {
        if (!session.getUserId().isEmpty()) {
            this.record = record;
            this.itemCode = typeSelected;
            remote.loadRecord(record.getRecordId(), typeSelected, this);
        }
    }

    /**
     * Sends a hold with no series or edition, unlike placeHold, which takes both from the loaded
     * record.
     */
    public void placeHoldById(String recordId) {
        if(view != null) {
            view.showLoadingAsync();
        }
        remote.placeHold(recordId, null, null, this);
    }

    /**
     * Digital records load content for the current itemCode. Physical records need an edition id;
     * without one, loading is only hidden, and that branch needs view to be non-null.
     */
    public void loadRecordContent() {
        if(view != null) {
            view.showLoadingAsync();
        }
        if(!record.isPhysical()) {
            remote.loadContent(record.getRecordId(), this.itemCode, this);
        }
        else {
            if(record.getEditionId() != null) {
                remote.loadPhysicalContent(record.getRecordId(), record.getEditionId(), this);
            }
            else {
                view.hideLoadingAsync();
            }
        }
    }

    /**
     * A null refSeries falls back to itemCode, for example the newest issue chosen in bindRecord.
     * The edition id always comes from the loaded record.
     */
    public void placeHold(String refSeries) {
        if(view != null)
            view.showLoadingAsync();
        if(refSeries == null) {
            refSeries = itemCode;
        }
        remote.placeHold(record.getRecordId(), refSeries, record.getEditionId(), this);
    }

    /**
     * A null item falls back to itemCode, so the selected format or issue is borrowed.
     */
    public void borrow(String item) {
        if(view != null) {
            view.showLoadingAsync();
        }
        remote.borrow(record, item == null ? itemCode : item, this);
    }

    /**
     * The format used is lastFormat from the previous loadRecordById, not typeSelected. Precondition:
     * view must be non-null.
     */
    public void retryLoadRecordById(String recordId, String typeSelected) {
        view.showLoadingAsync();
        loadRecordById(recordId, lastFormat);
    }

    /**
     * format is ignored here. lastFormat from the earlier attempt is sent again as the
     * format.
     */
    public void retryLoadRecordByIdWithDetails(String recordId, String rssId, String rssTitle, String coverUrl, String author, String children, boolean preview, String format) {
        view.showLoadingAsync();
        loadRecordByIdWithDetails(recordId, rssId, rssTitle, coverUrl, author, children, preview, lastFormat);
    }

    /**
     * Only forwards to retryLoadRecordById, so the same lastFormat rule applies.
     */
    public void repeatLoadRecordById(String recordId, String typeSelected) {
        retryLoadRecordById(recordId, typeSelected);
    }

    /**
     * Only forwards to retryLoadRecordByIdWithDetails, so format is ignored in the same way.
     */
    public void repeatLoadRecordByIdWithDetails(String recordId, String rssId, String rssTitle, String coverUrl, String author, String children, boolean preview, String format) {
        retryLoadRecordByIdWithDetails(recordId, rssId, rssTitle, coverUrl, author, children, preview, format);
    }

    /**
     * This path asks for the record with empty detail fields and no preview. The ownership check runs
     * straight after the request, without waiting for its result.
     */
    public void loadRecordById(String recordId, String typeSelected) {
        // With an empty session user id, nothing is sent and lastFormat keeps its earlier value.
        if (!session.getUserId().isEmpty()) {
            this.lastFormat= typeSelected;
            // The five empty strings fill the rssId, rssTitle, coverUrl, author and children
            // positions, in the same order loadRecordByIdWithDetails passes its real values.
            remote.loadRecordForScreen(recordId,  "","","","","", typeSelected, false, this);
            checkOwnership(recordId);
        }
    }

    /**
     * lastFormat records format so that retryLoadRecordByIdWithDetails can send the same format
     * again.
     */
    public void loadRecordByIdWithDetails(String recordId, String rssId, String rssTitle, String coverUrl, String author, String children, boolean preview, String format) {
        if (!session.getUserId().isEmpty()) {
            this.lastFormat= format;
            remote.loadRecordForScreen(recordId, rssId,rssTitle,coverUrl,author,children, format, preview, this);
            checkOwnership(recordId);
        }
    }

    /**
     * Asks the user-book service whether recordId is owned. If the call fails, it falls back to the
     * local favourites store, so a lookup error still gives a definite state. Needs
     * favoriteChecker and view, which means the PhysicalCopyPresenter constructor.
     */
    public void checkOwnership(final String recordId) {
        // Resolved only on the error path below, where the local favourites store is read.
        kotlin.Lazy<ItemStore> favorites = q10.ServiceLocator.lazy(ItemStore.class);

        favoriteChecker.hasBook(recordId, new UserBookChecker.CheckCallback() {
            @Override
            public void onResult(boolean result) {
                // Storing the confirmed state keeps a later onActionDone(FAVORITE) toast in line
                // with what the service reported.
                favoriteToggled = result;
                view.setFavorite(result);
            }

            @Override
            public void onError(String error) {
                // A non-null entry from findFavorite counts as owned; any other result counts as
                // not owned.
                favoriteToggled = favorites.getValue().findFavorite(recordId) != null;
                view.setFavorite(favoriteToggled);
            }
        });
    }

    /**
     * favoriteToggled is set optimistically before the request. onActionDone(FAVORITE) later
     * shows this value. If record is null, no request is sent and only the loading indicator
     * shows.
     */
    public void addFavorite() {
        view.showLoadingAsync();
        favoriteToggled = true;
        if (record != null) remote.addFavorite(record.getRecordId(), this);
    }

    /**
     * Mirrors addFavorite with favoriteToggled false. It also skips the request when the record id
     * is null; the loading indicator stays shown in that case.
     */
    public void removeFavorite() {
        view.showLoadingAsync();
        favoriteToggled = false;
        if(record != null && record.getRecordId() != null)
            remote.removeFavorite(record.getRecordId(), this);
    }

    /**
     * With a null response nothing changes. Otherwise the rate is shown, and the bar shows the
     * user's own vote if one exists, else the average.
     */
    public void bindRate(RecordRate rateResponse) {
        if(rateResponse != null) {
            view.showRate(rateResponse);
            for (UserIdAndVoteList vote : rateResponse.getVotes()) {
                // User ids are compared without regard to case, and the first match wins. For
                // votes (u1, 4) and (u2, 2) with session user U2, the bar shows 2 and userRating
                // becomes 2.
                if (vote.getUserId().equalsIgnoreCase(session.getUserId())) {
                    view.setRatingBarValue(vote.getVote());
                    userRating = vote.getVote();
                    return;
                }
            }

            // Reached only when no vote matches the session user, so the bar shows the average and
            // userRating stays at its earlier value.
            view.setRatingBarValue(rateResponse.getAverage());
        }
    }

    public void openFreeAccess() {
        if (record.getTypeKey() != null && !record.getTypeKey().isEmpty()) {
            // A type key such as X becomes the format X_FREE. The types list is changed in place,
            // gets FREE appended and is set back, so the reader opens the free variant.
            record.setFormat(new BookInfoFormat(record.getTypeKey().concat("_FREE")));

            List<String> types = record.getTypes();
            types.add("FREE");
            record.setTypes(types);
        }
        // The second argument is true only when the attached resource exists and its name contains
        // .epub.
        navigator.openReader(record, record.getAttachedResource() != null && record.getAttachedResource().getName().contains(".epub"));
    }

    /**
     * Only the request is sent; onActionDone(CANCEL_HOLD) or onCancelHoldError later settles the
     * button and loading state.
     */
    public void cancelHold(String recordId) {
        if(view != null) {
            view.showLoadingAsync();
        }
        remote.cancelHold(recordId, this);
    }

    /**
     * Shows the record first, then loads it by its record id.
     */
    public void showRecord(Record record, String typeSelected) {
        // bindRecord uses view, so this method needs the PhysicalCopyPresenter constructor.
        bindRecord(record);
        loadRecordById(record.getRecordId(), typeSelected);
    }

    /**
     * Each adapter getter below creates its adapter on the first call and returns the same
     * instance afterwards, so callbacks and the view share one adapter. Experience clicks open the
     * experience's id as a record.
     */
    public AssociatedExperiencesRecyclerAdapter getAssociatedExperiencesAdapter() {
        if(associatedExperiencesAdapter == null) {
            associatedExperiencesAdapter = new AssociatedExperiencesRecyclerAdapter();
            associatedExperiencesAdapter.setExperienceClickListener(this::openExperience);
        }
        return associatedExperiencesAdapter;
    }

    public adapter.DetailsRecordAdapter getAvailabilityAdapter() {
        if(availabilityAdapter == null) {
            availabilityAdapter = new adapter.DetailsRecordAdapter(this);
        }
        return availabilityAdapter;
    }

    public adapter.TypeCarouselAdapter getCarouselAdapter() {
        if(carouselAdapter == null) {
            carouselAdapter = new adapter.TypeCarouselAdapter(this);
        }
        return carouselAdapter;
    }

    public ReviewAdapter getReviewsHelper() {
        if(reviewsHelper == null) {
            reviewsHelper = new adapter.ReviewAdapter(this);
        }
        return reviewsHelper;
    }

    public adapter.SubjectAdapter getSubjectAdapter() {
        if(subjectAdapter == null) {
            subjectAdapter = new adapter.SubjectAdapter(this);
        }
        return subjectAdapter;
    }

    public adapter.DetailsRecordAdapter getDetailRowsAdapter() {
        if(detailRowsAdapter == null) {
            detailRowsAdapter = new adapter.DetailsRecordAdapter(this);
        }
        return detailRowsAdapter;
    }

    /**
     * The listener is used only on the first call, which creates the adapter; later calls ignore
     * it and return the existing adapter.
     */
    public MagazineRecyclerAdapter getMagazineAdapter(TextCallback listener) {
        if(magazineAdapter == null) {
            magazineListener = listener;
            magazineAdapter = new MagazineRecyclerAdapter(listener);
        }
        return magazineAdapter;
    }

    /**
     * As with the magazine adapter, only the first call's listener is used.
     */
    public PhysicalDescendantsRecyclerAdapter getDescendantsAdapter(TextActionCallback listener) {
        if(descendantsAdapter == null) {
            descendantsAdapter = new PhysicalDescendantsRecyclerAdapter(listener);
        }
        return descendantsAdapter;
    }

    public PhysicalFascicleRecyclerAdapter getFascicleAdapter(TextActionCallback listener) {
        if(fascicleAdapter == null) {
            fascicleAdapter= new PhysicalFascicleRecyclerAdapter(listener);
        }
        return fascicleAdapter;
    }

    public adapter.CatalogImageAdapter getCatalogImageAdapter() {
        if(catalogImageAdapter == null) {
            catalogImageAdapter = new adapter.CatalogImageAdapter();
        }
        return catalogImageAdapter;
    }

    /**
     * Keeps the order of catalogItems, which setCatalogItems must have filled.
     */
    public List<String> getCatalogIds() {
        List<String> ids = new ArrayList<>();
        for(mi.ImageInfo item : catalogItems) {
            ids.add(item.getId());
        }

        return ids;
    }

    public void loadContentUrl() {
        if(view != null)
            view.showLoadingAsync();
        remote.loadContentUrl(record.getRecordId(), this);
    }

    public void loadRecordRelations(String recordId) {
        remote.loadRelations(recordId, this);
    }

    /**
     * Besides building the copy rows, this sets the action button. Internal records resolve it
     * from local loans and holds, using the edition id when it is non-empty and itemCode
     * otherwise. External records get VISUALIZE when visualizable; otherwise checkHoldAvailability
     * runs with onlyCheck true, which leaves the button alone.
     */
    public List<details.DetailsRow> buildCopyInfo(Record record, boolean external) {
        List<details.DetailsRow> info = new ArrayList<>();

        if(!record.isExternalCatalog()) {
            resolveButtonState(record, record.getEditionId() != null && !record.getEditionId().isEmpty() ? record.getEditionId() : itemCode);
        }
        else {
            if(isVisualizable(record)) {
                applyButtonState(ButtonView.ButtonType.VISUALIZE.getNumVal());
            } else {
                checkHoldAvailability(record.getRecordId(), true);
            }
        }

        // Each counter row needs both a value and its configuration switch.
        if(record.getTotalCopies() != null && session.getConfigurationResponse().getShowTotalCopies()) {
            details.DetailsRow totalCopies = new details.DetailsRow();
            totalCopies.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_COPY));
            totalCopies.setValue(AppExtensionsKt.formatDecimal(record.getTotalCopies().toString()));
            info.add(totalCopies);
        }
        if(record.getAvailableCopies() != null && session.getConfigurationResponse().getShowAvailableCopies()) {
            // Example: 3 available copies give true, so the holds and wait-time rows below are
            // left out; 0 copies give false.
            hasCopiesAvailable = record.getAvailableCopies() > 0;

            details.DetailsRow availableCopies = new details.DetailsRow();
            availableCopies.setLabel(context.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE));
            availableCopies.setValue(AppExtensionsKt.formatDecimal(record.getAvailableCopies().toString()));
            info.add(availableCopies);
        }
        if(record.getHolds() != null && record.getHolds() > 0 && !hasCopiesAvailable) {
            details.DetailsRow holds = new details.DetailsRow();
            holds.setLabel(context.getString(R.string.HOLDS));
            holds.setValue(AppExtensionsKt.formatDecimal(record.getHolds().toString()));
            info.add(holds);
        }
        // Wait time shows only after a hold lookup has set holdPlaced. The plural form is chosen
        // by the day count; for example 1 and 5 can need different forms.
        if(record.getWaitDays() != null && record.getWaitDays() > 0 && holdPlaced && !hasCopiesAvailable) {
            details.DetailsRow waitTime = new details.DetailsRow();
            waitTime.setLabel(context.getString(R.string.STRING_CATALOGUE_WAIT_TIME));
            waitTime.setValue(context.getResources().getQuantityString(R.plurals.STRING_RECORD_NUMBER_DAY, record.getWaitDays(), record.getWaitDays()));
            info.add(waitTime);
        }

        // Checkouts and visits show only when the caller passes external as true, on top of the
        // configuration switches.
        if(record.getLoans() != null && session.getConfigurationResponse().getShowCheckouts() && external) {
            details.DetailsRow loans = new details.DetailsRow();
            loans.setLabel(context.getString(R.string.METADATA_NUM_CHECKOUTS));
            loans.setValue(AppExtensionsKt.formatDecimal(record.getLoans().toString()));
            info.add(loans);
        }

        if(record.getViews() != null && session.getConfigurationResponse().getShowVisits() && external) {
            details.DetailsRow totalVisits = new details.DetailsRow();
            totalVisits.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_VISIT));
            totalVisits.setValue(AppExtensionsKt.formatDecimal(record.getViews().toString()));
            info.add(totalVisits);
        }

        // Only sets the flag to true; an empty list leaves the earlier value unchanged.
        if(info.size() > 0) {
            hasAvailabilityRows = true;
        }

        return info;
    }

    /**
     * Rows appear in a fixed order, and each is added only when its value is present. Rows marked
     * searchable, or given a search key, carry a query prefix to pair with the value.
     */
    public List<details.DetailsRow> buildDetailRows(Record record) {
        List<details.DetailsRow> info = new ArrayList<>();

        if(record.getPublisher() != null && !record.getPublisher().isEmpty()) {
            details.DetailsRow publisher = new details.DetailsRow();
            publisher.setLabel(context.getString(R.string.REUSABLE_KEY_PUBLISHER));
            publisher.setValue(record.getPublisher());
            publisher.setSearchable(true);
            publisher.setSearchKey("publisher:");
            info.add(publisher);
        }
        // A collection of a single character is skipped, as well as an empty one.
        if(record.getCollection() != null && record.getCollection().length() > 1) {
            details.DetailsRow collection = new details.DetailsRow();
            collection.setLabel(context.getString(R.string.REUSABLE_KEY_COLLECTION));
            collection.setValue(record.getCollection());
            collection.setSearchable(true);
            collection.setSearchKey("490$a_txt:");
            info.add(collection);
        }
        if(record.getAudience() != null && !record.getAudience().isEmpty()) {
            details.DetailsRow audience = new details.DetailsRow();
            audience.setLabel(context.getString(R.string.REUSABLE_KEY_AUDIENCE));
            audience.setValue(record.getAudience());
            audience.setSearchable(true);
            audience.setSearchKey("521$a_txt:");
            info.add(audience);
        }
        if(record.getPublicationDate() != null && !record.getPublicationDate().isEmpty()) {
            details.DetailsRow publishingYear = new details.DetailsRow();
            publishingYear.setLabel(context.getString(R.string.REUSABLE_KEY_PUBLISHING_YEAR));
            // Only the first four characters are kept as the year, so a value beginning 2019 shows
            // as 2019.
            publishingYear.setValue(AppExtensionsKt.formatWithoutDots(record.getPublicationDate()
                    .substring(0, 4)));
            info.add(publishingYear);
        }
        // A language made of one space counts as missing. Otherwise AppUtils turns the code into a
        // display name for the current context.
        if(record.getLanguage() != null && !record.getLanguage().isEmpty() && !record.getLanguage().equals(" ")) {
            details.DetailsRow language = new details.DetailsRow();
            language.setLabel(context.getString(R.string.REUSABLE_KEY_LANGUAGE));
            language.setValue(AppUtils.getLanguageDisplayName(record.getLanguage(), context));
            info.add(language);
        }
        // The ISBN is left out when the format is missing or is learning content.
        if(record.getIsbn() != null && !record.getIsbn().isEmpty() && record.getFormat() != null && !record.getFormat().isLearningContent()) {
            details.DetailsRow isbn = new details.DetailsRow();
            isbn.setLabel(context.getString(R.string.REUSABLE_KEY_ISBN));
            isbn.setValue(record.getIsbn());
            info.add(isbn);
        }
        if(record.getSupportType() != null && !record.getSupportType().isEmpty()) {
            details.DetailsRow support = new details.DetailsRow();
            support.setLabel(context.getString(R.string.REUSABLE_KEY_TYPE));
            support.setValue(record.getSupportType());
            info.add(support);
        }
        if(record.getSize() != null && !record.getSize().toString().isEmpty()) {
            details.DetailsRow size = new details.DetailsRow();
            size.setLabel(context.getString(R.string.REUSABLE_KEY_SIZE));
            size.setValue(record.getSize().toString());
            info.add(size);
        }
        // Narrators and categories are lists set through setValues, each with its own search
        // prefix.
        if(record.getNarrators() != null && !record.getNarrators().isEmpty()) {
            details.DetailsRow narrator = new details.DetailsRow();
            narrator.setLabel(context.getString(R.string.REUSABLE_KEY_NARRATOR));
            narrator.setValues(record.getNarrators());
            narrator.setSearchKey("allfields_txt:");
            info.add(narrator);
        }
        if(record.getCategories() != null && !record.getCategories().isEmpty()) {
            details.DetailsRow category = new details.DetailsRow();
            category.setLabel(context.getString(R.string.FILTERS_CATEGORY));
            category.setValues(record.getCategories());
            category.setSearchKey("thema_facet_ss:");
            info.add(category);
        }

        if(info.size() > 0) {
            hasDetailRows = true;
        }

        return info;
    }

    public void addTag(String label) {
        remote.addTag(record.getRecordId(), label);
    }

    public void removeTag(String label) {
        remote.removeTag(record.getRecordId(), label);
    }

    /**
     * A null record does nothing. A free-access record on a mobile network first asks to confirm
     * the data use; any other free-access record opens at once; records without free access show
     * the incompatibility message.
     */
    public void onReadPressed() {
        if(record != null) {
            if(record.isFreeAccess()) {
                if(CookieHelper.isMobileNetwork(context)) {
                    view.confirmDownloadWithDataBundle();
                }
                else {
                    openFreeAccess();
                }
            } else {
                view.showFreeDownloadIncompatible();
            }
        }
    }

    /**
     * record.isInteractive is read as the current following state, which onRecordLoaded also
     * pushes to the view. Each success flips both the view and the record flag, so the next call
     * does the opposite; an error leaves the flag unchanged.
     */
    public void toggleFollowAuthor() {
        if(record.isInteractive()) {
            analytics.trackEvent("EVENT_UNFOLLOW_AUTHOR");

            remote.unfollowAuthor(session.getUserId(), record.getAuthor(), new UnfollowCallback() {
                @Override
                public void onSuccess(FollowedAuthorResponse author) {
                    view.setFollowing(false);
                    view.onAuthorUnfollowed(author);
                    record.setInteractive(false);
                }

                @Override
                public void onError(Throwable error) {
                    view.showGenericErrorAsync();
                }
            });
        }
        else {
            analytics.trackEvent("EVENT_FOLLOW_AUTHOR");

            remote.followAuthor(session.getUserId(), record.getAuthor(), new FollowCallback() {
                @Override
                public void onSuccess(FollowedAuthorResponse author) {
                    view.setFollowing(true);
                    view.onAuthorFollowed(author);
                    record.setInteractive(true);
                }

                @Override
                public void onError(Throwable error) {
                    view.showGenericErrorAsync();
                }
            });
        }
    }

    /**
     * Needs experienceOpener from the PhysicalCopyPresenter constructor. The loaded URL is handed
     * to the navigator with the record's title.
     */
    public void openLearningExperience(String experienceId) {
        analytics.trackEvent("EVENT_OPEN_LEARNING_EXPERIENCE");

        experienceOpener.load(experienceId, new LearningExperienceCallback() {
            @Override
            public void onSuccess(String url) {
                view.hideLoadingAsync();

                // The last argument is true only for records whose format is learning content.
                boolean secure = record.getFormat() != null && record.getFormat().isLearningContent();
                navigator.openLearningExperience(experienceId, url, record.getTitle(), secure);
            }

            @Override
            public void onError() {
                navigator.showOpenBookError();
            }
        });
    }

    public boolean hasPendingRequest() {
        return remote.hasPendingRequest();
    }

    public void clearPendingRequest() {
        remote.clearPendingRequest();
    }

    /**
     * Assumes view is set; used after carousel loads and carousel errors.
     */
    private void hideProgress() {
        view.hideLoadingAsync();
    }

    /**
     * Pushes all four section flags together. Without a view the flags are kept but nothing is
     * shown.
     */
    private void refreshSectionVisibility() {
        if(view != null) {
            view.setSectionsVisibility(hasDetailRows, hasAvailabilityRows, hasSimultaneousUse, hasExperiences);
        }
    }

    /**
     * For internal catalog records, a view shows ALREADY_HOLD. External records cancel the hold
     * and reload. The navigator is told in every case, even when neither branch runs.
     */
    public void handleCheckoutHold() {
        if (view != null && !record.isExternalCatalog()) {
            view.setLoanButtonType(ButtonView.ButtonType.ALREADY_HOLD.getNumVal());
        }
        else if(record.isExternalCatalog()){
            remote.cancelHoldAndReload(record.getRecordId(), this);
        }
        navigator.onHoldCheckedOut();
    }

    /**
     * True when the lower-cased type key contains tipo_imagen, or when a non-empty viewer URL
     * exists. Such records get the VISUALIZE button in place of loan or hold.
     */
    private boolean isVisualizable(Record record) {
        return (record.getTypeKey() != null && record.getTypeKey().toLowerCase().contains("tipo_imagen")) || (record.getViewerUrl() != null && !record.getViewerUrl().isEmpty());
    }

    private void openExperience(final RecordExperience experience) {
        navigator.openRecord(experience.getId());
    }

    /**
     * view wins over fallbackView. With neither set, the state is dropped.
     */
    private void applyButtonState(int state) {
        if (view != null) {
            view.setButtonType(state);
        }
        else if(fallbackView != null) {
            fallbackView.setButtonState(state);
        }
    }

    /**
     * Removes duplicate reviewer ids before requesting pictures, so each user is fetched once.
     * Reviews are shown once the pictures load; on an error, without pictures.
     */
    public void loadReviewPictures(final List<ReviewInfo> reviews) {
        // Reviewer ids are passed through a HashSet, so reviews by u1, u2 and u1 lead to one
        // request for u1 and u2. Their order is then the set's, not the reviews' order.
        List<String> reviewerIds = new ArrayList<>();
        for (ReviewInfo review : reviews) {
            reviewerIds.add(review.getUserId());
        }

        HashSet<String> userIds = new HashSet<>(reviewerIds);
        reviewerIds.clear();
        reviewerIds.addAll(userIds);

        // A fresh map is created before each request, so pictures from an earlier review list are
        // not reused.
        pictures = new HashMap<>();
        new PictureLoader().loadPictures(reviewerIds, new PictureLoadCallback() {
            @Override
            public void onLoaded(List<Pair<String, PictureResponse>> response) {
                for (Pair<String, PictureResponse> userPicture : response) {
                    pictures.put(userPicture.first, userPicture.second);
                }

                showReviews(reviews);
            }

            @Override
            public void onError(String error) {
                showReviews(reviews);
            }
        });
    }

    /**
     * Reviewers without a loaded picture get null from the map, so every review is still shown.
     * Needs view.
     */
    private void showReviews(List<ReviewInfo> reviews) {
        List<ReviewInfo> reviewsWithPictures = new ArrayList<>();
        for (ReviewInfo review : reviews) {
            reviewsWithPictures.add(new ReviewInfo(review, pictures.get(review.getUserId())));
        }
        view.showReviewList(reviewsWithPictures);
    }

    private void resolveButtonState(Record record, String typeSelected) {
        // Builds the key shared by local loans and holds. Record 123 with type EPUB gives
        // 123_EPUB; a null or empty type gives 123.
        String reference = record.getRecordId() + (typeSelected != null && !typeSelected.isEmpty() ? "_" + typeSelected : "");

        // Checks run in priority order and the first match sets the button: on loan locally,
        // visualizable, no types, available, existing hold, downloadable, then holdable.
        if (new books.BookStore().getBookById(reference) != null) {
            applyButtonState(ButtonView.ButtonType.ON_LOAN.getNumVal());
        }
        else if (isVisualizable(record)) {
            applyButtonState(ButtonView.ButtonType.VISUALIZE.getNumVal());
        }
        else if(record.getTypes().size() == 0) {
            applyButtonState(ButtonView.ButtonType.LOAN.getNumVal());
        }
        else if (Boolean.TRUE.equals(record.getAvailable())) {
            applyButtonState(ButtonView.ButtonType.LOAN.getNumVal());
        } else if (holdsService.getValue().findHold(reference) != null) {
            Hold hold = holdsService.getValue().findHold(reference);
            holdPlaced = true;
            // Only INFORMED and WAITING count as already held; any other status offers HOLD again.
            if (hold != null && (Objects.equals(hold.getStatus(), HoldStatus.INFORMED.toString()) ||
                    hold.getStatus().equals(HoldStatus.WAITING.toString()))) {
                applyButtonState(ButtonView.ButtonType.ALREADY_HOLD.getNumVal());
            }
            else {
                applyButtonState(ButtonView.ButtonType.HOLD.getNumVal());
            }
        } else if (record.isDownloadable()) {
            // A valid file format picks EPUB for ebooks that are not PDF, then PDF, then the
            // generic download. An invalid format also gets the generic download.
            if (record.getFileFormat().isValid()) {
                if(record.getFileFormat().isEbook() && !record.getFileFormat().isPdf()) {
                    applyButtonState(ButtonView.ButtonType.DOWNLOAD_EPUB.getNumVal());
                }
                else if(record.getFileFormat().isPdf()) {
                    applyButtonState(ButtonView.ButtonType.DOWNLOAD_PDF.getNumVal());
                }
                else {
                    applyButtonState(ButtonView.ButtonType.DOWNLOAD.getNumVal());
                }
            }
            else {
                applyButtonState(ButtonView.ButtonType.DOWNLOAD.getNumVal());
            }
        } else if (record.isHoldable()) {
            checkHoldAvailability(reference, false);
        }
    }

    /**
     * Calls loadHolds with 0 and 18. The decision is then made through holdsService.findHold with
     * recordId, not by reading the returned list.
     */
    private void checkHoldAvailability(final String recordId, final boolean onlyCheck) {
        availabilityChecker.loadHolds(0, 18, new HoldsListener() {
            @Override
            public void onSuccess(List<Hold> list) {
                // With onlyCheck true, as used for external records, success changes neither
                // holdPlaced nor the button.
                if (!onlyCheck) {
                    if (holdsService.getValue().findHold(recordId) != null) {
                        holdPlaced = true;
                        applyButtonState(ButtonView.ButtonType.ALREADY_HOLD.getNumVal());
                    } else {
                        holdPlaced = true;
                        applyButtonState(ButtonView.ButtonType.HOLD.getNumVal());
                    }
                }
            }

            @Override
            public void onError(String error) {
                new Throwable(error);
            }
        });
    }

    /**
     * Needs view. The record is stored first, so the code that runs after it, such as the rate
     * request and holds, acts on this record.
     */
    private void bindRecord(Record record) {
        this.record = record;

        String subtitle = "";
        // A missing or empty subtitle makes the description show the publisher.
        if (record.getSubtitle() != null)
            subtitle = record.getSubtitle();

        view.onRecordReady(record);
        view.setDescription(subtitle.isEmpty() ? record.getPublisher() : subtitle);

        view.setTitleAndCoverDescription(record.getTitle() != null ? record.getTitle() : "");
        view.setCoverUrl(record.getImageUrl() != null ? record.getImageUrl() : "");

        // Preview shows only for records that are not downloadable and do have a preview.
        view.setPreviewVisible(!record.isDownloadable() && record.hasPreview());

        if(record.isPhysical()) {
            view.showPhysicalLayout();
        }
        else {
            // Non-physical records show the download option only when the format is not physical,
            // there is no viewer URL and a sample is available.
            view.setDownloadVisible(!record.getFormat().isPhysicalFormat() && (record.getViewerUrl() == null || record.getViewerUrl().isEmpty()) && record.isSampleAvailable());
        }

        view.setIssueDatesVisible(record.getIssues().size() > 0);
        // Sorts the issues in descending order so that the newest is first. itemCode becomes that
        // issue, which later content loads and holds then use. The author is shown only for
        // records without issues.
        if(record.getIssues().size() > 0) {
            Collections.sort(record.getIssues(), Collections.reverseOrder());

            itemCode = (record.getIssues().get(0));
            // The author slot shows the newest issue date, formatted by
            // AppUtils.formatCompactDate.
            view.setAuthorName(AppUtils.formatCompactDate(itemCode));
        }
        else {
            view.setAuthorNameAndFollow(record.getAuthor() != null ? record.getAuthor() : "");
        }

        // Format precedence: a non-empty format code, then a secondary code that forms a valid
        // BookInfoFormat, then the record's own format.
        if(record.getFormatCode() != null && !record.getFormatCode().isEmpty()) {
            view.setFormat(new BookInfoFormat(record.getFormatCode()));
        }
        else if(record.getSecondaryFormatCode() != null && (!record.getSecondaryFormatCode().isEmpty() && new BookInfoFormat(record.getSecondaryFormatCode()).isValid())) {
            view.setFormat(new BookInfoFormat(record.getSecondaryFormatCode()));
        }
        else {
            view.setFormat(record.getFormat());
        }

        view.showFooter(libraryConfig.getFooterResponse());

        // The rate is requested only for formats that support rating; the reply arrives in
        // onRateLoaded.
        if(record.getFormat().supportsRating()) {
            remote.loadRate(record.getRecordId(), this);
        }
    }

    /**
     * A null error becomes the generic message. Both loading views are hidden before the message
     * is chosen.
     */
    @Override
    public void onRequestError(String error, ActionType type) {
        String message = error != null ? error : context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);

        if(view != null) {
            view.hideLoadingAsync();
        }
        if(fallbackView != null) {
            fallbackView.hideLoading();
        }
        // Preview errors go to the view and return early, skipping the messages and the section
        // refresh.
        if(view != null && type == ActionType.PREVIEW) {
            view.onPreviewError(message);
            return;
        }
        // Routing: without a connection, the connection message; for host resolution failures, the
        // generic message; carousel errors show nothing; other errors show their own message.
        if(!CookieHelper.hasInternetConnection()) {
            navigator.showErrorMessage(context.getString(R.string.STRING_CONNECTION_ERROR_DETECTED), false);
        } else if (message.contains("Unable to resolve host")) {
            navigator.showErrorMessage(context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        } else if(type != ActionType.CAROUSEL ) {
            // The second argument is true when the view is already in its error state or the
            // message contains the resource-unavailable text.
            navigator.showErrorMessage(message, view != null && view.isErrorShownState() ||
                    message.contains(context.getString(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }
        // A failed carousel still ends its progress, as onCarouselLoaded does on success.
        if(type == ActionType.CAROUSEL) {
            hideProgress();
        }
        // Refreshes sections on every path except preview errors, so already loaded parts stay
        // visible.
        refreshSectionVisibility();
    }

    /**
     * Uses view without a check, so it needs the PhysicalCopyPresenter constructor.
     */
    @Override
    public void onExternalLinkError() {
        view.hideLoadingAsync();
        view.showErrorMessage(context.getString(R.string.ERROR_EXTERNAL_LINK));
    }

    /**
     * A null or empty URL only hides loading. Video and audio formats stream through the
     * navigator; anything else, including a null format, opens as a link titled with the record's
     * title.
     */
    @Override
    public void onOpenUrl(String url) {
        if(view != null) {
            view.hideLoadingAsync();
        }
        if(url != null && !url.isEmpty()) {
            if(record.getFormat() != null && (record.getFormat().isVideo() || record.getFormat().isAudio())) {
                navigator.openStreaming(url);
            }
            else {
                view.openLink(record.getTitle(), url);
            }
        }
    }

    /**
     * The adapter gets the same list, and the view sets up its layout listener afterwards.
     */
    @Override
    public void setCatalogItems(List<mi.ImageInfo> items) {
        this.catalogItems = items;
        getCatalogImageAdapter().setImages(catalogItems);
        view.setupLayoutListener();
    }

    @Override
    public void onRssLoaded(network.RecordResponse response, rss.RssItems rss) {
        // The RSS carousel of the record screen: its last items, and how many it has.
        List<velvitro.reader_kotlin.ui.lists.models.UserListItemUi> children = new ArrayList<>();
        // Each RSS item becomes a list item that uses its own id and title, but the parent
        // response's image, types and secondary format code.
        for (rss.RssItems.RssItem item : rss.getItems()) {
            children.add(new velvitro.reader_kotlin.ui.lists.models.UserListItemUi(0, 0, item.getRhid(), item.getTitle(),
                    response.getImageUrl(), 0L, response.getTypes(), response.getSecondaryFormatCode(), ""));
        }
        // Null response fields become empty strings or an empty list. The total from the RSS feed
        // is passed both inside the model and as a separate argument.
        view.showRssCarousel(app.mapping.ModelMappersKt.buildRecordAdapterModel(response.getImageUrl() != null ? response.getImageUrl() : "",
                response.getDescription() != null ? response.getDescription() : "", response.getRecordId(),
                response.getIsbn() != null ? response.getIsbn() : "", children, 0,
                response.getTypes() != null ? response.getTypes() : new ArrayList<>(), false,
                response.getSecondaryFormatCode() != null ? response.getSecondaryFormatCode() : "", response.getTitle(),
                rss.getTotal(), library.sections.ListSection.RECORDS, response.hasPreview(), ""), rss.getTotal());
    }

    /**
     * A null response only hides loading; bindRate handles the rest.
     */
    @Override
    public void onRateLoaded(RecordRate response) {
        if(view != null)
            view.hideLoadingAsync();
        if(response != null) {
            bindRate(response);
        }
    }

    /**
     * A null response is ignored, so loading stays visible.
     */
    @Override
    public void onRecordLoaded(network.RecordResponse response) {
        if(response != null) {
            view.hideLoadingAsync();

            // A record with a known parent goes to showRecordWithParent with the parent id. One
            // flagged as having a parent without parent data goes to showRecordItem. Binding
            // continues in both cases.
            if(response.hasParentRecord() && response.getParentRecord() != null) {
                view.showRecordWithParent(new Record(response), response.getParentRecord().getId());
            }
            else if(response.hasParentRecord()) {
                view.showRecordItem(new Record(response));
            }

            // Replaces any earlier record, so onCatalogDataLoaded and the actions then work on the
            // server's version.
            record = new Record(response);
            bindRecord(record);
            view.setupRecyclerViews();

            loadRecordRelations(record.getRecordId());

            getDetailRowsAdapter().setItems(buildDetailRows(record));

            // Copying the subjects lets the label below be added without changing the record's own
            // list.
            ArrayList<String> subjects = new ArrayList<>(record.getSubjects());

            List<RecordExperience> experiences = record.getExperiences() != null ? record.getExperiences() : new ArrayList<RecordExperience>();

            // The simultaneous-use label is added for unlimited or simultaneous use, unless the
            // hiddenSimultaneousUse resource is true.
            if((response.isUnlimitedUse() || (response.getSimultaneousUse() != null && response.getSimultaneousUse()))
                    && !context.getResources().getBoolean(R.bool.hiddenSimultaneousUse)) {
                subjects.add(context.getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
            }

            // True whenever the list has any entry, so plain subjects also make this section
            // visible.
            hasSimultaneousUse = subjects.size() > 0;
            hasExperiences = experiences.size() > 0;

            getSubjectAdapter().setSubjects(subjects);
            getAssociatedExperiencesAdapter().setExperiences(experiences);

            refreshSectionVisibility();

            if(fallbackView != null) {
                fallbackView.hideLoading();
            }

            // Starts the follow button from the server's state, which toggleFollowAuthor then
            // flips.
            view.setFollowing(response.getInteractive());
        }
    }

    /**
     * Copies fresh counters and availability into the current record, so record must already be
     * loaded. The copy rows and the button are then rebuilt from the updated record.
     */
    @Override
    public void onCatalogDataLoaded(network.RecordResponse update, boolean external) {
        if (update != null && update.getRecordId() != null) {
            record.setViews(update.getViews());
            record.setLoans(update.getLoans());
            record.setHolds(update.getHolds());
            record.setReservations(update.getReservations());
            record.setTypes(update.getTypes());
            record.setLanguages(update.getLanguages());
            record.setDownloads(update.getDownloads());
            record.setAvailable(update.getAvailable());

            if(getAvailabilityAdapter() != null) {
                getAvailabilityAdapter().setItems(buildCopyInfo(record, external));
            }
            // Issues are filled once, from the first update that carries them. If
            // getMagazineAdapter was never called before, this creates the adapter with a null
            // listener.
            if(getMagazineAdapter(magazineListener) != null && !magazineLoaded && update.getIssues() != null) {
                getMagazineAdapter(magazineListener).setIssues(buildMonthHeaders(update.getIssues()));
                // setIssues does not notify: issues that come after the first layout would not show
                getMagazineAdapter(magazineListener).notifyDataSetChanged();
                magazineLoaded = true;
            }
            if(fallbackView != null) {
                fallbackView.onCopiesUpdated();
            }

            refreshSectionVisibility();
        }
    }

    /**
     * Sorts the caller's list in place, oldest first, and gives an issue a month label only when
     * its month differs from the one before.
     */
    private List<model.MagazineIssue> buildMonthHeaders(List<String> dates) {
        Collections.sort(dates);

        List<model.MagazineIssue> headers = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0. Example: 20240305, 20240312 and 20240402 give March 2024,
        // null, then April 2024 as labels.
        int lastMonth = 0;
        for (String date : dates) {
            try {
                calendar.setTime(compactDateFormat.parse(date));

                String monthLabel = null;

                if (calendar.get(Calendar.MONTH) != lastMonth) {
                    monthLabel = monthYearFormat.format(calendar.getTime());
                }
                lastMonth = calendar.get(Calendar.MONTH);

                headers.add(new model.MagazineIssue(date, monthLabel));
            } catch (ParseException ignored) {
                return headers;
            }
        }

        return headers;
    }

    @Override
    public void onReviewVoted(ReviewInfo review, boolean voted) {

    }

    @Override
    public void onReviewLiked(ReviewInfo review) {

    }

    /**
     * Routes the message like onRequestError, but the message is always the cancel-hold error text
     * and there is no preview or carousel case.
     */
    @Override
    public void onCancelHoldError() {
        String errorMessage = context.getString(R.string.ERROR_CANCEL_HOLD);
        if(view != null)
            view.hideLoadingAsync();
        if(fallbackView != null)
            fallbackView.hideLoading();
        if(!CookieHelper.hasInternetConnection()) {
            navigator.showErrorMessage(context.getString(R.string.STRING_CONNECTION_ERROR_DETECTED), false);
        }
        else if (errorMessage.contains("Unable to resolve host")) {
            navigator.showErrorMessage(context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        }
        else {
            navigator.showErrorMessage(errorMessage, view != null && view.isErrorShownState() ||
                    errorMessage.contains(context.getString(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }
        refreshSectionVisibility();
    }

    /**
     * Applies only while no record has been loaded, then hides loading and leaves the screen.
     * Needs view in that case.
     */
    @Override
    public void onEmptyState() {
        if(record == null && navigator!=null) {
            view.hideLoadingAsync();
            navigator.navigateBack();
        }

    }

    @Override
    public void onRecordSelected(details.RecordSummary entry,  carousel.CarouselType type) {
        // Analytics fire only for the related-items carousel; every type opens the chosen id.
        if(type == carousel.CarouselType.RELATED_ITEMS) {
            analytics.trackEvent("EVENT_GO_TO_TITLE_FROM_SIMILAR_TITLES");
        }
        navigator.openRecord(entry.getId());
    }

    /**
     * Each comment becomes a ReviewInfo tagged with the current record's id, then picture loading
     * continues the chain.
     */
    @Override
    public void onReviewsLoaded(List<commentdata.CommentItem> response) {
        List<ReviewInfo> reviews = new ArrayList<>();
        for(commentdata.CommentItem review : response) {
            reviews.add(new ReviewInfo(review, record.getRecordId()));
        }
        loadReviewPictures(reviews);
    }

    /**
     * An empty list inserts nothing but still hides progress.
     */
    @Override
    public void onCarouselLoaded(List<details.RecordSummary> entries, carousel.CarouselType type) {
        if(entries.size() > 0) {
            String title = "";
            int position = 1;
            // Related items go to position 1 with the similar-titles title; recommendations go to
            // 0 with their title. Other types go to 0 with an empty title.
            switch(type) {
                case RELATED_ITEMS:
                    title = context.getString(R.string.CAROUSEL_SIMILAR_TITLES);
                    break;
                case RECOMMENDATIONS:
                    title = context.getString(R.string.STRING_RECOMMENDATIONS_FOR_USER);
                    position = 0;
                    break;
                default:
                    position = 0;
                    break;
            }
            getCarouselAdapter().insertItem(new carousels.CarouselInfo(entries, title, type), position);
            // insertItem does not notify: a carousel that comes after the record's data would not show
            getCarouselAdapter().notifyDataSetChanged();
        }

        hideProgress();
    }

    /**
     * Passes the label and query from a searchable row or pair to the navigator search.
     */
    @Override
    public void onPair(String label, String query) {
        analytics.trackEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");

        navigator.launchSearch(label, query);
    }

    /**
     * Both loading views are hidden first. Actions other than the three checked below need no
     * further step.
     */
    @Override
    public void onActionDone(ActionType action) {
        if(view != null)
            view.hideLoadingAsync();
        if(fallbackView != null)
            fallbackView.hideLoading();
        // favoriteToggled was set by addFavorite or removeFavorite. After addFavorite, the
        // add-to-list toast shows and the star is set; after removeFavorite, the remove toast
        // shows and the star is cleared.
        if(action == ActionType.FAVORITE) {
            if(view != null) {
                if (context != null)
                    Toast.makeText(context, favoriteToggled ? R.string.LISTS_TOAST_ADD_TO_LIST : R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_LONG).show();

                view.setFavorite(favoriteToggled);
                view.onFavoritesChanged();
            }
        }
        else if(action == ActionType.CANCEL_HOLD) {
            // External catalog records cancel and reload with the spinner shown; internal ones
            // simply offer HOLD again.
            if(record.isExternalCatalog()) {
                if(view != null)
                    view.showLoadingAsync();
                remote.cancelHoldAndReload(record.getRecordId(), this);
            }
            else {
                applyButtonState(ButtonView.ButtonType.HOLD.getNumVal());
            }
        }
        else if(action == ActionType.CHECKOUT_HOLD) {
            // Shared with direct callers, so the button and navigator handling stay the same.
            handleCheckoutHold();
        }
    }

    /**
     * A null section only hides loading; without a view, only fallbackView is updated.
     */
    @Override
    public void onPhysicalItemsLoaded(details.RecordDetails section) {
        if(view != null) {
            view.hideLoadingAsync();
            if(section != null) {
                view.showPhysicalItems(section);
            }
        }
        if(fallbackView != null)
            fallbackView.hideLoading();
    }

    /**
     * Opens the link's value with the sample name as title; nothing happens without a view.
     */
    @Override
    public void onSampleFound(String name, gp.LinkInfo link) {
        if(view != null) {
            view.hideLoadingAsync();
            view.openLink(name, link.getValue());
        }
    }

    /**
     * The loan button is shown only with a view, but the navigator is told the checkout finished
     * in every case.
     */
    @Override
    public void onLoanStatus() {
        if(view != null) {
            view.hideLoadingAsync();
        }
        if(view != null)
            view.setLoanButtonType(ButtonView.ButtonType.ON_LOAN.getNumVal());
        if(fallbackView != null) {
            fallbackView.hideLoading();
        }
        navigator.onCheckoutCompleted();
    }

    public void onShowAllReviews() {
        analytics.trackEvent("EVENT_SEE_ALL_COMMENTS_CAROUSEL");

        view.onShowMoreReview();
    }

    /**
     * Opens the resource through the record use case. Both lambdas return Unit.INSTANCE to satisfy the
     * callback's return type.
     */
    public void openResource(String isbnOrId, Boolean omitMobileWarning, StreamingCallback callback) {
        // The use case takes a success lambda and an error lambda; each passes its result to one
        // of the two handlers below.
        recordUseCase.getValue().invoke(
                isbnOrId,
                omitMobileWarning,
                (BookEntity result) -> {
                    return handleOpenSuccess(callback, result);
                },
                (OpenRecordError error) -> {
                    return handleOpenError(callback, error);
                }
        );
    }

    /**
     * A null result counts as failure. The message depends on connectivity: no internet gives the
     * no-streaming text, otherwise the generic open error.
     */
    private Unit handleOpenSuccess(StreamingCallback callback, BookEntity result) {
        if(view != null) {
            view.hideLoadingAsync();
        }
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError(context.getString(
                    !CookieHelper.hasInternetConnection() ?
                            R.string.ERROR_NO_INTERNET_NO_STREAMING :
                            R.string.STRING_INTENT_ERROR_OPEN_RESOURCE
            ));
        }
        return Unit.INSTANCE;
    }

    /**
     * Needs view. Unavailable cancels without a message, NoNetwork gives the no-internet text and
     * any other failure gives the generic one.
     */
    private Unit handleOpenError(StreamingCallback callback, OpenRecordError error) {
        view.hideLoadingAsync();

        int errorMsg = R.string.STRING_INTENT_ERROR_OPEN_RESOURCE;
        if (error != null) {
            if (error.getFailure() instanceof OpenFailure.Unavailable) {
                callback.onCancelled();
            } else if (error.getFailure() instanceof OpenFailure.NoNetwork) {
                callback.onError(context.getString(R.string.ERROR_NO_INTERNET_NO_STREAMING));
            } else {
                callback.onError(context.getString(errorMsg));
            }
        } else {
            callback.onError(context.getString(
                    !CookieHelper.hasInternetConnection() ?
                            R.string.ERROR_NO_INTERNET_NO_STREAMING :
                            errorMsg
            ));
        }

        return Unit.INSTANCE;
    }
}
