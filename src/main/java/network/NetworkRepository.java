/*
 * Gathers the app's Retrofit calls for reading progress, checkouts, holds and loan stream images,
 * each returning an RxJava Single. Every call creates a fresh service proxy from the shared
 * RetrofitProvider. The progress service uses the BASE_URL string resource and the library service
 * uses the provider's default base. The checkout and hold methods ask the SessionStore on every
 * call and send the user id when someone is logged in. Otherwise they use the endpoint variant
 * without it, so the login state at call time decides the route.
 */
package network;

import android.content.Context;

import es.velvitro.eleo.R;

import java.util.List;
import java.util.Map;

import sync.ProgressCache;
import app.network.RetrofitProvider;

import velvitro.reader.quanerel.model.network.QuanerelClient;
import velvitro.reader.library.model.network.LastReadingService;
import velvitro.reader.library.model.network.LibraryNetworkService;

import app.network.services.ServiceFactory;

import app.library.repository.SessionStore;

import q10.ServiceLocator;

import rx.Single;

import sm.Preferences;

import books.BookStore;

import results.CheckoutResult;
import progress.ProgressResponse;

import holds.HoldRequestResult;

import mi.ImageInfo;

public class NetworkRepository {


    private final Context context;
    private final Preferences preferences;
    /**
     * Fetched once from the service locator; the login state itself is asked again on each
     * request.
     */
    private final SessionStore session;
    private final RetrofitProvider retrofit;
    private final BookStore networkConfig;
    private final ProgressCache bookMapper;
    private final QuanerelClient quanerelService;
    private final ServiceFactory quanerelHelper;

    public NetworkRepository(Context context) {
        this.retrofit = RetrofitProvider.getInstance();
        this.session = ServiceLocator.lazy(SessionStore.class).getValue();
        this.preferences = new Preferences(context);
        this.networkConfig = new BookStore();
        this.bookMapper = new ProgressCache();
        this.quanerelService = new QuanerelClient();
        this.quanerelHelper = new ServiceFactory(this);
        this.context = context;
    }

    /**
     * Asks the provider for a Retrofit bound to baseUrl and creates a new service proxy from it on
     * each call, so nothing is kept between requests.
     */
    private LastReadingService createLastReadingService(String baseUrl) {
        return retrofit.createRetrofit(baseUrl).create(LastReadingService.class);
    }

    private LibraryNetworkService createLibraryService() {
        return retrofit.createDefaultRetrofit().create(LibraryNetworkService.class);
    }

    /**
     * The base URL is read from resources on each call, so it follows the current configuration.
     */
    public Single<ProgressResponse> postLastReading(ProgressResponse body) {
        return createLastReadingService(context.getString(R.string.BASE_URL)).postLastReading(body);
    }

    /**
     * A logged-in session adds the user id as the first argument; otherwise only the record and
     * params are sent.
     */
    public Single<CheckoutResult> checkout(String recordId, Map<String, String> params) {
        if (session.isLoggedIn()) {
            return createLibraryService().requestCheckout(session.getUserId(), recordId, params);
        }
        return createLibraryService().requestCheckout(recordId, params);
    }

    public Single<CheckoutResult> checkoutRss(String rss, String email, Map<String, String> options) {
        if (session.isLoggedIn()) {
            return createLibraryService().requestCheckoutRss(session.getUserId(), rss, email, options);
        }
        return createLibraryService().requestCheckoutRss(rss, email, options);
    }
    /**
     * A null or empty rss selects the plain hold endpoint, and any other value the RSS variant
     * that also sends rss. Each branch then picks the user-scoped form when logged in, giving four
     * possible requests.
     */
    public Single<HoldRequestResult> hold(String item, String rss, Map<String, String> params) {
        if ((rss == null) || rss.isEmpty()) {
            return session.isLoggedIn() ?
                    createLibraryService().requestHold(session.getUserId(), item, params) :
                    createLibraryService().requestHold(item, params);
        }
        return session.isLoggedIn() ?
                createLibraryService().requestHoldRSS(session.getUserId(), item, rss, params) :
                createLibraryService().requestHoldRSS(item, rss, params);
    }

    public Single<List<ImageInfo>> loanStreamImages(String epubId) {
        return createLibraryService().getLoanStreamImage(epubId);
    }
}
