/*
 * Keeps images encrypted at rest. Each plain file has an encrypted copy at the same path plus
 * "_enc". loadImage decrypts to the plain path and reads the image into an OpenCV Mat.
 * encryptImage writes a Mat to disk and passes it to encryptStream. Both directions build a
 * CipherProvider from a shared-preferences key chain and use the same fixed Entity, which
 * decryption must match.
 */
package app.loan2

import app.di.scanner.DefaultSettings
import app.logging.AnalyticsTracker
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class SecureFileCache(openCVLoaderUtil: DefaultSettings,
                      private val application: GlobalApplication,
                      private val logUtils: AnalyticsTracker) {

    /**
     * Runs at construction, so it comes before every Imgcodecs call in this class.
     */
    init {
        openCVLoaderUtil.loadOpenCv()
    }

    fun decryptFile(filePath: String): Boolean {
        // An existing plain file counts as already decrypted, so the _enc copy is not read.
        if (File(filePath).exists()) {
            return true
        }
        try {
            val keyChain = SharedPrefsBackedKeyChain(application)
            val factory = CipherProvider.FACTORY
            val crypto = factory.create(keyChain, SystemNativeCryptoLibrary())
            // Reads path_enc and writes the decrypted bytes over the plain path in 1024-byte
            // chunks. Any failure, such as a missing _enc file, is logged and gives false.
            FileInputStream(filePath + "_enc").use { inputStream ->
                FileOutputStream(filePath).use { outputStream ->
                    crypto.decryptStream(inputStream, Entity("filename")).use { decryptedStream ->
                        val buffer = ByteArray(1024)
                        var read = decryptedStream.read(buffer)
                        while (read != -1) {
                            outputStream.write(buffer, 0, read)
                            read = decryptedStream.read(buffer)
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            logUtils.recordError(e)
        }
        return false
    }

    /**
     * The plain image exists on disk only while it is read; it is deleted before returning unless
     * it has no encrypted copy and could not be encrypted. If
     * decryption failed, imread finds no file and returns an empty Mat.
     */
    fun loadImage(filePath: String): Mat {
        val fp = File(filePath)
        decryptFile(filePath)

        val mat = Imgcodecs.imread(filePath)
        // Example: the first load of a.jpg with no a.jpg_enc encrypts it, and that already deletes
        // a.jpg on success. Later loads decrypt from a.jpg_enc, skip this branch, and delete a.jpg
        // below.
        if (!File("${filePath}_enc").exists()) {
            if (!encryptImage(filePath, mat)) {
                return mat
            }
        }
        fp.delete()
        return mat
    }

    fun encryptImage(filePath: String, imgMat: Mat): Boolean {
        try {
            val fp = File(filePath)
            if (fp.exists()) {
                fp.delete()
            }
            // imwrite returns false when it cannot encode or write the file, and then nothing is
            // encrypted.
            val success = Imgcodecs.imwrite(filePath, imgMat)
            return if (!success) {
                false
            } else {
                val imageFile = File(filePath)
                val imgStream = FileInputStream(imageFile)
                imgStream.use {
                    val didEncrypt = encryptStream(imgStream, filePath)
                    // The plain copy is removed only after encryption succeeds, so a failure
                    // leaves the image readable on disk.
                    if (didEncrypt) {
                        imageFile.delete()
                    }
                    didEncrypt
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logUtils.recordError(e)
            return false
        } finally {
            System.gc()
        }
    }

    /**
     * Does not close inputStream; the caller does, as encryptImage does with use. Any earlier _enc
     * copy is replaced.
     */
    fun encryptStream(inputStream: InputStream, dest: String): Boolean {
        val destFile = File("${dest}_enc")
        try {
            if (destFile.exists()) {
                destFile.delete()
            }
            destFile.createNewFile()
            val keyChain = SharedPrefsBackedKeyChain(application)
            val factory = CipherProvider.FACTORY
            val crypto = factory.create(keyChain, SystemNativeCryptoLibrary())
            // When the native crypto cannot load, the empty destination file is removed, so no
            // unusable _enc copy is left.
            if (!crypto.isAvailable()) {
                logUtils.recordError(Throwable("Error Loading Crypto Libraries"))
                destFile.delete()
                return false
            }
            val outputStream = FileOutputStream(destFile)
            outputStream.use {
                val bufferedOut = BufferedOutputStream(outputStream)
                // The nested use blocks close the cipher stream first, then the buffer, then the
                // file, so bytes the cipher stream writes on close still reach the file.
                bufferedOut.use {
                    val cipherOut = crypto.encryptStream(bufferedOut, Entity("filename"))

                    cipherOut.use({
                        var encryptedStream = it
                        StreamCopier.copyStream(inputStream, encryptedStream)
                    })
                }
            }

        } catch (noExist: Exception) {
            // Crypto and IO failures are printed and logged, InterruptedException is only printed,
            // and any other exception is neither. Every case removes the partial _enc file and
            // returns false.
            if (noExist is IOException
                    || noExist is KeyChainException
                    || noExist is CryptoInitializationException) {
                noExist.printStackTrace()
                logUtils.recordError(noExist)
            } else if (noExist is InterruptedException) {
                noExist.printStackTrace()
            }
            destFile.delete()
            return false
        }

        return true
    }
}
