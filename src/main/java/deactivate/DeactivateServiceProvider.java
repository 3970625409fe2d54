/*
 * Builds DeactivateService clients: the constructor fetches the RetrofitProvider instance once,
 * and each call creates a Retrofit for the given base url.
 */
package deactivate;

import app.network.RetrofitProvider;

import velvitro.reader.deactivateDevice.model.network.DeactivateService;

public class DeactivateServiceProvider {

    final RetrofitProvider retrofit;

    public DeactivateServiceProvider() {
        retrofit = RetrofitProvider.getInstance();
    }

    public DeactivateService createDeactivateService(String url) {
        return  retrofit.createRetrofit(url).create(DeactivateService.class);
    }

}
