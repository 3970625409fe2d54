package io.audioengine.mobile;

/**
 * Do not obfuscate!
 */
public class AudioEngineInfo {

    @kc.c_2("sdk_version")
    public String mSdkVersion;

    @kc.c_2("api_version")
    public String mApiVersion;

    /**
     * Both values are stored as given, and null is not rejected.
     */
    public AudioEngineInfo(String sdkVersion, String apiVersion) {
        mSdkVersion = sdkVersion;
        mApiVersion = apiVersion;
    }
}
