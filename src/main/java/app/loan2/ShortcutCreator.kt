/*
 * Builds a launcher shortcut for a loan officer's contact and installs it either as a pinned
 * shortcut or through the older install broadcast. createShortcutAsync wraps the work in a Maybe.
 * It forces the broadcast path when automaticOnly is set and otherwise lets installShortcut choose
 * by platform support. Both paths load the contact photo with get() and point the shortcut at
 * RalmeTiaMain with NEW_TASK and CLEAR_TOP, so tapping it opens the app's entry activity.
 */
package app.loan2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import contacts.LOProfile
import io.reactivex.Maybe

/**
 * Creates home-screen shortcuts for a loan officer that launch the app, using the
 * loan officer's photo and name. Uses the pinned-shortcut flow ([buildShortcutInfo])
 * when supported and the legacy install broadcast ([installLegacyShortcut]) otherwise.
 */
class ShortcutCreator(
    private val application: GlobalApplication,
    private val picassoUtils: PicassoUtils
) {

    fun createShortcutAsync(
        loInfo: LOProfile,
        automaticOnly: Boolean = false
    ): Maybe<Boolean> = RxSchedulers.maybeFromEmitter { subscriber ->
        try {
            if (automaticOnly)
                subscriber.onSuccess(installLegacyShortcut(loInfo))
            else
                subscriber.onSuccess(installShortcut(loInfo))
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }

    private fun installShortcut(loInfo: LOProfile): Boolean {
        // On the pinned path the method reports true once the request has been made.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(application)) {
            ShortcutManagerCompat.requestPinShortcut(application, buildShortcutInfo(loInfo), null)
        } else {
            return installLegacyShortcut(loInfo)
        }
        return true
    }

    private fun installLegacyShortcut(loInfo: LOProfile): Boolean {
        // The name and photo come from getEffectiveProfile(), not from loInfo itself.
        val contact = loInfo.getEffectiveProfile()
        val original = picassoUtils.loadUrl(contact.imgUrl).get()
        val name = contact.fullName

        val shortcutIntent = Intent()
        val intent = Intent()

        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        val packageName = info.packageName

        intent.setClassName(packageName, RalmeTiaMain::class.java.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The launch intent travels as an extra inside the broadcast intent, and it is what starts
        // when the shortcut is tapped.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name)

        val scaledIcon = scaleForLauncherDensity(BitmapDrawable(application.resources, original))

        // A null icon means scaling threw; then no broadcast is sent and false is returned.
        return if (scaledIcon != null) {
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaledIcon.bitmap)
            shortcutIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            shortcutIntent.putExtra("duplicate", false)
            application.sendBroadcast(shortcutIntent)
            true
        } else false
    }

    private fun scaleForLauncherDensity(bd: BitmapDrawable): BitmapDrawable? {
        val densityDpi: Float = application.resources.displayMetrics.densityDpi.toFloat()

        // Only 160 and 240 are matched exactly; every other density takes the first range it fits.
        // Example: 420 dpi is above 320 and at most 480, so the icon is 144 px square; 120 dpi
        // gives 96, and anything above 640 gets 192.
        val iconSize = when {
            densityDpi == 160f -> 48 // MDPI
            densityDpi == 240f -> 72 // HDPI
            densityDpi <= 320f -> 96 // XHDPI
            densityDpi <= 480f -> 144 // XXHDPI
            densityDpi <= 640f -> 192 // XXXHDPI
            else -> 192
        }

        return scaleBitmap(bd, iconSize, iconSize)
    }

    private fun scaleBitmap(bd: BitmapDrawable, newWidth: Int, newHeight: Int): BitmapDrawable? {
        try {
            val scaleWidth: Float
            val scaleHeight: Float
            val matrix: Matrix

            val drawableWidth = bd.bitmap.width
            val drawableHeight = bd.bitmap.height

            // Scale factors are computed per axis, so a non-square photo is stretched to the
            // square target. For example, a 600x400 photo aimed at 144 px scales by 0.24 and 0.36.
            scaleWidth = newWidth.toFloat() / drawableWidth
            scaleHeight = newHeight.toFloat() / drawableHeight

            matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)

            // The filter flag smooths the resampling. Tagging the result with the screen density
            // keeps it from being rescaled again when drawn.
            val bitmapResized = Bitmap.createBitmap(bd.bitmap, 0, 0, drawableWidth, drawableHeight, matrix, true)
            bitmapResized.density = application.resources.displayMetrics.densityDpi

            return BitmapDrawable(application.resources, bitmapResized)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike the legacy path, this uses the photo unscaled and gives the intent the action
     * "created_shortcut". The contact id serves as the shortcut id, so building again for the same
     * contact targets the same shortcut.
     */
    fun buildShortcutInfo(loInfo: LOProfile): ShortcutInfoCompat {
        val contact = loInfo.getEffectiveProfile()
        val original = picassoUtils.loadUrl(contact.imgUrl).get()
        val name = contact.fullName
        val displayName = contact.displayName

        val intent = Intent()

        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        val packageName = info.packageName

        intent.setClassName(packageName, RalmeTiaMain::class.java.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = "created_shortcut"

        intent.putExtra("duplicate", false)

        return ShortcutInfoCompat.Builder(application, loInfo.contactId.contactId)
            .setIntent(intent)
            .setIcon(IconCompat.createWithBitmap(original))
            .setShortLabel(name)
            .setLongLabel(displayName)
            .build()
    }
}
