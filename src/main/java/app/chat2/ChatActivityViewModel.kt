/*
 * Reads a file the user picked on the IO dispatcher, Base64-encodes its bytes, and publishes the
 * URI and the encoded text with its MIME type through two LiveData streams. Dependencies are
 * injected in init, before importFile can run. Each import first clears both streams, so observers
 * see null before any new values.
 */
package app.chat2

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.util.Base64
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServices
import app.drawing.LiveDataUtils
import app.logging.AnalyticsTracker
import com.ralmetia.GlobalApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatActivityViewModel(val app: Application) : AndroidViewModel(app) {

    private val pickedUriLiveData = MutableLiveData<Uri>()
    private val fileContentLiveData = MutableLiveData<Pair<String, String>>()

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var chatFileRepository: ChatUtils


    @Inject
    lateinit var serviceProvider: ApiServices

    init {
        GlobalApplication.component.inject(this)
    }

    fun getPickedUri(): LiveData<Uri> = pickedUriLiveData

    fun getContentLiveData(): LiveData<Pair<String, String>> = fileContentLiveData

    fun clearLiveData() {
        LiveDataUtils.setValue(pickedUriLiveData, null)
        LiveDataUtils.setValue(fileContentLiveData, null)
    }

    /**
     * If reading fails, the error is recorded, both streams are cleared and nothing is published.
     */
    fun importFile(uri: Uri) = viewModelScope.launch(Dispatchers.IO) {

        clearLiveData()

        val outputStream = ByteArrayOutputStream()
        val fileContents: String
        try {
            val inputStream = BufferedInputStream(app.contentResolver.openInputStream((uri)))
            val outputBase64Stream = Base64OutputStream(
                BufferedOutputStream(outputStream),
                Base64.DEFAULT
            )
            inputStream.use { input ->
                // Reads until the end of the stream, as available() may report fewer bytes.
                input.copyTo(outputBase64Stream)
                // Closing the Base64 stream flushes its final padded block into the byte buffer
                // before the finally block reads it.
                outputBase64Stream.close()
            }
        } catch (e: Throwable) {
            logUtils.recordError(e)
            clearLiveData()
            return@launch
        } finally {
            // This runs on success and on failure alike; after a failure the early return means
            // the text is never published.
            fileContents = String(outputStream.toByteArray())
        }
        // The URI is published only after the file was read and encoded.
        LiveDataUtils.setValue(pickedUriLiveData, uri)
        // Content URIs get their type from the resolver. Other URIs fall back to the lowercased
        // file extension, and an unknown type is published as an empty string.
        val mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            app.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
        }
        LiveDataUtils.setValue(fileContentLiveData, fileContents to (mimeType ?: ""))
    }
}
