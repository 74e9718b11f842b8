package composables

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val attachmentClient by lazy { OkHttpClient() }

/**
 * An image fetched from [url] with the given request [headers] (a chat attachment needs the
 * session's authorization). The modifier's space stays empty until the image has loaded, and when
 * it cannot be loaded.
 */
@Composable
fun AttachmentImage(
    url: String,
    headers: Map<String, String>,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Fit
) {
    val image by produceState<ImageBitmap?>(null, url, headers) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(url)
                headers.forEach { (name, value) -> request.header(name, value) }
                attachmentClient.newCall(request.build()).execute().use { response ->
                    if (!response.isSuccessful) null
                    else response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
                }
            }.getOrNull()
        }
    }
    val loaded = image
    if (loaded != null) {
        Image(loaded, contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier)
    }
}
