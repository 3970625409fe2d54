/*
 * Loads a keystore from the asset default_values during construction, unlocked with a password
 * read from a raw resource, and reads named keys from it as char arrays. Each public getter passes
 * one alias to loadKey, and the KeyGenManager overrides route to those getters, so every key read
 * opens the raw resource again for the password.
 */
package app.keystore

import android.content.Context
import es.velvitro.eleo.R
import keygen.KeyGenManager
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

class KeyStoreHelper(private val context: Context) : KeyGenManager {

    /**
     * Default-type keystore, empty until loadKeyStore runs in init; any exception from the load
     * propagates out of the constructor.
     */
    private var keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

    init {
        loadKeyStore()
    }

    private fun readKeyMaterial(): CharArray {
        try {
            // The first byte of the raw resource gives the number of bytes to read
            val resourceStream = context.resources.openRawResource(R.raw.background_example)
            val buffer = ByteArray(resourceStream.read())
            val len = context.resources.openRawResource(R.raw.background_example).read(buffer)
            // Each byte read becomes one char, and only the len bytes the second stream actually
            // read are copied.
            val result = CharArray(len)
            for (i in 0 until len) {
                result[i] = buffer[i].toChar()
            }
            return result
        } catch (e: IOException) {

        }
        // Reached only after an IOException, giving an empty password.
        return CharArray(0)
    }

    /**
     * Copies the key's encoded bytes into chars one per byte; the four caught throwables give an
     * empty array instead of a key.
     */
    private fun loadKey(keyName: String): CharArray {
        val keystorePass: CharArray = readKeyMaterial()
        return try {
            val appKey = keyStore.getKey(keyName, keystorePass).encoded
            val result = CharArray(appKey.size)
            for (i in appKey.indices)
                result[i] = appKey[i].toChar()
            result
        } catch (e: StackOverflowError) {
            CharArray(0)
        } catch (e: KeyStoreException) {
            CharArray(0)
        } catch (e: NoSuchAlgorithmException) {
            CharArray(0)
        } catch (e: UnrecoverableKeyException) {
            CharArray(0)
        }
    }

    private fun loadKeyStore() {
        val keyStorePass = readKeyMaterial()
        keyStore.load(context.assets.open("default_values"), keyStorePass)
    }

    fun getAppKey() : CharArray {
        return loadKey("app")
    }

    fun getQuanerelKey() : CharArray {
        val packageName = context.packageName
        val key: CharArray
        // Package names containing this marker read the quanerel_test alias, all others quanerel.
        if (packageName.contains("odilotest")) {
            key = loadKey("quanerel_test")
        } else {
            key = loadKey("quanerel")
        }
        return key
    }

    fun getOpacKey() : CharArray {
        return loadKey("opac")
    }

    fun getEzproxyKey() : CharArray {
        return loadKey("ezproxy")
    }

    fun getWaldoPasswordKey() : CharArray {
        return loadKey("waldo_password")
    }

    fun getPreferencesKey() : CharArray {
        return loadKey("preferences")
    }


    fun getWaldoKeyHash() : CharArray {
        return loadKey("waldo_key_hash")
    }

    /**
     * The interface names map to aliases: primary is app, secondary opac, tertiary ezproxy and
     * keyChars waldo_password.
     */
    override fun preferencesKey(): CharArray = getPreferencesKey()

    override fun quanerelApiKey(): CharArray = getQuanerelKey()

    override fun primaryKey(): CharArray = getAppKey()

    override fun secondaryKey(): CharArray = getOpacKey()

    override fun tertiaryKey(): CharArray = getEzproxyKey()

    override fun keyChars(): CharArray = getWaldoPasswordKey()
}
