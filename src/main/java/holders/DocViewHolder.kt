package holders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.docs.Document
import app.docs.ScanPage
import app.docs.name
import com.ralmetia.loans.client.R
import io.reactivex.functions.Consumer

/**
 * One saved document in the scanner's document list (doc_data_layout.xml): its name, its page
 * count and the first page's picture, with open, add-page and delete buttons that hand this
 * holder to the list's [Listener]. The picture is loaded through the list's [PageLoader].
 */
class DocViewHolder(
    view: View,
    private val listener: Listener,
    private val pageLoader: PageLoader
) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onOpenClicked(v: DocViewHolder)
        fun onDeleteClicked(v: DocViewHolder)
        fun onAddPageClicked(v: DocViewHolder)
    }

    interface PageLoader {
        fun loadBitmap(scanData: ScanPage, subscriber: Consumer<Bitmap>)
    }

    private val nameView: TextView = view.findViewById(R.id.doc_data_name)
    private val pageCountView: TextView = view.findViewById(R.id.doc_data_page_count)
    private val thumbnail: ImageView = view.findViewById(R.id.doc_data_thumbnail)
    private var pages: List<ScanPage> = emptyList()

    init {
        view.findViewById<View>(R.id.doc_data_open).setOnClickListener { listener.onOpenClicked(this) }
        thumbnail.setOnClickListener { listener.onOpenClicked(this) }
        view.findViewById<View>(R.id.doc_data_add_page).setOnClickListener { listener.onAddPageClicked(this) }
        view.findViewById<View>(R.id.doc_data_delete).setOnClickListener { listener.onDeleteClicked(this) }
    }

    /** The document's first page, or null while its pages are not bound or when it has none. */
    fun getScanPage(): ScanPage? = pages.firstOrNull()

    fun bindPages(doc: Document, pages: List<ScanPage>) {
        this.pages = pages
        nameView.text = doc.name
        pageCountView.text = itemView.context.getString(R.string.page_count_caps, pages.size)
        thumbnail.setImageBitmap(null)
        pages.firstOrNull()?.let { first ->
            pageLoader.loadBitmap(first, Consumer { bitmap ->
                // A holder rebound to another document meanwhile keeps that document's picture.
                if (getScanPage() === first) thumbnail.setImageBitmap(bitmap)
            })
        }
    }
}
