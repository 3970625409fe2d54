package io.audioengine.mobile;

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
        // The events are copied into a new array here, so later changes to the list are not seen.
        // A null list throws.
        mEvents = events.toArray();
    }

    @kc.c_2("udid")
    String mUuID;

    @kc.c_2("audioengine")
    AudioEngineInfo mAudioEngineInfo;

    @kc.c_2("system")
    SystemInfo mSystemInfo;

    @kc.c_2("events")
    Object[] mEvents;
}
