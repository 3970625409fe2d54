package velvitro.reader.deactivateDevice.model.network;

import devices.Activation;
import devices.IDataSet;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.i_2;

/**
 * Retrofit endpoints for device activations, each returned as an i_2 stream.
 */
public interface DeactivateService {

    @GET("activations")
    i_2<List<Activation>> getRegistrationDevice(@Query("clientCode") String clientCode, @Query("userId") String userId);

    @POST("activations")
    i_2<Activation> postRegistrationDevice(@Body IDataSet registrationDeviceBody);

    /**
     * The path segment comes from the code argument.
     */
    @PUT("activations/devices/{deviceId}")
    i_2<IDataSet> putRegistrationDevice(@Path("deviceId") String code, @Body IDataSet registrationDeviceBody);
}
