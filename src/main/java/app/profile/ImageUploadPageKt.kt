/*
 * Lets the user position a bitmap under a fixed crop frame and saves the chosen region.
 * ImageUploadRoute reads the bitmap and image type from the view model's state and shows
 * ImageUploadPage, which keeps a zoom value and a pan offset in pixels. Each zoom or pan change
 * calls computeCropBounds to clamp the offset so the image keeps covering the frame. On save,
 * computeOffsetCropBounds and computeCropSize turn the on-screen frame into a bitmap-pixel
 * rectangle, which the route crops, PNG-encodes to Base64 and hands to vm.updatePhotos.
 */
package app.profile

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.R
import app.drawing.DimensionUtils
import app.session.SettingsRoute
import app.settings.AppSettingsViewModel
import androidx.navigation.NavController
import snui.theme.AppThemeHolder
import snui.theme.ThemeColors
import snui.widget.Loader
import snui.widget.SNUIButton
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import java.io.ByteArrayOutputStream

/**
 * Shows the crop screen for one bitmap. When isBanner is true the frame is a square with a
 * circular mask; otherwise it is a full-width band whose width is 3.2 times its height. The crop
 * helpers are always called with !isBanner as their bannerUpload flag.
 */
@Composable
fun ImageUploadPage(
    bitmap: Bitmap,
    cropBitmapCallback: (Bitmap, offsetX: Int, offsetY: Int, width: Int, height: Int) -> Unit,
    isBanner: Boolean,
    isSaving: Boolean,
    onCancel: () -> Boolean
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration =
        LocalConfiguration.current
    // Zoom position, held in 0..1; the applied zoom factor is scale + 1, so the image can grow to
    // twice its starting size.
    var scale by remember { mutableStateOf(0f) }
    // Pan offsets in layout pixels, applied through Modifier.offset and kept within the ± bounds
    // returned by computeCropBounds.
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    // With isBanner false the ratio is 3.2, so a 280 dp wide frame is 87.5 dp tall.
    val aspectRatio = if (isBanner) 1.0f else 6.4f / 2.0f
    // The frame is 70% of the screen width, e.g. 280 dp on a 400 dp screen; the Box and the Image
    // are this size in both directions.
    val viewportDpWidth = (configuration.screenWidthDp * 0.7f).dp
    val viewportDpHeight = viewportDpWidth / aspectRatio
    // The crop helpers work in pixels, the same unit as pan offsets and gesture deltas.
    val viewportWidth = with(density) {
        viewportDpWidth.toPx()
    }
    val viewportHeight = with(density) {
        viewportDpHeight.toPx()
    }

    // ContentScale.Fit makes the long side fill the square, so scaling by long over short side
    // makes the short side fill it instead: a 4000×3000 bitmap fitted to 280 dp is 280×210 and,
    // scaled by 1.333, 373×280, covering the square.
    val originalScale = if (isBanner) {
        max(bitmap.width.toFloat(), bitmap.height.toFloat()) / min(
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
    } else {
        // For the band only portrait images need enlarging: a 3000×4000 bitmap gets 1.333 so its
        // width spans the frame, while a landscape bitmap keeps 1 because its fitted width already
        // spans it.
        max(1f, bitmap.height.toFloat() / bitmap.width)
    }
    // Width over height; below 1 computeCropBounds treats the image as portrait.
    val bitmapRatio = bitmap.width.toFloat() / bitmap.height

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = ThemeColors.brandColor())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isSaving) {
            Loader(text = context.getString(R.string.progress_saving))
        }
        Text(
            text = context.getString(R.string.settings_profile_profile_image_instructions),
            modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp),
            color = ThemeColors.textColor(),
            style = AppThemeHolder.typography.body1
        )
        // The Box is square at the frame width, so the band frame is drawn centred vertically
        // inside it.
        Box(
            modifier = Modifier
                .padding(8.dp, 16.dp)
                .height(viewportDpWidth)
                .width(viewportDpWidth)
        ) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = context.getString(R.string.settings_profile_profile_photo_title),
                modifier = Modifier
                    .clipToBounds()
                    .offset {
                        // Offset comes before graphicsLayer, so the pan moves the box in unscaled
                        // layout pixels and the layer scale is then drawn around the shifted box's
                        // centre.
                        IntOffset(
                            x = offsetX.roundToInt(),
                            y = offsetY.roundToInt()
                        )
                    }
                    .graphicsLayer(
                        scaleX = originalScale * (scale + 1),
                        scaleY = originalScale * (scale + 1)
                    )
                    .pointerInput(Unit) {
                        // A pinch multiplies the current factor: at scale 0.5 (factor 1.5) a zoom
                        // of 1.2 gives factor 1.8, i.e. scale 0.8, clamped to factor 1..2. Bounds
                        // are computed for the new factor, then the pan delta times the factor is
                        // added and clamped. coerceIn throws when its lower bound exceeds the
                        // upper, so min/max orders the range even when a bound is negative.
                        detectTransformGestures(
                            onGesture = { centroid: Offset, pan: Offset, zoom: Float, rotation: Float ->
                                scale = ((scale + 1) * zoom - 1).coerceIn(0f, 1f)
                                val (maxX, maxY) = computeCropBounds(
                                    bitmapRatio, viewportWidth, viewportHeight,
                                    bitmap.width.toFloat(), bitmap.height.toFloat(),
                                    1 + scale, originalScale, !isBanner
                                )
                                offsetX = (offsetX + pan.x * (scale + 1)).coerceIn(min(-maxX, maxX), max(-maxX, maxX))
                                offsetY = (offsetY + pan.y * (scale + 1)).coerceIn(min(-maxY, maxY), max(-maxY, maxY))
                            }
                        )
                    }
                    .height(viewportDpWidth)
                    .width(viewportDpWidth)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
            // The Canvas covers the same square as the Image and paints a half-transparent layer
            // outside the crop frame.
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Dim everything outside the crop area
                if (isBanner) {
                    val path = Path()
                    // Circle inscribed in the square: centred, radius half the width.
                    path.addOval(Rect(center, size.width / 2))
                    // ClipOp.Difference limits the fill to the area outside the path.
                    clipPath(path, clipOp = ClipOp.Difference) {
                        drawRect(brush = SolidColor(ThemeColors.surfaceLight().copy(alpha = 0.5f)))
                    }
                } else {
                    val path = Path()
                    // The band spans the full width and is centred on size.width / 2, which is
                    // also the vertical centre because the box is square; its height is
                    // viewportHeight in pixels.
                    path.addRect(
                        Rect(
                            Offset(0f, size.width / 2 - viewportHeight / 2),
                            Offset(size.width, size.width / 2 + viewportHeight / 2)
                        )
                    )
                    clipPath(path, clipOp = ClipOp.Difference) {
                        drawRect(brush = SolidColor(ThemeColors.surfaceLight().copy(alpha = 0.5f)))
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier
                    .height(32.dp)
                    .padding(0.dp)
                    .weight(1.5f)
                    .clip(CircleShape)
                    .clickable {
                        // Steps zoom down by 0.05, stopping at 0. A smaller zoom shrinks the
                        // allowed pan, so the offsets are clamped again; left unclamped they could
                        // expose empty space at the frame edge.
                        scale = (scale - 0.05f).coerceIn(0f, 1f)
                        val (maxX, maxY) = computeCropBounds(
                            bitmapRatio, viewportWidth, viewportHeight,
                            bitmap.width.toFloat(), bitmap.height.toFloat(),
                            scale + 1, originalScale, !isBanner
                        )
                        offsetX = offsetX.coerceIn(min(-maxX, maxX), max(-maxX, maxX))
                        offsetY = offsetY.coerceIn(min(-maxY, maxY), max(-maxY, maxY))
                    },
                shape = CircleShape
            ) {
                Icon(imageVector = Icons.Filled.Remove, contentDescription = null)
            }
            // The slider's default 0..1 range matches the range of scale, and each change
            // re-clamps the offsets as the buttons do.
            Slider(
                value = scale,
                onValueChange = { value ->
                    scale = value
                    val (maxX, maxY) = computeCropBounds(
                        bitmapRatio, viewportWidth, viewportHeight,
                        bitmap.width.toFloat(), bitmap.height.toFloat(),
                        scale + 1, originalScale, !isBanner
                    )
                    offsetX = offsetX.coerceIn(min(-maxX, maxX), max(-maxX, maxX))
                    offsetY = offsetY.coerceIn(min(-maxY, maxY), max(-maxY, maxY))
                },
                modifier = Modifier
                    .weight(7f)
                    .padding(8.dp, 0.dp),
                colors = SliderDefaults.colors(
                    thumbColor = ThemeColors.surfaceLight(),
                    activeTrackColor = ThemeColors.surfaceLight(),
                    inactiveTrackColor = ThemeColors.inactiveColor()
                )
            )
            Surface(
                modifier = Modifier
                    .height(32.dp)
                    .padding(0.dp)
                    .weight(1.5f)
                    .clip(CircleShape)
                    .clickable {
                        // Steps zoom up by 0.05, stopping at 1, which is factor 2.
                        scale = (scale + 0.05f).coerceIn(0f, 1f)
                        val (maxX, maxY) = computeCropBounds(
                            bitmapRatio, viewportWidth, viewportHeight,
                            bitmap.width.toFloat(), bitmap.height.toFloat(),
                            scale + 1, originalScale, !isBanner
                        )
                        offsetX = offsetX.coerceIn(min(-maxX, maxX), max(-maxX, maxX))
                        offsetY = offsetY.coerceIn(min(-maxY, maxY), max(-maxY, maxY))
                    },
                shape = CircleShape
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // Save converts the frame to bitmap pixels: the top-left corner from
            // computeOffsetCropBounds and the size from computeCropSize, both using the zoom
            // factor scale + 1. toInt truncates the fractions before the callback crops.
            SNUIButton(
                onClick = {
                    val (offX, offY) = computeOffsetCropBounds(
                        displayImageWidth = bitmap.width.toFloat(),
                        displayImageHeight = bitmap.height.toFloat(),
                        viewportWidth = viewportWidth,
                        viewportHeight = viewportHeight,
                        offsetX = offsetX,
                        offsetY = offsetY,
                        originalScale = scale + 1,
                        bannerUpload = !isBanner
                    )
                    val (cropWidth, cropHeight) = computeCropSize(
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat(),
                        viewportWidth,
                        viewportHeight,
                        1 + scale,
                        !isBanner
                    )
                    cropBitmapCallback.invoke(
                        bitmap,
                        offX.toInt(),
                        offY.toInt(),
                        cropWidth.toInt(), cropHeight.toInt()
                    )
                },
                text = context.getString(R.string.save),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                isPrimary = true
            )
            // Cancel leaves through onCancel without calling the crop callback; its Boolean result
            // is discarded.
            SNUIButton(
                onClick = {
                    onCancel()
                },
                text = context.getString(R.string.basic_cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                isPrimary = false
            )
        }
    }
}

/**
 * Connects the crop screen to AppSettingsViewModel. Each recomposition reads the latest uiState; a
 * success or a non-blank error calls resetState and pops the back stack, but only while this route
 * is the current destination, and after an error the message goes to showError. Nothing is shown
 * while the state holds no bitmap.
 */
@Composable
fun ImageUploadRoute(vm: AppSettingsViewModel, navController: NavController, showError: (String) -> Unit) {
    val bitmapImageUploadState by vm.uiState.collectAsState()
    val bitmap: Bitmap? = bitmapImageUploadState.bitmap
    // The "profile" type selects the page's square frame with the circular mask; any other type
    // uses the band.
    val bannerUpload: Boolean = bitmapImageUploadState.imageType == "profile"

    if (bitmapImageUploadState.success &&
        navController.currentBackStackEntry?.destination?.route == SettingsRoute.ImageUploadRoute.route
    ) {
        vm.resetState()
        navController.popBackStack()
    } else if (bitmapImageUploadState.error.isNotBlank() &&
        navController.currentBackStackEntry?.destination?.route == SettingsRoute.ImageUploadRoute.route
    ) {
        vm.resetState()
        navController.popBackStack()
        // The message is read from the state value taken at the top, so it is still at hand after
        // resetState.
        showError(bitmapImageUploadState.error)
    }
    bitmap?.let {
        // The callback crops and encodes once, then sends the result as the profile or the header
        // image with null for the other; a type that is neither sends null for both.
        ImageUploadPage(bitmap = it, cropBitmapCallback = { bm, offsetX, offsetY, width, height ->
            val encodedImage = encodeBitmap(cropBitmap(bm, offsetX, offsetY, width, height))
            val profileImage = if (bitmapImageUploadState.imageType == "profile") {
                encodedImage
            } else {
                null
            }
            val headerImage = if (bitmapImageUploadState.imageType == "header") {
                encodedImage
            } else {
                null
            }
            vm.updatePhotos(profileImage, headerImage)
        }, isBanner = bannerUpload,
            isSaving = bitmapImageUploadState.loading,
            onCancel = {
                navController.popBackStack()
            })
    }
}

/**
 * Compresses the bitmap to PNG in memory and returns the bytes as a Base64 string.
 */
private fun encodeBitmap(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(
        Bitmap.CompressFormat.PNG,
        100,
        byteArrayOutputStream
    )

    return Base64.encodeToString(
        byteArrayOutputStream.toByteArray(),
        Base64.DEFAULT
    )
}

/**
 * Clamps the requested rectangle before Bitmap.createBitmap: negative offsets become 0, and a
 * width or height that would pass the right or bottom edge is cut to end there. For a
 * 4000-pixel-wide bitmap, offsetX 1200 with width 3000 gives width 2800; offsetX −10 with width
 * 3000 gives x 0 and width 3000.
 */
private fun cropBitmap(bitmap: Bitmap, offsetX: Int, offsetY: Int, width: Int, height: Int): Bitmap {
    val evenOffsetX = max(0, offsetX)
    val evenOffsetY = max(0, offsetY)
    val evenWidth = (if (width + evenOffsetX > bitmap.width) bitmap.width - evenOffsetX else width)
    val evenHeight = (if (height + evenOffsetY > bitmap.height) bitmap.height - evenOffsetY else height)

    return Bitmap.createBitmap(bitmap, evenOffsetX, evenOffsetY, evenWidth, evenHeight)
}

// Size of the visible viewport in bitmap pixels
private fun computeCropSize(
    displayImageWidth: Float,
    displayImageHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    originalScale: Float,
    bannerUpload: Boolean
): Pair<Float, Float> {
    // Screen pixels per bitmap pixel at zoom 1: portrait images, and every call with bannerUpload,
    // are matched by width, the rest by height.
    val scale = if (displayImageHeight > displayImageWidth || bannerUpload) {
        viewportWidth / displayImageWidth
    } else {
        viewportHeight / displayImageHeight
    }

    // Dividing the frame by that scale and the zoom gives the bitmap area it shows. For a
    // 4000×3000 bitmap and a 700-pixel square frame with bannerUpload false, scale is 700/3000, so
    // zoom 1 yields 3000×3000 and zoom 2 yields 1500×1500.
    return Pair(
        viewportWidth / scale / originalScale,
        viewportHeight / scale / originalScale
    )
}

// Top-left corner of the visible viewport in bitmap pixels
private fun computeOffsetCropBounds(
    displayImageWidth: Float,
    displayImageHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    offsetX: Float,
    offsetY: Float,
    originalScale: Float,
    bannerUpload: Boolean
): Pair<Float, Float> {
    // Same scale as computeCropSize, so the corner and the size describe one rectangle.
    val scale = if (displayImageHeight > displayImageWidth || bannerUpload) {
        viewportWidth / displayImageWidth
    } else {
        viewportHeight / displayImageHeight
    }

    // Displayed image size at this zoom; here originalScale holds the zoom factor passed by the
    // save button.
    val actualImageWidth = (displayImageWidth * scale * originalScale)
    val actualImageHeight = (displayImageHeight * scale * originalScale)

    val centerX = actualImageWidth / 2f
    val centerY = actualImageHeight / 2f

    // At offset 0 the image is centred on the frame, so the frame's left edge lies half the image
    // minus half the frame into it; a positive offset moves the image right, which moves the
    // frame's edge left within the image.
    val offX = centerX - viewportWidth / 2f - offsetX
    val offY = centerY - viewportHeight / 2f - offsetY

    // Back to bitmap pixels. With 4000×3000, a 700-pixel square, zoom 1 and offset 0, the display
    // is 933.3×700, offX is 466.7 − 350 = 116.7, and dividing by 700/3000 gives 500, centring a
    // 3000-wide crop.
    val finalOffX = offX / (scale * originalScale)
    val finalOffY = offY / (scale * originalScale)

    return Pair(finalOffX, finalOffY)
}

// Largest pan offset allowed in each direction for the given zoom
private fun computeCropBounds(
    aspectRatio: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    bitmapWidth: Float,
    bitmapHeight: Float,
    zoomAmount: Float,
    originalScale: Float,
    bannerUpload: Boolean
): Pair<Float, Float> {
    val actualImageWidth: Float
    val actualImageHeight: Float
    // Sized from the frame width, as in the other helpers: a 4000×3000 bitmap in a 700×218.75 band
    // at zoom 1 shows as 700×525, allowing 0 horizontally and about 153.1 vertically.
    if (bannerUpload) {
        val scale = viewportWidth / bitmapWidth
        actualImageWidth = (bitmapWidth * scale * zoomAmount)
        actualImageHeight = (bitmapHeight * scale * zoomAmount)
    } else {
        // Otherwise the short side is taken to fill the frame at zoom 1, and originalScale (long
        // over short side, from the page) gives the long side.
        if (aspectRatio < 1f) {
            /// in case there was a vertically elongated image
            actualImageWidth = (viewportWidth * zoomAmount)
            actualImageHeight = (actualImageWidth * originalScale)
        } else {
            /// in case there was a horizontally elongated image
            actualImageHeight = (viewportHeight * zoomAmount)
            actualImageWidth = (actualImageHeight * originalScale)
        }
    }

    // Half the overflow on each axis is the pan that keeps the frame covered; for a 700-pixel
    // square and a 4000×3000 bitmap, zoom 1 gives 116.67 and 0, zoom 2 gives 583.33 and 350. A
    // negative value means the image is smaller than the frame on that axis.
    val centerX = (actualImageWidth - viewportWidth) / 2f
    val centerY = (actualImageHeight - viewportHeight) / 2f

    // Both values pass through DimensionUtils.roundToDecimals with 2 before being returned.
    return Pair(DimensionUtils.roundToDecimals(centerX, 2), DimensionUtils.roundToDecimals(centerY, 2))
}
