/*
 * Draws an image that Picasso loads from a URL. The bitmap lives in Compose state, and a Picasso
 * Target sets it when loading ends. The load is tied to a DisposableEffect keyed on the url, which
 * cancels it when the url changes or the composable leaves.
 */
package composables

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * An image loaded from a URL with Picasso. Nothing is drawn until the image has loaded, or when
 * it fails to load.
 */
@Composable
fun RemoteImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // Keyed on url, so a new url starts from null and does not show the previous image.
    var bitmap by remember(url) { mutableStateOf<Bitmap?>(null) }
    DisposableEffect(url) {
        // Picasso holds its Target weakly; onDispose refers to this object, which keeps it alive
        // while the effect runs.
        val target = object : Target {
            override fun onBitmapLoaded(loaded: Bitmap, from: Picasso.LoadedFrom) {
                bitmap = loaded
            }

            // A failure leaves bitmap null, so nothing is drawn.
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
        }
        // A blank url starts no load and the bitmap stays null.
        if (url.isNotBlank()) Picasso.get().load(url).into(target)
        onDispose { Picasso.get().cancelRequest(target) }
    }
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}
