/*
 * Builds the statistics Retrofit service from the shared RetrofitProvider; each call goes through
 * createDefaultRetrofit and Retrofit.create again.
 */
package app.statistics;

import app.network.RetrofitProvider;

import velvitro.reader.statistics.model.network.StatisticsService;

public class StatisticsApiProvider {
    private final RetrofitProvider client;

    public StatisticsApiProvider() {
        this.client = RetrofitProvider.getInstance();
    }

    public StatisticsService createStatisticsService() {
        return client.createDefaultRetrofit()
                .create(StatisticsService.class);
    }
}
