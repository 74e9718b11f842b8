/*
 * Converts an OpenCV Mat into an Android Bitmap, either directly or as a Single that runs the
 * conversion on subscription and sends any thrown error to onError.
 */
package app.di.scanner

import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.SingleEmitter
import logging.Logger
import org.opencv.android.Utils
import org.opencv.core.Mat

fun Mat.toBitmap(): Bitmap {
    // Width comes from cols and height from rows. RGB_565 stores 16 bits per pixel and has no
    // alpha.
    val bmp = Bitmap.createBitmap(cols(), rows(), Bitmap.Config.RGB_565)
    Logger.debug("CONVERTING TO BITMAP ON THREAD: " + Thread.currentThread().name)
    Utils.matToBitmap(this, bmp)
    return bmp
}

private fun Mat.emitBitmap(subscriber: SingleEmitter<Bitmap>) =
    try {
        subscriber.onSuccess(toBitmap())
    } catch (e: Throwable) {
        e.printStackTrace()
        subscriber.onError(e)
    }

fun Mat.toBitmapSingle() =
    Single.create<Bitmap> { emitBitmap(it) }
