package fi;

import android.os.Build;

/** This device as the app describes it: maker, model and Android version, read when made. */
public class DeviceInfo {

    public final String manufacturer;
    public final String model;
    public final String androidVersion;

    public DeviceInfo() {
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.androidVersion = Build.VERSION.RELEASE;
    }
}
