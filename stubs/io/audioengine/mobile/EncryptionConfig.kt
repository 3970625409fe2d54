// Stand-in for the streaming audiobook SDK's EncryptionConfig: the key a downloaded chapter was encrypted with (the
// chapter's key from its playlist), which MrCrypto decrypts it with.
package io.audioengine.mobile

class EncryptionConfig(val key: String)
