/*
 * Satisfies CipherProvider without transforming data: each encrypt and decrypt call returns the
 * stream or byte array it was given, ignores the entity, and availability is always true.
 */
package app.loan2

import com.facebook.crypto.Entity
import java.io.InputStream
import java.io.OutputStream

class PassthroughCipher : CipherProvider {
    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream = cipherStream;
    override fun encrypt(plainTextBytes: ByteArray, entity: Entity): ByteArray = plainTextBytes
    override fun decrypt(cipherTextBytes: ByteArray, entity: Entity): ByteArray = cipherTextBytes
    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream = cipherStream
    override fun isAvailable(): Boolean = true;
}
