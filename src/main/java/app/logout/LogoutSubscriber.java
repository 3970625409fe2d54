/*
 * Handles the outcome of a logout stream and ignores the IDataSet items it carries. On completion
 * it starts a device-deregistration request against the BASE_URL service, empties the SessionStore
 * injected by Koin, and then reports success to the LogoutView. On error it passes the exception's
 * localized message to the view, records a wrapped copy with CrashlyticsLogger, and leaves the
 * session as it is.
 */
package app.logout;

import android.content.Context;

import api.ApiClient;

import data.IDataSet;
import data.RegistrationDeviceRequest;

import es.velvitro.eleo.R;

import ht.CrashlyticsLogger;

import rx.Observer;

import app.reader.storage.AppUtils;

import app.library.repository.SessionStore;

import account.LogoutView;

public class LogoutSubscriber implements Observer<IDataSet> {

    private final LogoutView view;

    private final ApiClient service;

    private final Context context;

    public LogoutSubscriber(LogoutView view, Context context) {
        this.view = view;
        service = new ApiClient();
        this.context = context;
    }

    /**
     * Sends a fresh RegistrationDeviceRequest; its failures are only recorded with
     * CrashlyticsLogger and never reach the view.
     */
    private void unregisterDevice() {
        service.getService(context.getString(R.string.BASE_URL))
                .deleteRegistrationDevice(new RegistrationDeviceRequest())
                .r(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        //nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsLogger.recordError(AppUtils.wrapThrowable(e, LogoutSubscriber.class,
                                "deleteRegistrationDevice", "", 0));
                    }

                    @Override
                    public void onNext(String msg) {
                        //nothing to do
                    }
                });
    }

    private void clearSession() {
        ((SessionStore) org.koin.java.KoinJavaComponent.inject(SessionStore.class).getValue()).clear();
    }

    @Override
    public void onCompleted() {
        // Deregistration starts before the session is emptied and before the view hears of
        // success.
        unregisterDevice();
        clearSession();
        view.onLogoutSuccess();
    }

    @Override
    public void onError(Throwable e) {
        // getLocalizedMessage can be null for an exception built without a message, so the view
        // may receive null.
        view.onLogoutError(e.getLocalizedMessage());
        CrashlyticsLogger.recordError(AppUtils.wrapThrowable(e, LogoutSubscriber.class,
                "LogOut", "", 0));
    }

    @Override
    public void onNext(IDataSet o) {
        //nothing to do
    }
}
