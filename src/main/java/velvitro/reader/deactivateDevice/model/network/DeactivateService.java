/*
 * Declares three activation calls: a GET that lists a client's activations for a user, a POST that
 * registers a device, and a PUT that updates one device's activation by id.
 */
package velvitro.reader.deactivateDevice.model.network;

import device.Device;
import cl.IDataSet;
import activation.ActivationDeviceResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for device activations, each returned as an Observable stream.
 */
public interface DeactivateService {

    @GET("activations")
    Observable<List<ActivationDeviceResponse>> getRegistrationDevice(@Query("clientCode") String clientCode, @Query("userId") String userId);

    @POST("activations")
    Observable<Device> postRegistrationDevice(@Body IDataSet registrationDeviceBody);

    /**
     * The deviceId path segment is filled from the code argument.
     */
    @PUT("activations/devices/{deviceId}")
    Observable<IDataSet> putRegistrationDevice(@Path("deviceId") String code, @Body IDataSet registrationDeviceBody);
}
