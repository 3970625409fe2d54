package ri;

import java.util.List;

import device.Device;

/** Hears the member's activated devices as loaded, or why they could not be. */
public interface CheckoutCallback {

    void onLoansLoaded(List<Device> devices);

    void onFailure(String errorMsg);
}
