// Stand-in for the streaming audiobook SDK's ListeningSource: what the ListeningTracker asks the player about the
// listening it records (the device's id, where the sound goes, the screen, the speed, the SDK and system).
package io.audioengine.mobile;

interface ListeningSource {

    AudioEngineInfo getAudioEngineInfo();

    String getPathToEar();

    String getUuid();

    String getScreenState();

    String getSessionId();

    Float getSpeed();

    SystemInfo getSystemInfo();
}
