/*
 * Fetches the member's activated devices from the activations service and deactivates one device.
 * Both calls run on the I/O pool and report on the main thread to a callback. Each call builds the
 * service anew from the LIBRARY_ACTIVATION_URL string resource. load also reads the current
 * library's client id and the member's id from the SessionStore in the ServiceLocator.
 */
package ri;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import activation.ActivationDeviceResponse;
import app.library.repository.SessionStore;
import cl.IDataSet;
import deactivate.DeactivateServiceProvider;
import device.Device;
import di.ServiceLocator;
import es.velvitro.eleo.R;
import mapper.DeviceMappersKt;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.deactivateDevice.model.network.DeactivateService;

/**
 * Talks to the library's activations service for the devices screen: loads the member's activated
 * devices, and deactivates one. Results come back on the main thread.
 */
public class RankingNavigationDirections {

    /**
     * Ensures the base URL ends in a slash: "host/api" becomes "host/api/", and "host/api/" is
     * kept as it is.
     */
    private DeactivateService service(Context context) {
        String url = context.getString(R.string.LIBRARY_ACTIVATION_URL);
        return new DeactivateServiceProvider().createDeactivateService(url.endsWith("/") ? url : url + "/");
    }

    public void load(CheckoutCallback callback, Context context) {
        SessionStore session = ServiceLocator.get(SessionStore.class);
        service(context).getRegistrationDevice(session.getCurrentLibrary().getClientId(), session.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activations -> {
                    // Keeps the order the server listed the activations in; an empty response
                    // still reaches onLoansLoaded, as an empty list.
                    List<Device> devices = new ArrayList<>();
                    for (ActivationDeviceResponse activation : activations) {
                        devices.add(DeviceMappersKt.toDevice(activation));
                    }
                    callback.onLoansLoaded(devices);
                }, error -> callback.onFailure(error.getMessage()));
    }

    /**
     * The device is sent under its own id, and the server's answer goes straight to onItemUpdated;
     * a failure passes the throwable's message, which can be null.
     */
    public void deactivate(LoansView callback, IDataSet device, Context context) {
        service(context).putRegistrationDevice(device.getDeviceId(), device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onItemUpdated, error -> callback.onErrorMessage(error.getMessage()));
    }
}
