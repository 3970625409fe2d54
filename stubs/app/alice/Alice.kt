// Stand-in for the media decryptor library the app calls "Alice" (outside code no registry serves): hands out the
// one AliceClient that EncryptedDataSource reads media chunks through.
package app.alice

object Alice {
    private val client = AliceClient()

    @JvmStatic
    fun getAliceInstance(): AliceClient = client
}
