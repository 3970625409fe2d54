package velvitro.reader.logIn.model.network;

import device.DeviceRegistration;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit interface for adding and removing a device registration. Both calls send the same
 * request body to the same path and differ only in HTTP method.
 */
public interface RegistrationNetworkService {

    /**
     * Used to unregister a user device
     */
    @HTTP(method = "DELETE", path = "/registrations", hasBody = true)
    Observable<String> deleteRegistrationDevice(@Body DeviceRegistration registrationRequest);

    /**
     * Used to register a user device
     */
    @POST("/registrations")
    Observable<String> postRegistrationDevice(@Body DeviceRegistration registrationRequest);

}
