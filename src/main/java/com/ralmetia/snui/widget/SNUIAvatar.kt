/*
 * Shows a circular avatar filled in one of three ways: initials rendered into a bitmap by
 * InitialsBitmapRenderer, a white-tinted icon drawn over a background fill, or a picture that
 * Picasso loads into this view from a URL or a file. Whatever drawable ends up set, onDraw turns
 * it into a bitmap, scales it so its shorter side matches the smaller view side, and masks it to a
 * circle, adding a button overlay once setAvatarButton has been called. A Size2 other than
 * AVATAR_NIL fixes the diameter, text and icon sizes in dp; with AVATAR_NIL the initials and icon
 * states take their sizes from width and height, so they need a measured view.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import app.drawing.DimensionUtils
import java.io.File
import format.util.InitialsBitmapRenderer
import res.ColorPalette
import app.resources2.DrawableResourceIds
import res.StyleableIds

/**
 * An Avatar widget which can either be used as an image view with a masked
 * image or as a filled circle with the initials and background color specified.
 */
class SNUIAvatar : AppCompatImageView {

    /**
     * Read by circleCrop; once setAvatarButton sets it, nothing here clears it.
     */
    private var avatarButton = false
    private  val avatarRenderer: InitialsBitmapRenderer
    /**
     * Reused by every setIconState call, which points it at a fresh bitmap each time.
     */
    private  val iconCanvas:Canvas

    var size = Size2.AVATAR_NIL
        set(value) {
            field = value
            // Only asks for a layout pass: the layout params take the new diameter in
            // onAttachedToWindow, and an initials or icon bitmap already set keeps the size it was
            // rendered with.
            requestLayout()
        }

    var bgColor = ColorPalette.colorBackground
        set(value) {
            field = value
            // Like textColor, this takes effect on the next initials bitmap, not on one already
            // set.
            requestLayout()
        }

    var textColor = ColorPalette.colorText
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        avatarRenderer = InitialsBitmapRenderer(context)
        iconCanvas = Canvas()
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.SNUIAvatar, 0, 0)

            // A missing attribute falls back to AVATAR_NIL's id 0; an id no Size2 has makes fromId
            // throw IllegalArgumentException.
            val size = a.getInteger(StyleableIds.SNUIAvatar_size, Size2.AVATAR_NIL.id)
            a.recycle()
            this.size = Size2.fromId(size)
        }
    }

    fun setInitialsState(names: Pair<String, String>) = run {
        // The pair holds first and last name; the middle name is passed as an empty string.
        drawInitials(names.first, "", names.second, bgColor)
    }

    fun setInitialsState(first: String, middle: String, last: String, bgColor: Int = this.bgColor) = run {
        drawInitials(first, middle, last, bgColor)
    }

    fun setIconState(drawable: Int) = run {
        // A fixed size gives the icon's dp size; otherwise the icon spans four fifths of the
        // width, e.g. width 100 px gives 80 px and a margin of 10 px, so bounds 10..90 on both
        // axes.
        val dimenPx = if (size != Size2.AVATAR_NIL) DimensionUtils.dpToPx(size.iconSize, resources) else width * 4 / 5
        val borderMargin = (width - dimenPx) / 2
        val svc = resources.getDrawable(drawable, null).apply {
            setTint(Color.WHITE)
            setBounds(borderMargin, borderMargin, borderMargin + dimenPx, borderMargin + dimenPx)
        }
        // Bitmap.createBitmap rejects a zero width or height, so this needs the view to have been
        // laid out.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            iconCanvas.setBitmap(it)

            // The fill is the palette background color resolved as a resource, not the bgColor
            // property.
            iconCanvas.drawColor(ResourcesCompat.getColor(resources, ColorPalette.colorBackground, null))
            svc.draw(iconCanvas)
        }

        setImageDrawable(BitmapDrawable(resources, bitmap))
    }

    fun setUserInfoState(imgUrl: String, defaultNames: Pair<String, String>) = run {
        // Only exceptions loadImage throws before Picasso takes the request (placeholder URL, or a
        // blank URL) reach this catch; failures during Picasso's later asynchronous load do not.
        try {
            loadImage(imgUrl, null)
        } catch (e: Throwable) {
            // Fall back to the initials when no image can be loaded
            setInitialsState(defaultNames)
        }
    }

    fun setUserInfoState(imgUrl: String, defaultFirst: String, defaultMiddle: String, defaultLast: String ) = run {
        try {
            loadImage(imgUrl, null)
        } catch (e: Throwable) {
            // Fall back to the initials when no image can be loaded
            setInitialsState(defaultFirst, defaultMiddle, defaultLast)
        }
    }

    fun setMockUserInfoState(file: File?, defaultNames: Pair<String, String>) = run {
        if (file != null) {
            try {
                // The empty URL makes loadImage take the file branch.
                loadImage("", file)
            } catch (e: Throwable) {
                setInitialsState(defaultNames)
            }
        } else {
            setInitialsState(defaultNames)
        }
    }

    fun setImageState(imgUrl: String) = run {
        // Unlike setUserInfoState, a placeholder or blank URL here throws to the caller.
        loadImage(imgUrl, null)
    }

    /**
     * Draws initials on an Avatar button with the text color and specified bg color
     */
    private fun drawInitials(f: String, m: String, l: String, bgColor: Int) = run {
        setImageDrawable(
            if (size != Size2.AVATAR_NIL) {
                val dimen = DimensionUtils.dpToPx(size.diameter, resources)
                val textSize = DimensionUtils.dpToPxFloat(size.textSize, resources)
                // The bitmap is the size's diameter square, with text size converted from the
                // size's dp value.
                BitmapDrawable(resources, avatarRenderer.createBitmap(f, m, l, dimen, dimen, textSize, bgColor, textColor))
            } else {
                // Without a fixed size the diameter is taken from the view's own measured dimensions.
                val dimen = kotlin.math.min(width, height)
                // Text size is a third of the width, e.g. a 90 px wide view gets 30 px text.
                BitmapDrawable(resources, avatarRenderer.createBitmap(f, m, l, dimen, dimen, width * 1/3f, bgColor, textColor))
            }
        )
    }

    /**
     * Sets the layout params of the view to a specified size
     */
    private fun applyDiameter() {
        val dimen = DimensionUtils.dpToPx(size.diameter, resources)

        // An existing params object is changed in place, keeping its type and any other fields
        // such as margins; a plain ViewGroup.LayoutParams is made only when none is set.
        layoutParams = layoutParams?.also {
            it.width = dimen
            it.height = dimen
        } ?: ViewGroup.LayoutParams(dimen, dimen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // With AVATAR_NIL the layout params are left as the layout gave them.
        if (size != Size2.AVATAR_NIL) {
            applyDiameter()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so the drawable is painted only through this circle crop,
        // not by ImageView itself.
        drawable ?: return

        val dimen = if (width > 0 && height > 0) {
            kotlin.math.min(width, height)
        } else {
            // The view has not been measured yet, so there is no diameter to draw with.
            return
        }

        // Only vector and bitmap drawables are handled, and any other drawable type fails the
        // cast; the result is copied into a mutable ARGB_8888 bitmap before cropping.
        val bitmap = if (drawable is VectorDrawable) {
            vectorToBitmap(drawable as VectorDrawable)
        } else {
            (drawable as BitmapDrawable).bitmap
        }.copy(Bitmap.Config.ARGB_8888, true)

        // Drawn from the top-left corner, so on a non-square view the circle sits against the left
        // or top edge.
        canvas.drawBitmap(circleCrop(bitmap, dimen), 0f, 0f, null)
    }

    private fun vectorToBitmap(vector: VectorDrawable): Bitmap {
        // Uses the vector's intrinsic size; circleCrop rescales it to the diameter afterwards.
        val bitmap = Bitmap.createBitmap(vector.intrinsicWidth, vector.intrinsicHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        vector.setBounds(0, 0, canvas.width, canvas.height)
        vector.draw(canvas)
        return bitmap
    }

    fun setAvatarButton(listener: OnClickListener?) {
        // Makes circleCrop draw the overlay on every later draw.
        avatarButton = true
        setOnClickListener(listener)
        requestLayout()
    }

    override fun setElevation(elevation: Float) {
        if (elevation > 0f) {
            // The shadow background is set only for positive elevation and is not removed when
            // elevation later drops to zero.
            background = resources.getDrawable(DrawableResourceIds.avatarElevationBackground, null)
        }

        // The argument is treated as dp and converted before reaching View.setElevation.
        super.setElevation(DimensionUtils.dpToPxFloat(elevation, resources))
    }

    /**
     * Clips a bitmap image so that after being drawn the image appears to be a circle
     */
    private fun circleCrop(bitmapIn: Bitmap, diameter: Int): Bitmap {
        var bitmap = bitmapIn
        val w = bitmap.width
        val h = bitmap.height
        // Scaling keeps the aspect ratio so the shorter side equals the diameter: a 300x200 bitmap
        // with diameter 100 gives f = 2 and becomes 150x100; drawn from the top-left, the circle
        // shows its leftmost 100x100 part.
        if ((w != diameter) || (h != diameter)) {
            val f = w.coerceAtMost(h).toFloat() / diameter
            bitmap = Bitmap.createScaledBitmap(bitmap, (w / f).toInt(), (h / f).toInt(), false)
        }

        val rounded = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        Canvas(rounded)
            .run {
                val paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    isDither = true
                }
                drawARGB(0, 0, 0, 0)
                paint.color = Color.parseColor("#FFFFFF")
                drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint)
                // After clearing to transparent and drawing an opaque disc, SRC_IN keeps bitmap
                // pixels only where the disc is, so everything outside the circle stays
                // transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                drawBitmap(bitmap, 0f, 0f, paint)

                // The overlay is drawn after masking, with its own paint, so the circle does not
                // clip it.
                if (avatarButton) {
                    val btnDrawable = resources.getDrawable(DrawableResourceIds.avatarButtonOverlay, null)
                    btnDrawable.setBounds(0, 0, diameter, diameter)
                    btnDrawable.draw(this)
                }
            }

        return rounded
    }

    private fun loadImage(mediaUrl: String, profileUrl: File?) = run {
        // A non-blank URL wins over the file; with neither, or with the placeholder URL, it throws
        // so callers can fall back to initials.
        if (mediaUrl.isNotBlank()) {
            if (isPlaceholderUrl(mediaUrl)) {
                throw Exception("Invalid image URL")
            }
            // Picasso loads asynchronously into this view in RGB_565, which has no alpha channel.
            Picasso.get()
                .load(mediaUrl)
                .config(Bitmap.Config.RGB_565)
                .into(this)
        } else if (profileUrl != null) {
            // The file load neither reads nor writes Picasso's memory cache, so a file changed at
            // the same path is decoded again.
            Picasso.get()
                .load(profileUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .config(Bitmap.Config.RGB_565)
                .into(this)
        } else {
            throw Exception("Invalid image")
        }
    }

    /**
     * A URL ending with this path counts as having no picture, so loadImage throws for it.
     */
    private fun isPlaceholderUrl(url: String) =
        url.isNotEmpty() && url.endsWith("images/profile_sihlouette.png")

    /**
     * Companion object holding the avatar sizes
     */
    companion object {

        /**
         * Enum Types to support non specified sizes and all avatar sizes.
         */
        enum class Size2(val id: Int, val diameter: Float, val textSize: Float, val iconSize: Float) {
            /**
             * id matches the integer stored by the XML size attribute; diameter, textSize and
             * iconSize are dp values passed through DimensionUtils.
             */
            AVATAR_XXS(1, 28f, 12f, 20f),
            AVATAR_XS(2, 40f, 15f, 28f),
            AVATAR_S(3, 60f, 20f, 42f),
            AVATAR_M(4, 80f, 34f, 56f),
            AVATAR_L(5, 100f, 48f, 70f),
            AVATAR_XL(6, 150f, 60f, 106f),
            AVATAR_XXL(7, 200f, 80f, 140f),
            /**
             * Its zeros are never used as sizes; each caller checks for AVATAR_NIL and uses the
             * view's measured dimensions instead.
             */
            AVATAR_NIL(0, 0f, 0f, 0f);

            companion object {
                /**
                 * An id that no entry carries throws instead of returning a default.
                 */
                fun fromId(id: Int): Size2 = values().find { it.id == id } ?: throw IllegalArgumentException()
            }
        }
    }
}
