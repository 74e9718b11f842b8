/*
 * Keeps passcode state split between preferences and a file. The preferences hold a has-passcode
 * flag, the saved passcode length, the last-authentication time and an authentication counter,
 * while the encrypted passcode bytes live in a file named "passCode" in the app's internal files
 * directory. loadPasscode reads that file, falls back to a copy on external storage and moves it
 * inward, and reports a missing file as tampering whenever the flag says a passcode exists.
 */
package app.session

import android.os.Environment
import app.drawing.recordException
import app.prefs.PrefsBase
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.utils.PasscodeTamperedException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PasscodeStore constructor(application: GlobalApplication) : PrefsBase(application) {

    private val filesDir: File

    init {
        this.filesDir = application.filesDir
    }

    /**
     * @throws PasscodeTamperedException
     */
    @Throws(PasscodeTamperedException::class)
    fun loadPasscode(): ByteArray? {
        val file = File(filesDir, "passCode")
        // Three cases: the internal file exists and is read; the flag is set but the file is gone,
        // so the external copy is tried; no flag means no passcode and null.
        return if (file.exists()) {
            readFile(file)
        } else if (hasPasscode()) {
            var passwordFile: ByteArray? = null
            try {
                val path = Environment.getExternalStorageDirectory().absolutePath + "/sn" + application.componentInstance.groupId + "/"
                val f = File(path, "passCode")
                if (f.exists()) {
                    passwordFile = readFile(f)
                    // A non-empty external copy is written into internal storage so later loads
                    // take the first branch.
                    if (passwordFile.size != 0) {
                        savePasscode(passwordFile)
                        return passwordFile
                    }
                }
            } catch (ignored: Exception) {
            }

            // Reached when the external copy is missing, empty or unreadable, since any exception
            // above is swallowed.
            throw PasscodeTamperedException()
        } else {
            null
        }
    }

    fun markAuthenticated() {
        putLong(LAST_AUTH, System.currentTimeMillis())
        clearAuthCounter()
    }

    fun incrementAuthCounter(): Int {
        // Counts from 0 when unset, so the first call returns 1.
        val newCount = getAuthCounter() + 1
        putInt(AUTH_COUNTER, newCount)
        return newCount
    }

    fun setPasscode(passcode: ByteArray?) {
        // The length configured at this moment is what storedPasscodeLength returns later, even if
        // the configuration changes afterwards.
        val length = passcodeLength
        if (passcode == null) {
            removeKeys(PASSCODE, PASSCODE_LENGTH)
        } else {
            putBoolean(PASSCODE, true)
            putInt(PASSCODE_LENGTH, length)
        }
        savePasscode(passcode)
    }

    fun clearPasscode() {
        setPasscode(null)
        clearAuthCounter()
        clearLastAuthentication()
    }

    private fun clearAuthCounter() {
        removeKeys(AUTH_COUNTER)
    }

    private fun clearLastAuthentication() {
        removeKeys(LAST_AUTH)
    }

    private val passcodeLength: Int
        get() = application.componentInstance.passcodeLength

    fun getLastAuthentication(): Long {
        return readLongOr(LAST_AUTH, 0)
    }

    val storedPasscodeLength: Int
        get() = readInt(PASSCODE_LENGTH) ?: passcodeLength

    fun getAuthCounter(): Int {
        return readIntOr(AUTH_COUNTER, 0)
    }

    fun hasPasscode(): Boolean {
        return anyBooleanTrue(PASSCODE)
    }

    /**
     * @throws PasscodeTamperedException
     */
    private fun readFile(file: File): ByteArray {
        try {
            ByteArrayOutputStream().use { bos ->
                FileInputStream(file).use { fis ->
                    val data = ByteArray(512)
                    var count: Int

                    count = fis.read(data)
                    while (count != -1) {
                        bos.write(data, 0, count)
                        count = fis.read(data)
                    }
                }
                return bos.toByteArray()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            e.recordException()
            // Any read error is reported as tampering, so callers cannot tell it apart from a
            // missing passcode file.
            throw PasscodeTamperedException()
        }

    }

    private fun savePasscode(data: ByteArray?) {
        if (data != null) {
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }
            val file = File(filesDir, "passCode")
            // An existing file is deleted and recreated before writing, and write failures are
            // only printed, never passed to the caller.
            if (file.exists()) {
                file.delete()
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.recordException()
                }

            }
            try {
                FileOutputStream(file).use { it.write(data) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            val file = File(filesDir, "passCode")
            if (file.exists()) {
                file.delete()
            }
        }
    }

    companion object {
        private const val LAST_AUTH = "last_authentication"
        private const val AUTH_COUNTER = "authentication_counter"
        private const val PASSCODE = "pass_code"
        private const val PASSCODE_LENGTH = "pass_code_length"
    }
}
