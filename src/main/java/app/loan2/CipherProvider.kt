/*
 * Declares encryption and decryption of byte arrays and streams, each call tied to an Entity. Its
 * companion builds the implementation from the device hardware name: any value other than "ranchu"
 * gets a CryptoWrapper made from the given KeyChain and NativeCryptoLibrary, and "ranchu" gets a
 * PassthroughCipher.
 */
package app.loan2

import android.os.Build
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface CipherProvider {
    fun isAvailable(): Boolean

    @Throws(KeyChainException::class, CryptoInitializationException::class, IOException::class)
    fun encrypt(plainTextBytes: ByteArray, entity: Entity): ByteArray
    @Throws(KeyChainException::class, CryptoInitializationException::class, IOException::class)
    fun decrypt(cipherTextBytes: ByteArray, entity: Entity): ByteArray

    @Throws(IOException::class, CryptoInitializationException::class, KeyChainException::class)
    fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream
    @Throws(IOException::class, CryptoInitializationException::class, KeyChainException::class)
    fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream

    /**
     * Naming the companion FACTORY still lets callers write CipherProvider.create(...) without
     * naming it.
     */
    companion object FACTORY {
        fun create(
            keyChain: KeyChain,
            nativeCryptoLibrary: NativeCryptoLibrary,
        ): CipherProvider {
            // "ranchu" is the hardware name reported by the Android emulator
            return if (Build.HARDWARE != "ranchu") {
                CryptoWrapper(keyChain, nativeCryptoLibrary)
            } else {
                // In this branch the keyChain and nativeCryptoLibrary arguments are accepted but
                // not used.
                PassthroughCipher()
            }
        }

        /**
         * Makes the same choice as create with the same arguments.
         */
        fun createDefaultProvider(
            keyChain: KeyChain,
            nativeCryptoLibrary: NativeCryptoLibrary,
        ): CipherProvider = create(keyChain, nativeCryptoLibrary)
    }
}
