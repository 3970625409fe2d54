package bp;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.error.CheckoutErrors;
import app.followed.FollowedAuthorResponse;
import app.library.repository.SessionStore;
import app.network.RetrofitProvider;
import app.network.services.ServiceFactory;
import books.BookRecord;
import books.BookStore;
import carousel.CarouselType;
import details.RecordDetails;
import details.RecordSummary;
import gp.LinkInfo;
import holdmodel.Hold;
import holds.HoldStatus;
import models.ItemRaw;
import models.RecordMediaInfo;
import network.NetworkRepository;
import network.RecordResponse;
import q10.ServiceLocator;
import records.RecordSource;
import rp.CommentsView;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velvitro.reader.favorites.model.network.FavoritesServices;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.utils.network.exceptions.ResponseException;

/**
 * The record screen's requests to the library's server, for RecordDetailPresenter. Every answer
 * comes back on the main thread through the callback given (the presenter itself).
 * What each call does is what the record screen asks of it:
 * loadRecordForScreen loads the record (the screen's first request, with where it was opened from) and
 * the last items of its RSS feed, if it has one;
 * placeHold places a hold of the record (or of one of its issues or editions);
 * cancelHold cancels the member's hold of the record; borrow borrows the record;
 * loadRecord reads the counts again for an issue picked; loadRelations reads the record's counts,
 * reviews and the recommendations; loadContent finds a sample to open and loadPhysicalContent the
 * physical copies; loadContentUrl finds the address its content opens at.
 * Tags are where the member came to the record from (a RecordSource value): the record's loans
 * and holds are sent "from" the last tag given. Loans, holds and openings still in flight are the
 * pending requests, which the screen may drop.
 */
public class RecordRemote {

    private static final String MEDIA_FORMAT = "android";
    private static final String HOLDS_PAGE = "100";
    /** How many of an RSS record's last items its carousel shows. */
    private static final int RSS_CAROUSEL = 10;

    private final RecordServices recordServices;
    private final FavoritesServices favorites;
    private final ServiceFactory services;
    private final NetworkRepository network;
    private final SessionStore session = ServiceLocator.lazy(SessionStore.class).getValue();
    private final CompositeSubscription pending = new CompositeSubscription();
    private final Map<String, String> tags = new HashMap<>();

    public RecordRemote(Context context) {
        services = new ServiceFactory(context);
        network = new NetworkRepository(context);
        recordServices = RetrofitProvider.getInstance().createDefaultRetrofit().create(RecordServices.class);
        favorites = services.getFavoritesServices();
    }

    /**
     * Loads the record for the screen. A format that is where the member came from (a RecordSource
     * value) is kept as the record's tag.
     */
    public void loadRecordForScreen(String recordId, String rssId, String rssTitle, String coverUrl, String author,
                          String children, String format, boolean preview, CarouselCallback callback) {
        if (isSource(format)) {
            addTag(recordId, format);
        }
        onMain(recordServices.getRecord(recordId, session.getUserId()), response -> {
            if (response == null || response.getRecordId() == null) {
                callback.onEmptyState();
                return;
            }
            callback.onRecordLoaded(response);
            onMain(recordServices.getRssItems(response.getRecordId(), 0, RSS_CAROUSEL), items -> {
                if (items.getTotal() > 0) callback.onRssLoaded(response, items);
            }, error -> callback.onRequestError(error.getMessage(), ActionType.CAROUSEL));
            if (new BookInfoFormat(response.getFormatCode()).isImage()) {
                onMain(network.loanStreamImages(response.getRecordId()).toObservable(), callback::setCatalogItems,
                        error -> callback.onRequestError(error.getMessage(), ActionType.CAROUSEL));
            }
        }, error -> callback.onRequestError(error.getMessage(), ActionType.RECORD));
    }

    private static boolean isSource(String value) {
        for (RecordSource source : RecordSource.values()) {
            if (source.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Places a hold of the record for the member; series and edition name the item held. */
    public void placeHold(String recordId, String series, String edition, CarouselCallback callback) {
        Map<String, String> params = requestParams(recordId, series);
        if (edition != null && !edition.isEmpty()) {
            params.put("edition", edition);
        }
        track(network.hold(recordId, null, params).toObservable(),
                result -> callback.onActionDone(ActionType.CHECKOUT_HOLD),
                error -> callback.onRequestError(refusal(error), ActionType.CHECKOUT_HOLD));
    }

    /** Cancels the member's hold of the record. */
    public void cancelHold(String recordId, CarouselCallback callback) {
        onMain(cancelHoldOf(recordId), result -> callback.onActionDone(ActionType.CANCEL_HOLD),
                error -> callback.onCancelHoldError());
    }

    /**
     * Cancels the member's hold of an external catalogue's record, then reads its counts again
     * (a record the member no longer holds is only read again).
     */
    public void cancelHoldAndReload(String recordId, CarouselCallback callback) {
        onMain(cancelHoldOf(recordId).flatMap(result -> recordServices.getRecord(recordId, session.getUserId())),
                response -> callback.onCatalogDataLoaded(response, response.isExternalCatalog()),
                error -> callback.onCancelHoldError());
    }

    private Observable<Object> cancelHoldOf(String recordId) {
        return services.getHoldsServices().getHoldsList(session.getUserId(), "0", HOLDS_PAGE)
                .flatMap(holds -> {
                    for (Hold hold : holds) {
                        if (recordId.equals(hold.getRecordId())) {
                            return recordServices.cancelHold(hold.getId());
                        }
                    }
                    return Observable.just((Object) recordId);
                });
    }

    /** Borrows the record (or the item of it given) for the member. */
    public void borrow(Record record, String item, CarouselCallback callback) {
        Map<String, String> params = requestParams(record.getRecordId(), item);
        track(network.checkout(record.getRecordId(), params).toObservable(),
                result -> {
                    // kept as the checkout subscribers keep a loan, under the key the record's button looks up
                    BookRecord loan = new BookRecord(result);
                    new BookStore().saveBookRecord(loan.copy(record.getRecordId() + (item == null || item.isEmpty() ? "" : "_" + item),
                            loan.getResourceId(), loan.getFormat(), loan.getUrl(), loan.getFilePath(), loan.getStreams(), loan.getFileSize()));
                    callback.onLoanStatus();
                },
                error -> callback.onRequestError(refusal(error), ActionType.LOAN));
    }

    /** The app's own text for a loan or hold the server refused (its error code is in its reply). */
    private static String refusal(Throwable error) {
        if (error instanceof ResponseException) {
            ResponseException reply = (ResponseException) error;
            return new CheckoutErrors(reply.getStatusCode(), reply.getMessage()).toString();
        }
        return error.getMessage();
    }

    private Map<String, String> requestParams(String recordId, String item) {
        // NetworkRepository adds the member's patronId itself
        Map<String, String> params = new HashMap<>();
        if (item != null && !item.isEmpty()) {
            params.put("format", item);
            params.put("issueDate", item);
        }
        if (tags.containsKey(recordId)) {
            params.put("from", tags.get(recordId));
        }
        return params;
    }

    /** Reads the record's counts and availability again when the member picks one of its issues. */
    public void loadRecord(String recordId, String item, CarouselCallback callback) {
        onMain(recordServices.getRecord(recordId, session.getUserId()),
                response -> callback.onCatalogDataLoaded(response, response.isExternalCatalog()),
                error -> callback.onRequestError(error.getMessage(), ActionType.RECORD));
    }

    /** Reads the record's counts, rating and reviews, and the recommendations for the member. */
    public void loadRelations(String recordId, CarouselCallback callback) {
        onMain(recordServices.getRecord(recordId, session.getUserId()), response -> {
            callback.onCatalogDataLoaded(response, response.isExternalCatalog());
            if (response.getComments() != null && callback instanceof CommentsView) {
                ((CommentsView) callback).onReviewsLoaded(response.getComments());
            }
        }, error -> callback.onRequestError(error.getMessage(), ActionType.RECORD));
        onMain(recordServices.getRecommendations(session.getUserId()), list -> {
            List<RecordSummary> entries = new ArrayList<>();
            for (RecordResponse entry : list) {
                if (!recordId.equals(entry.getRecordId())) {
                    entries.add(new RecordSummary(entry.getRecordId(), entry.getTitle(), entry.getAuthor(),
                            entry.getImageUrl(), entry.getFormatCode()));
                }
            }
            callback.onCarouselLoaded(entries, CarouselType.RECOMMENDATIONS);
        }, error -> callback.onRequestError(error.getMessage(), ActionType.CAROUSEL));
    }

    public void loadRate(String recordId, CarouselCallback callback) {
        onMain(recordServices.getRecord(recordId, session.getUserId()), response -> callback.onRateLoaded(response.getRatings()),
                error -> callback.onRequestError(error.getMessage(), ActionType.RECORD));
    }

    /** Finds a sample of the record's content to open. */
    public void loadContent(String recordId, String item, CarouselCallback callback) {
        onMain(recordServices.getRecordMedia(recordId, MEDIA_FORMAT), media -> {
            RecordMediaInfo file = firstFile(media);
            if (file != null) {
                callback.onSampleFound(file.getName(), new LinkInfo(file.getUrl()));
            } else {
                callback.onRequestError(null, ActionType.PREVIEW);
            }
        }, error -> callback.onRequestError(error.getMessage(), ActionType.PREVIEW));
    }

    /** The record's physical copies in the libraries; an item with a date and no library is one of a
     *  magazine's fascicles (issues), shown under the year of its date; an item with neither library
     *  nor date is a record that descends from it. */
    public void loadPhysicalContent(String recordId, String edition, CarouselCallback callback) {
        onMain(recordServices.getRecordItems(recordId, null), items -> callback.onPhysicalItemsLoaded(toDetails(recordId, items)),
                error -> callback.onRequestError(error.getMessage(), ActionType.RECORD));
    }

    private static RecordDetails toDetails(String recordId, ItemRaw raw) {
        List<RecordDetails.PhysicalCopy> copies = new ArrayList<>();
        List<RecordDetails.Fascicle> issues = new ArrayList<>();
        List<RecordDetails.DescendantItem> descendants = new ArrayList<>();
        if (raw.getItems() != null) {
            for (ItemRaw.Item item : raw.getItems()) {
                if (item.getBranch() == null && item.getDate() != null) {
                    String year = item.getDate().length() >= 4 ? item.getDate().substring(0, 4) : item.getDate();
                    issues.add(new RecordDetails.Fascicle(item.getId(), item.getTitle(), year));
                } else if (item.getBranch() == null) {
                    descendants.add(new RecordDetails.DescendantItem(item.getId(), item.getTitle()));
                } else {
                    HashMap<String, String> fields = new HashMap<>();
                    if (item.getBarcode() != null) fields.put("barcode", item.getBarcode());
                    if (item.getCallNumber() != null) fields.put("callNumber", item.getCallNumber());
                    copies.add(new RecordDetails.PhysicalCopy(item.getId(), recordId, item.getBranch(),
                            item.getLocation(), statusOf(item.getStatus()), item.getDate(), fields));
                }
            }
        }
        return new RecordDetails(copies, issues, descendants);
    }

    private static HoldStatus statusOf(String status) {
        for (HoldStatus value : HoldStatus.values()) {
            if (value.name().equalsIgnoreCase(status)) {
                return value;
            }
        }
        return null;
    }

    /** Finds the address the record's content opens at. */
    public void loadContentUrl(String recordId, CarouselCallback callback) {
        track(recordServices.getRecordMedia(recordId, MEDIA_FORMAT), media -> {
            RecordMediaInfo file = firstFile(media);
            if (file != null) {
                callback.onOpenUrl(file.getUrl());
            } else {
                callback.onExternalLinkError();
            }
        }, error -> callback.onRequestError(error.getMessage(), ActionType.OPEN));
    }

    private static RecordMediaInfo firstFile(List<RecordMediaInfo> media) {
        if (media != null) {
            for (RecordMediaInfo file : media) {
                if (file.getUrl() != null && !file.getUrl().isEmpty()) {
                    return file;
                }
            }
        }
        return null;
    }

    public void addFavorite(String recordId, CarouselCallback callback) {
        Map<String, String> fields = new HashMap<>();
        fields.put("resourceId", recordId);
        onMain(favorites.postFavorite(session.getUserId(), fields), result -> callback.onActionDone(ActionType.FAVORITE),
                error -> callback.onRequestError(error.getMessage(), ActionType.FAVORITE));
    }

    public void removeFavorite(String recordId, CarouselCallback callback) {
        onMain(favorites.deleteFavoritesList(session.getUserId(), recordId), result -> callback.onActionDone(ActionType.FAVORITE),
                error -> callback.onRequestError(error.getMessage(), ActionType.FAVORITE));
    }

    public void followAuthor(String userId, String author, FollowCallback callback) {
        onMain(recordServices.followAuthor(userId, author), callback::onSuccess, callback::onError);
    }

    /** Reports the author the member no longer follows, from the time it was done. */
    public void unfollowAuthor(String userId, String author, UnfollowCallback callback) {
        onMain(recordServices.unfollowAuthor(userId, author),
                authors -> callback.onSuccess(new FollowedAuthorResponse(userId, author, System.currentTimeMillis())),
                callback::onError);
    }

    /** The record's loans and holds go "from" this source from now on. */
    public void addTag(String recordId, String label) {
        tags.put(recordId, label);
    }

    public void removeTag(String recordId, String label) {
        if (label.equals(tags.get(recordId))) {
            tags.remove(recordId);
        }
    }

    public boolean hasPendingRequest() {
        return pending.hasSubscriptions();
    }

    /** Drops the loans, holds and openings still in flight; their answers are not reported. */
    public void clearPendingRequest() {
        pending.clear();
    }

    private <T> void track(Observable<T> request, Action1<T> onResult, Action1<Throwable> onError) {
        Subscription[] subscription = new Subscription[1];
        subscription[0] = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    if (subscription[0] != null) {
                        pending.remove(subscription[0]);
                    }
                })
                .subscribe(onResult, onError);
        if (!subscription[0].isUnsubscribed()) {
            pending.add(subscription[0]);
        }
    }

    private static <T> void onMain(Observable<T> request, Action1<T> onResult, Action1<Throwable> onError) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }
}
