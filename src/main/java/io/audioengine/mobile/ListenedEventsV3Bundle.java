/*
 * Gson upload envelope that pairs a device id, engine versions and system info with V3 events. The
 * constructor copies the list into an Object array, so later changes to the list are not sent; a
 * null list throws NullPointerException.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Do not obfuscate!
 */
class ListenedEventsV3Bundle {

    ListenedEventsV3Bundle(String uuID, AudioEngineInfo audioEngineInfo, SystemInfo systemInfo,
                           List<ListenedEventV3> events) {
        mUuID = uuID;
        mAudioEngineInfo = audioEngineInfo;
        mSystemInfo = systemInfo;
        mEvents = events.toArray();
    }

    @SerializedName("udid")
    String mUuID;

    @SerializedName("audioengine")
    AudioEngineInfo mAudioEngineInfo;

    @SerializedName("system")
    SystemInfo mSystemInfo;

    @SerializedName("events")
    Object[] mEvents;
}
