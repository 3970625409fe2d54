package app.api;

import app.network.RetrofitProvider;
import velvitro.reader.settings.model.network.PatronsConfigService;

/**
 * The library server's member (patron) endpoints, on the library the app is signed in to.
 */
public class PatronsApi {

    /** A service for the library's current address (built again on each call). */
    public PatronsConfigService getService() {
        return RetrofitProvider.getInstance().createDefaultRetrofit().create(PatronsConfigService.class);
    }
}
