// Stand-in for the streaming audiobook SDK's AudioEngineException: the error AudioEngine and its engines throw, an
// AudioEngineEvent that is an error.
package io.audioengine.mobile

class AudioEngineException(message: String?) : AudioEngineEvent(isError = true, message = message)
