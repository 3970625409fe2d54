/*
 * Loads the session user's recommended records and passes them to a RecommendedContract through
 * LoadListSubscriber, keeping only records whose availability lookup reports items and a positive
 * count. shareRecord sends a checkout of a book for the same user, answered through
 * CheckoutResultSubscriber. Services come from the shared RetrofitProvider, a NetworkRepository,
 * and one ServiceFactory per checked record.
 */
package app.recommended;

import android.content.Context;

import availability.RecordAvailability;

import books.Book;

import app.network.RetrofitProvider;

import contract.RecommendedContract;

import di.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.NetworkRepository;

import velvitro.reader.recommended.model.network.RecommendedServices;

import recommendations.RecommendationItem;

import records.RecordSource;

import rx.i_2;

import schedulers.AppSchedulers;

import app.network.services.ServiceFactory;

import app.library.repository.SessionStore;

import checkout.subscribers.CheckoutResultSubscriber;
import checkout.subscribers.LoadListSubscriber;

public class RecommendedRecords {
    private final RetrofitProvider retrofit;
    private final NetworkRepository recordRepository;
    private final Context context;
    /**
     * Resolved once when the object is built; each request reads the user id from it at call time.
     */
    private final SessionStore session = ServiceLocator.inject(SessionStore.class).getValue();

    public RecommendedRecords(Context context) {
        this.context = context;
        this.retrofit = RetrofitProvider.getInstance();
        this.recordRepository = new NetworkRepository(context);
    }

    /**
     * Ignores the error and returns a freshly constructed RecordAvailability, so a failed lookup
     * for one record is judged by the check in filterAvailableRecords instead of failing the whole
     * list.
     */
    private RecordAvailability availabilityPlaceholder(Throwable throwable) {
        return new RecordAvailability();
    }

    /**
     * A failed recommendation request is passed on to the subscriber as an error rather than a list.
     */
    private i_2<List<RecommendationItem>> listPlaceholder(Throwable throwable) {
        throw new RuntimeException(throwable);
    }

    private i_2<List<RecommendationItem>> filterAvailableRecords(List<RecommendationItem> records) {
        List<RecommendationItem> availableRecords = new ArrayList<>();
        for (RecommendationItem record : records) {
            ServiceFactory factory = new ServiceFactory(context);
            // Each record's availability is fetched inside the loop, with its record id and the
            // session user id, before the next record is checked.
            RecordAvailability recordDetail = factory.getRecordServices()
                    .getRecordAvailability(record.getRecordId(), session.getUserId())
                    .n(this::availabilityPlaceholder)
                    .u()
                    .b();

            // A record is kept only when its availability has at least one item and a positive
            // count; two items with a count of 0 drop it. Kept records stay in their original
            // order.
            if (recordDetail.getItems().size() > 0 && recordDetail.getCount() > 0) {
                availableRecords.add(record);
            }
        }
        return i_2.h(availableRecords);
    }

    private RecommendedServices getRecommendedServices() {
        return retrofit.createDefaultRetrofit()
                .create(RecommendedServices.class);
    }

    public void shareRecord(Book book, RecommendedContract callback) {
        Map<String, String> checkout = new HashMap<>();
        // The checkout body sends the session user as patronId and the record screen as the from
        // source.
        checkout.put("patronId", session.getUserId());
        checkout.put("from", RecordSource.RECORD_SCREEN.getValue());

        recordRepository.checkout(book.getRecordId(), checkout)
                .k(AppSchedulers.mainThread())
                .s(new CheckoutResultSubscriber(book, callback));
    }

    public void loadRecommendedRecords(RecommendedContract callback) {
        // Errors go through listPlaceholder and the list through filterAvailableRecords, and the
        // main-thread scheduler is applied before LoadListSubscriber is attached.
        getRecommendedServices()
                .recommended(session.getUserId())
                .l(this::listPlaceholder)
                .g(this::filterAvailableRecords)
                .k(AppSchedulers.mainThread())
                .s(new LoadListSubscriber(callback));
    }
}
