/*
 * Adapts a single Crypto instance to the CipherProvider interface. The byte-array methods encrypt
 * or decrypt a whole buffer in one call, and the stream methods wrap a caller's stream so data is
 * transformed as it passes through. Decryption needs the same Entity that was used to encrypt.
 */
package app.loan2

import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A class used for encrypting SecureFileCache entities
 */
class CryptoWrapper(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary): CipherProvider {
    /**
     * Built once from the given key chain and native library, and shared by all five methods.
     */
    private val crypto: Crypto = Crypto(keyChain, nativeCryptoLibrary)

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream {
        return crypto.getCipherInputStream(cipherStream, entity)
    }

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encrypt(plainTextBytes: ByteArray, entity: Entity): ByteArray {
        return crypto.encrypt(plainTextBytes, entity)
    }

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decrypt(cipherTextBytes: ByteArray, entity: Entity): ByteArray {
        return crypto.decrypt(cipherTextBytes, entity)
    }

    /**
     * The parameter is the destination: bytes written to the returned stream go into it encrypted.
     * The caller closes the returned stream to finish the output.
     */
    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream {
        return crypto.getCipherOutputStream(cipherStream, entity)
    }

    override fun isAvailable(): Boolean {
        return crypto.isAvailable
    }
}
