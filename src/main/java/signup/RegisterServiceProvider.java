/*
 * Keeps a base URL and builds RegisterService instances through the shared Retrofit provider.
 */
package signup;

import app.network.RetrofitProvider;

import velvitro.reader.signUp.model.network.RegisterService;

public class RegisterServiceProvider {

    private final RetrofitProvider retrofitProvider;
    private final String baseUrl;

    public RegisterServiceProvider(String baseUrl) {
        this.baseUrl = baseUrl;
        this.retrofitProvider = RetrofitProvider.getInstance();
    }

    public RegisterService createRegisterService() {
        // Each call asks the provider for a Retrofit bound to the stored base URL and creates a
        // new service from it.
        return retrofitProvider.createRetrofit(baseUrl)
                .create(RegisterService.class);
    }
}
