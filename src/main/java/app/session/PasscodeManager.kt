/*
 * Sets and verifies a numeric passcode without keeping it in plain form. setPasscode validates the
 * input, hashes it with SHA-256, encrypts the digest under the entity "snpc" and hands the bytes
 * to PasscodeStore. verifyPasscode hashes the attempt and compares it with the decrypted stored
 * digest. isAuthRequired combines login state, the stored last-authentication time and a company
 * setting to decide when to ask again.
 */
package app.session

import app.loan2.CipherProvider
import app.logging.AnalyticsTracker
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.cipher.NativeGCMCipherException
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.utils.PasscodeTamperedException
import com.ralmetia.loans.client.AppResources.R
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class PasscodeManager(private val application: GlobalApplication, private val passcodeStore: PasscodeStore, private val sessionStorage: SessionStorage, private val logUtils: AnalyticsTracker) {

    private lateinit var crypto: CipherProvider

    val isAuthRequired: Boolean
        get() {
            // A logged-out user never needs the passcode. With a passcode set, the company setting
            // is not consulted; a last authentication older than passcodeTimeout milliseconds, or
            // never recorded (read as 0), requires it.
            if (!sessionStorage.isLoggedIn) return false
            // Either the passcode timeout has elapsed OR company requires auth.
            if (passcodeStore.hasPasscode()) {
                if (passcodeStore.getLastAuthentication() < System.currentTimeMillis() - this.passcodeTimeout)
                    return true
            }
            else if (sessionStorage.anyBooleanTrue("company_requires_authentication"))
                return true

            return false
        }

    val isPasscodeSet: Boolean
        get() = passcodeStore.hasPasscode()

    /**
     * @throws PasscodeTamperedException
     */
    private fun decryptPasscode(ba: ByteArray?): ByteArray? {
        try {
            // A missing or empty blob is treated like a failed GCM check, as tampering.
            if (ba == null || ba.isEmpty()) {
                throw PasscodeTamperedException()
            }
            initCrypto()
            return crypto.decrypt(ba, Entity("snpc"))
        } catch (ce: NativeGCMCipherException) {
            throw PasscodeTamperedException(ce)
        } catch (e: KeyChainException) {
            e.printStackTrace()
            logUtils.recordError(e)
        } catch (e: CryptoInitializationException) {
            e.printStackTrace()
            logUtils.recordError(e)
        } catch (e: IOException) {
            e.printStackTrace()
            logUtils.recordError(e)
        }

        // Keychain, initialization and I/O failures end here, so verifyPasscode compares its
        // digest against null and returns false.
        return null
    }

    private fun sha256Digest(inputString: String): ByteArray {
        try {
            val md = MessageDigest.getInstance("SHA-256")
            // A missing algorithm yields an empty array instead of an exception.
            md.update(inputString.toByteArray(Charset.forName("US-ASCII")), 0, inputString.length)
            return md.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return byteArrayOf()
        }

    }

    private fun encryptPasscode(data: String): ByteArray {
        try {
            initCrypto()
            // Unavailable libraries are only logged and encryption is still tried; any failure
            // reaches the caller as a RuntimeException.
            if (!crypto.isAvailable()) logUtils.recordError(Throwable("Error Loading Crypto Libraries"))
            return crypto.encrypt(sha256Digest(data), Entity("snpc"))
        } catch (e: Throwable) {
            e.printStackTrace()
            logUtils.recordError(e)
            throw RuntimeException(e)
        }
    }

    private val passcodeTimeout: Int
        get() = application.resources.getInteger(R.integer.passcode_timeout)

    private fun initCrypto() {
        // Builds a new provider on every call, with keys held by a shared-preferences keychain;
        // encrypt and decrypt must use the same Entity name to read each other's output.
        crypto = CipherProvider.FACTORY.create(SharedPrefsBackedKeyChain(application), SystemNativeCryptoLibrary())
    }

    private fun isValidPasscode(passcode: String?): Boolean {
        var passcode = passcode ?: return false
        // Trims spaces and control characters, so " 1234 " checks as "1234"; the length must equal
        // the length saved with the current passcode, or the configured length if none was saved.
        passcode = passcode.trim { it <= ' ' }
        return passcode.isNotEmpty() && passcode.length == passcodeStore.storedPasscodeLength && Regex("[0-9]+").matches(passcode) // no letters
    }

    /**
     * Only clears the stored passcode; PasscodeStore.clearPasscode would also reset the counter
     * and the last-authentication time.
     */
    fun clearPasscode() {
        passcodeStore.setPasscode(null)
    }

    fun setPasscode(passcode: String) {
        // Invalid input is dropped without any signal to the caller.
        if (!isValidPasscode(passcode)) return
        val enc = encryptPasscode(passcode)
        passcodeStore.setPasscode(enc)
    }

    /**
     * @throws PasscodeTamperedException
     */
    @Throws(PasscodeTamperedException::class)
    fun verifyPasscode(s: String): Boolean {
        if (!isValidPasscode(s)) return false
        try {
            val tryPass = sha256Digest(s)
            val currentPass = decryptPasscode(passcodeStore.loadPasscode())
            return Arrays.equals(tryPass, currentPass)
        } catch (e: PasscodeTamperedException) {
            e.printStackTrace()
            logUtils.recordError(e)
            throw e
        }

    }
}
