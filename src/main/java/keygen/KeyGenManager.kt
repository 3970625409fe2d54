package keygen

/**
 * The keys the app keeps in its key store: the one that encrypts the preferences, the streaming
 * audiobook service's API key and the app's other keys. [app.keystore.KeyStoreHelper] reads them.
 */
interface KeyGenManager {
    fun preferencesKey(): CharArray
    fun quanerelApiKey(): CharArray
    fun primaryKey(): CharArray
    fun secondaryKey(): CharArray
    fun tertiaryKey(): CharArray
    fun keyChars(): CharArray
}
