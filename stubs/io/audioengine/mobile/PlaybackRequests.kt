// Stand-in for the streaming audiobook SDK's playback requests: what PlaybackEngine sends on the RequestBus and
// PlaybackRequestManager turns into player calls (PlayRequest is in the first commit).
package io.audioengine.mobile

class PausePlaybackRequest

class StopRequest

class ResumeRequest

class SeekRequest(val position: Long)

class PlayNextRequest

class PlayPreviousRequest
