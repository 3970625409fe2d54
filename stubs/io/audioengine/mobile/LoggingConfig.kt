// Stand-in for the streaming audiobook SDK's LoggingConfig: the tag and version the SDK's log lines carry, and the
// configuration whose log level decides what is written.
package io.audioengine.mobile

class LoggingConfig(val tag: String, val version: String, val config: AudioEngineConfig)
