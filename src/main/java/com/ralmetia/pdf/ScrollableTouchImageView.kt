/*
 * Renders one page of a PdfDocument into a bitmap as wide as the window and shows it in a zoomable
 * image view. setPdf first calls clear() to cancel any pending render and show a blank
 * placeholder. It then measures the usable window width and derives the bitmap height from the
 * page's aspect ratio. Rendering runs on an IO thread, and the bitmap is applied on the main
 * thread. Zoom is reset in a later main-loop post, and onComplete is called after that. In-flight
 * renders are held in disposables so that clear() can cancel them.
 */
package com.ralmetia.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.drawing.showActivityError
import com.ortiz.touchview.TouchImageView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pdf.document.PdfDocument

class ScrollableTouchImageView : TouchImageView {

    /**
     * Holds the subscription for the current page render; cleared at the start of every setPdf.
     */
    private val disposables = CompositeDisposable()

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    init {
        // FIT_START pins the page to the top-left instead of centring it, so tall pages start at
        // their top.
        scaleType = ImageView.ScaleType.FIT_START
    }

    fun clear() {
        // Disposing pending renders keeps a slower earlier page from replacing the one requested
        // later.
        disposables.clear()
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        setImageBitmap(bitmap)
    }

    @Suppress("DEPRECATION")
    fun setPdf(document: PdfDocument?, pageIndex: Int, fitWidth: Boolean = false, onComplete: () -> Unit = {}) {
        // A null document leaves the current image unchanged, and onComplete is not invoked.
        if (document == null) return

        clear()

        // get screen width
        var width: Int
        val outMetrics = DisplayMetrics()
        // On API 30+ the width is the window bounds minus the left and right system-bar insets;
        // older versions read widthPixels from the default display. A missing WindowManager leaves
        // the width at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            val windowMetrics = windowManager?.currentWindowMetrics
            val insets = windowMetrics?.windowInsets?.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            width = windowMetrics?.bounds?.width() ?: 0
            width -= insets?.left ?: 0
            width -= insets?.right ?: 0
        } else {
            val display = ContextCompat.getSystemService(context, WindowManager::class.java)
            display?.defaultDisplay?.getMetrics(outMetrics)
            width = outMetrics.widthPixels
        }

        val margin = context.resources.getDimensionPixelSize(R.dimen.pdf_viewer_margins)
        // The margin is subtracted once per side, e.g. width 1080 and margin 32 give 1016.
        val widthMinusMargins = if (fitWidth) width - margin - margin else width

        // scale the page height to the bitmap width
        var bitmapHeight = -1
        // Height keeps the page's aspect ratio and is truncated, e.g. a 612x792 page at width 1016
        // gives 1016/612*792 ≈ 1314.8, so 1314.
        document.withPage(pageIndex) { page ->
            bitmapHeight = (widthMinusMargins.toFloat() / page.width * page.height).toInt()
        }

        // The bitmap is allocated on the caller's thread; both dimensions must be positive or
        // createBitmap throws.
        val b = Bitmap.createBitmap(widthMinusMargins, bitmapHeight, Bitmap.Config.ARGB_8888)

        val disposable = Completable.create { emitter ->
            document.withPage(pageIndex) { page ->
                page.render(b)
            }

            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setImageBitmap(b)
                    // Moves the image matrix back to the origin so the new page isn't shown at the
                    // previous page's offset.
                    matrix.setTranslate(0f, 0f)

                    // resetZoom is deferred to a later main-loop pass, after the new bitmap has
                    // been applied.
                    Handler(Looper.getMainLooper()).post {
                        resetZoom()
                        onComplete.invoke()
                    }
                },
                { e ->
                    val ctx = this.context as? SNAppCompatActivity
                    // The error is shown only when the view's context is an SNAppCompatActivity,
                    // but onComplete runs either way.
                    ctx?.let { context.showActivityError(ctx.getLogUtils(), e) }
                    onComplete.invoke()
                }
            )

        disposables.add(disposable)
    }
}
