/*
 * Wraps one Picasso instance, backed by an OkHttp disk cache with a maximum size of Int.MAX_VALUE,
 * and loads images in RGB_565 from URLs, URIs and files. loadUrl switches to cache-only loading
 * while offline. loadWithRedirect resolves a single redirect by hand: a client copy that does not
 * follow redirects reads the Location header on an IO coroutine, stores it per URL, and then loads
 * the target on the main thread. The preload methods fetch several URLs into the cache and merge
 * the results into one Completable.
 */
package app.loan2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.drawing.runDelayed
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import contacts.LOProfile
import com.squareup.picasso.OkHttp3Downloader as DiskCache
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.File
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class PicassoUtils constructor(application: GlobalApplication, okhttp: OkHttpClient) {
    private val picasso: Picasso
    /**
     * Redirects are off so the 3xx response itself is returned and its Location header can be
     * read.
     */
    private val httpClient = okhttp.newBuilder().followRedirects(false).build()
    private val application: GlobalApplication = application

    /**
     * Synchronized because it is written from IO coroutines and read on the main thread. Each
     * value is the Location header, or the original URL when there is none.
     */
    private val redirectCache: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())

    init {
        val builder: Picasso.Builder = Picasso.Builder(application)
        val cache = DiskCache(application, Int.MAX_VALUE.toLong())
        builder.downloader(cache)
        picasso = builder.build()
    }

    fun loadUrl(imgUrl: String?): RequestCreator {
        // A blank URL is passed to Picasso as null.
        val validUrl: String? = if (imgUrl.isNullOrBlank()) {
            null
        } else {
            imgUrl
        }

        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha.
        val requestCreator: RequestCreator = picasso.load(validUrl).config(Bitmap.Config.RGB_565)

        // load cached images if we're not online
        if (!application.isNetworkAvailable()) {
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
        }

        return requestCreator
    }

    /**
     * The network lookup happens only while a URL is missing from redirectCache. Two calls started
     * before the first result is stored each make a request. If the owner is neither an SNFragment
     * nor a Context, neither callback nor the load runs after the lookup.
     */
    fun loadWithRedirect(owner: LifecycleOwner, url: String, into: ImageView, onErrorCallback: () -> Unit = {}, callback: () -> Unit = {}) {
        fun load() {
            picasso.load(redirectCache[url]).into(into, CompletionCallback(callback, onErrorCallback))
        }

        if (redirectCache.containsKey(url)) {
            load()
        } else {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                val req: Request = Request.Builder()
                        .url(url)
                        .build()

                try {
                    // Only the response headers are used. use closes the response so the
                    // connection is released.
                    httpClient.newCall(req).execute().use { res ->
                        redirectCache[url] = res.header("Location", url)
                    }
                } catch (e: IOException) {
                    // A failed lookup stores nothing, so the next call for this URL tries again.
                    when (owner) {
                        is SNFragment -> owner.postToHandler(0L) { onErrorCallback() }
                        is Context -> owner.runDelayed(0L) { onErrorCallback() }
                    }
                    return@launch
                }

                // switch back to main thread
                when (owner) {
                    is SNFragment -> owner.postToHandler(0L) { load() }
                    is Context -> owner.runDelayed(0L) { load() }
                }
            }
        }
    }

    fun preloadUrls(vararg urls: String): Completable {
        // Blank URLs become already-completed Completables and are never fetched.
        val completables = urls.mapIndexed { i, url ->
            if (urls[i].isBlank()) {
                Completable.complete()
            } else {
                preloadSingle(urls[i])
            }
        }.toList()
        // All fetches run, and any error is reported only after every one has finished.
        return Completable.mergeDelayError(completables)
    }

    fun preloadProperty(p: LOProfile): Completable {
        // The partner image needs cobrand permission, and the partner header also needs
        // partnerActive. Otherwise an empty string is passed, which is skipped.
        return preloadUrls(p.imgUrl, p.headerImgUrl,
                if ((p.partner != null) && (p.cobrandPermission)) p.partner.imgUrl else "",
                if ((p.partner != null) && (p.cobrandPermission) && (p.partnerActive)) p.partner.headerImgUrl else "")
    }

    private fun preloadSingle(url: String): Completable {
        return RxSchedulers.completableFromEmitter { emitter -> loadUrl(url).fetch(RxImageCallback(emitter)) }
    }


    fun loadUri(uri: Uri?): RequestCreator {
        return picasso.load(uri).config(Bitmap.Config.RGB_565)
    }

    fun loadFile(file: File?): RequestCreator {
        return picasso.load(file?.let(Uri::fromFile)).config(Bitmap.Config.RGB_565)
    }

    class RxImageCallback constructor(private val emitter: CompletableEmitter): Callback {
        override fun onSuccess() = emitter.onComplete()
        /**
         * The original exception is dropped, so subscribers see only this generic message.
         */
        override fun onError(e: Exception) = emitter.onError(RuntimeException("Unknown image error"))
    }

    class CompletionCallback constructor(private val callback: () -> Unit, private val onErrorCallback: () -> Unit = {}): Callback {
        override fun onError(e: Exception) = onErrorCallback()
        override fun onSuccess() = callback()
    }
}
