/*
 * Creates translation and wiki service clients against one base URL, read from string resources
 * when the provider is constructed. Each getter asks the shared RetrofitProvider for a Retrofit on
 * that URL and creates a new service proxy from it, so the URL cannot change after construction.
 */
package io;

import android.content.Context;

import es.velvitro.eleo.R;

import app.network.RetrofitProvider;

import velvitro.reader.reader.selectedText.model.network.ClientTranslateService;
import velvitro.reader.reader.selectedText.model.network.ClientWikiService;

public class ApiServiceProvider {

    final RetrofitProvider retrofit = RetrofitProvider.getInstance();
    private final String baseUrl;

    public ApiServiceProvider(Context context){
        this.baseUrl = context.getString(R.string.BASE_URL);
    }

    public ClientTranslateService getTranslateService() {
        return retrofit.createRetrofit(baseUrl).create(ClientTranslateService.class);
    }

    public ClientWikiService getWikiService() {
        return retrofit.createRetrofit(baseUrl).create(ClientWikiService.class);
    }
}
