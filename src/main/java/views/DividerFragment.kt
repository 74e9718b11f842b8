package views

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.R

/**
 * One scanned page in the document review's page list (scanned_page_view.xml): the page image,
 * sized to the list's width and height, and the page's actions. A tap on the image shows the page
 * zoomed; each action button hands this holder to the listener.
 */
class DividerFragment(
    view: View,
    width: Int,
    height: Int,
    private val listener: ActionListener
) : RecyclerView.ViewHolder(view) {

    interface ActionListener {
        fun onRotate(v: DividerFragment)
        fun onDelete(v: DividerFragment)
        fun onRetake(v: DividerFragment)
        fun onAdjustColor(v: DividerFragment)
        fun onShow(v: DividerFragment)
        fun onRecrop(v: DividerFragment)
    }

    private val image: ImageView = view.findViewById(R.id.scanned_page_image)
    private var bitmap: Bitmap? = null

    init {
        // A size of 0 or less (the list not laid out yet) keeps the layout's own size.
        view.layoutParams = RecyclerView.LayoutParams(
            if (width > 0) width else RecyclerView.LayoutParams.WRAP_CONTENT,
            if (height > 0) height else RecyclerView.LayoutParams.MATCH_PARENT
        )
        image.setOnClickListener { listener.onShow(this) }
        view.findViewById<View>(R.id.scanned_page_rotate).setOnClickListener { listener.onRotate(this) }
        view.findViewById<View>(R.id.scanned_page_delete).setOnClickListener { listener.onDelete(this) }
        view.findViewById<View>(R.id.scanned_page_retake).setOnClickListener { listener.onRetake(this) }
        view.findViewById<View>(R.id.scanned_page_adjust_color).setOnClickListener { listener.onAdjustColor(this) }
        view.findViewById<View>(R.id.scanned_page_recrop).setOnClickListener { listener.onRecrop(this) }
    }

    fun setBitmap(b: Bitmap?) {
        bitmap = b
        image.setImageBitmap(b)
    }

    fun getBitmap(): Bitmap? = bitmap

    /** Fills rect with the part of the page image visible on screen. */
    fun fillVisibleRect(rect: Rect) {
        image.getGlobalVisibleRect(rect)
    }

    /** Runs block once the page has been laid out, at once if it already has. */
    fun onLaidOut(block: () -> Unit) {
        itemView.doOnLayout { block() }
    }
}
