/*
 * Renders views into PNG files named after a key under the app's files directory in "screenshots",
 * records each written key in a preference set, and deletes them again later. captureScreenshot
 * renders only when the view has a size or withoutShowing is set. An existing file is replaced
 * only when a rewrite is requested or the file is older than 420 days. clearStaleScreenshots
 * deletes the recorded keys plus a fixed list of names, and mockups use keys built from a contact
 * guid.
 */
package app.loan2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import app.prefs.CacheKey as FileType
import app.drawing.StringUtils
import com.ralmetia.GlobalApplication
import contacts.ContactId
import contacts.MockupViews
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class ScreenshotManager(val app: GlobalApplication, private val prefs: AppPrefs) {

    companion object

    /**
     * A view that is not showing is laid out at its current width and height, or at its own
     * measured size when it has never been laid out.
     */
    private fun renderToBitmap(view: View, withoutShowing: Boolean): Bitmap {
        val w = view.width
        val h = view.height

        if (withoutShowing) {
            //this allows us to render fragments or views that are not currently showing...
            val widthSpec = if (w > 0) View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
                    else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = if (h > 0) View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                    else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        // The size is read after any forced layout; captureScreenshot calls this for an unforced
        // view only when both sides are positive, since createBitmap rejects zero sizes.
        val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
        )

        val c = Canvas(bitmap)

        view.draw(c)
        return bitmap
    }

    private fun deleteScreenshots(screenshots: Collection<String>) {
        // Deletion runs inside a Completable, and both subscribe handlers are empty, so deletion
        // failures have no visible effect.
        val clearFutures = RxSchedulers.completableFromAction {
            screenshots.forEach {
                // Blank keys are skipped; any other key maps to the file "<key>.png".
                if (!StringUtils.isBlank(it)) {
                    val screenshotDir = File(app.filesDir.path + "/screenshots")
                    if (!screenshotDir.exists()) screenshotDir.mkdirs()
                    val file = File(screenshotDir, "$it.png")
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }

        clearFutures.subscribe(
                { onDeleteComplete() },
                { onDeleteError(it) })

    }

    private fun onDeleteComplete() {

    }

    private fun onDeleteError(error: Throwable) {

    }

    private fun writeScreenshot(key: String, view: View, file: File, withoutShowing: Boolean) {
        // The view is measured, laid out and drawn on the main thread; an async capture waits for
        // the bitmap there and writes the PNG on its own IO thread.
        val bitmap = if (Looper.myLooper() == Looper.getMainLooper()) renderToBitmap(view, withoutShowing)
                else Single.fromCallable { renderToBitmap(view, withoutShowing) }.subscribeOn(AndroidSchedulers.mainThread()).blockingGet()
        FileOutputStream(file).use {
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    90,
                    it)
            it.flush()
        }
        // The key is recorded only after the file is written, so clearStaleScreenshots can find it
        // later.
        prefs.addToSet(FileType.SCREENSHOT_LIST, key)
    }

    /**
     * Only checks for the file and never creates the directory; returns null when no PNG exists
     * for the key.
     */
    fun getScreenshotFile(key: String): File? {
        val screenshotDir = File(app.filesDir.path + "/screenshots")

        val f = File(screenshotDir, "$key.png")
        if (f.exists()) {
            return f
        }

        return null
    }

    fun clearStaleScreenshots() {
        // The set union removes duplicates when a fixed name is also in the saved list.
        val screenshots: Set<String> =
                prefs.getSet(FileType.SCREENSHOT_LIST) + listOf(
                "PROFILE_IMG",
                "PROFILE_LAYOUT",
                "PROFILE_VIEW",
                "TOP_BAR",
                "BOTTOM_BAR")
        deleteScreenshots(screenshots)
    }

    fun shareMockup(contactId: ContactId, mockupViews: MockupViews?): Completable {
        return when {
            // A null mockupViews completes at once; otherwise the capture passes true for src, so
            // an existing mockup file is always replaced.
            mockupViews != null -> captureScreenshotAsync(
                    mockupKey(contactId),
                    mockupViews.mockupView, true)
            else -> Completable.complete()
        }
    }

    fun captureScreenshot(key: String, view: View, src: Boolean = false, withoutShowing: Boolean = false) {
        val screenshotDir = File(app.filesDir.path + "/screenshots")
        if (!screenshotDir.exists()) {
            screenshotDir.mkdirs()
        }
        // && binds tighter than ||, so withoutShowing alone is enough to render a view of zero
        // size.
        if (view.width > 0 && view.height > 0 || withoutShowing) {
            val file = File(screenshotDir, "$key.png")
            if (!file.exists()) {
                writeScreenshot(key, view, file, withoutShowing)
            } else if (src || (file.lastModified() < Calendar.getInstance().timeInMillis - 420 * 24 * 60 * 60 * 1000L)) {
                file.delete()
                writeScreenshot(key, view, file, withoutShowing)
            }
        }
    }


    fun captureScreenshotAsync(
            key: String,
            view: View,
            isShare: Boolean = false,
            withoutShowing: Boolean = false
    ): Completable {
        // Nothing is captured until the returned Completable is subscribed.
        return RxSchedulers.completableFromAction {
            captureScreenshot(key, view, isShare, withoutShowing)
        }
    }


    fun getMockupFile(contactId: ContactId?): File? {
        if (contactId == null) {
            return null
        }
        return getScreenshotFile(mockupKey(contactId))
    }

    /**
     * Both shareMockup and getMockupFile build the key here, so a written mockup is later found
     * under the same name.
     */
    private fun mockupKey(contactId: ContactId) = "SHARE_MOCKUP_${contactId.guid}"
}
