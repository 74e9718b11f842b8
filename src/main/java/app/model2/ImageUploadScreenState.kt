/*
 * Immutable state for an image upload screen, where each with- method returns a copy that changes
 * only the fields it sets.
 */
package app.model2

import android.graphics.Bitmap

data class ImageUploadScreenState(
    val loading: Boolean = false,
    val error: String = "",
    val bitmap: Bitmap? = null,
    val imageType: String = "",
    val success: Boolean = false
) {
    fun withBitmap(bm: Bitmap?): ImageUploadScreenState =
        copy(bitmap = bm)

    /**
     * Error and success clear each other and both end loading, while bitmap and imageType are
     * kept.
     */
    fun withError(error: String): ImageUploadScreenState =
        copy(loading = false, error = error, success = false)

    fun withImageType(type: String): ImageUploadScreenState =
        copy(imageType = type)

    /**
     * Leaves error and success as they were.
     */
    fun withLoading(): ImageUploadScreenState =
        copy(loading = true)

    fun withSuccess(): ImageUploadScreenState =
        copy(loading = false, error = "", success = true)

    /**
     * Gives the same values as a new default instance.
     */
    fun reset(): ImageUploadScreenState =
        copy(loading = false, error = "", bitmap = null, imageType = "", success = false)
}
