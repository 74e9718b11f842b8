/*
 * Runs fingerprint authentication tied to an AES key in the Android keystore that can be used only
 * after the user authenticates. startListening checks isAvailable, creates a new
 * CancellationSignal, then builds a CryptoObject through createCryptoObject, createCipher and
 * getOrCreateKey and passes it with authCallback to FingerprintManager.authenticate. stopListening
 * cancels that signal and clears it. The signal is the only mutable state and is shared by these
 * two calls, so stopListening does something only after a startListening call has passed the
 * availability check.
 */
package app.session

import android.annotation.TargetApi
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.drawing.recordException
import app.logging.AnalyticsTracker
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * Wrapper around FingerprintManager APIs that manages the CancellationSignal of the fingerprint
 * scanner listener.
 *
 * Call [startListening] to begin listening for fingerprint swipes; results arrive at
 * [authCallback]. Call [stopListening] to cancel the listening operation.
 */
@TargetApi(23)
class FingerprintAuthenticator(
    private val logUtils: AnalyticsTracker,
    private val fingerprintManager: FingerprintManager?,
    private val authCallback: FingerprintManager.AuthenticationCallback
) {

    companion object

    /**
     * Null means no listen is in progress, so calling stopListening again does nothing.
     */
    private var cancellationSignal: CancellationSignal? = null

    private fun createCipher(): Cipher {
        // AES/CBC/PKCS7 must match the block mode and padding the key is generated with in
        // getOrCreateKey, or init rejects the key.
        val cipher = Cipher.getInstance(
            KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        try {
            cipher.init(
                Cipher.ENCRYPT_MODE,
                getOrCreateKey()
            )
        } catch (e: KeyPermanentlyInvalidatedException) {
            // A permanently invalidated key cannot be used again, so its alias is deleted and
            // getOrCreateKey generates a fresh key for a single retry. A failure on the retry is
            // not caught by the clause below and propagates. This clause must stay above the
            // general Exception clause, because the first matching clause wins.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry("SIMPLE_NEXUS_AUTH")
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        } catch (e: Exception) {
            // Any other init failure is logged and rethrown, so startListening's catch reports it
            // through authCallback.
            e.printStackTrace()
            logUtils.recordError(e)
            throw e
        }
        return cipher
    }

    @TargetApi(23)
    private fun getOrCreateKey(): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // A key is generated only when the alias is absent, so later calls reuse the same key.
        // setUserAuthenticationRequired(true) makes the cipher usable only through a successful
        // fingerprint authentication.
        return if (!keyStore.containsAlias("SIMPLE_NEXUS_AUTH")) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(KeyGenParameterSpec.Builder(
                "SIMPLE_NEXUS_AUTH",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build())
            keyGenerator.generateKey()
        } else {
            // Keystore entries here have no password, so null is passed.
            keyStore.getKey("SIMPLE_NEXUS_AUTH", null)
        }
    }


    fun isAvailable(): Boolean {
        // No manager, for example on hardware without fingerprint support, counts as unavailable.
        val manager = fingerprintManager ?: return false
        try {
            // Both hardware and at least one enrolled finger are needed. A NullPointerException
            // from the manager is treated the same as false.
            return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
        } catch (e: NullPointerException) {
            // treated as no fingerprint support
        }
        return false
    }

    fun startListening() {
        if (isAvailable()) {
            cancellationSignal = CancellationSignal()
            // Failures while building the cipher or calling authenticate are turned into
            // FINGERPRINT_ERROR_HW_UNAVAILABLE on authCallback, so callers handle them on the same
            // error path. A null message is passed as an empty string.
            try {
                fingerprintManager?.authenticate(
                    createCryptoObject(),
                    cancellationSignal,
                    0,
                    authCallback,
                    null
                )
            } catch (t: Throwable) {
                t.printStackTrace()
                t.recordException()
                authCallback.onAuthenticationError(
                    FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE,
                    t.message ?: ""
                )
            }
        }
    }

    fun stopListening() {
        // Cancels the running scan and clears the field, so a second stopListening call finds null
        // and skips.
        cancellationSignal?.apply {
            cancel()
            cancellationSignal = null
        }
    }

    /**
     * Wraps a cipher initialized with the keystore key.
     */
    private fun createCryptoObject(): FingerprintManager.CryptoObject {
        // Exceptions from createCipher propagate to startListening's catch.
        return FingerprintManager.CryptoObject(createCipher())
    }
}
