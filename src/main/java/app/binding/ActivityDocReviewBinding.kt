/*
 * Holds typed references to the document review layout's views, found by id once in bind so
 * callers skip findViewById. inflate always inflates unattached, adds the view to parent itself
 * when attachToParent is set, and hands the root to bind. The zoomed page menu gets its own
 * ZoomedPageFabMenu binding, whose button is looked up under the menu's frame.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.clans.fab.FloatingActionMenu
import com.ortiz.touchview.TouchImageView
import com.ralmetia.loans.client.R

/**
 * View binding of activity_doc_review.xml, the layout of DocReviewActivity: the page strip, the
 * zoomed page with its edit menu, and the colour adjustment controls.
 */
class ActivityDocReviewBinding private constructor(
    private val rootView: FrameLayout,
    val pagesContainer: FrameLayout,
    val pagesRecyclerView: RecyclerView,
    val pageActionsLayout: LinearLayout,
    val backButton: TextView,
    val pageCountText: TextView,
    val addPageButton: TextView,
    val nextButton: TextView,
    val zoomLayout: FrameLayout,
    val zoomedImageFrame: FrameLayout,
    val zoomedImage: TouchImageView,
    val zoomActionsLayout: LinearLayout,
    val zoomDoneButton: TextView,
    val zoomedPageFabMenu: ZoomedPageFabMenu,
    val colorAdjustLayout: LinearLayout,
    val filterSpinner: Spinner,
    val filterFactorSeekBar: SeekBar,
    val cleanBordersSwitch: SwitchCompat,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The zoomed page's edit menu: rotate, adjust colours, crop and retake. */
    class ZoomedPageFabMenu(private val rootView: FrameLayout) : ViewBinding {
        /**
         * Found under the menu's frame, so zoom_menu_button must sit inside zoomed_page_fab_menu;
         * a missing view throws NullPointerException when the menu binding is constructed.
         */
        val zoomMenuButton: FloatingActionMenu = rootView.findViewById(R.id.zoom_menu_button)!!
        override fun getRoot(): FrameLayout = rootView
    }

    companion object {
        /**
         * With attachToParent true and a null parent, the safe call attaches nothing and the
         * unattached view is still bound.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_doc_review, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Arguments are positional and must follow the constructor's order; each findViewById
         * takes its view type from the matching parameter, so a view of the wrong type throws
         * ClassCastException, a missing id throws NullPointerException from !!, and a root that
         * isn't a FrameLayout fails the first cast.
         */
        fun bind(root: View) = ActivityDocReviewBinding(
            root as FrameLayout,
            root.findViewById(R.id.pages_container)!!,
            root.findViewById(R.id.pages_recycler_view)!!,
            root.findViewById(R.id.page_actions_layout)!!,
            root.findViewById(R.id.back_button)!!,
            root.findViewById(R.id.page_count_text)!!,
            root.findViewById(R.id.add_page_button)!!,
            root.findViewById(R.id.next_button)!!,
            root.findViewById(R.id.zoom_layout)!!,
            root.findViewById(R.id.zoomed_image_frame)!!,
            root.findViewById(R.id.zoomed_image)!!,
            root.findViewById(R.id.zoom_actions_layout)!!,
            root.findViewById(R.id.zoom_done_button)!!,
            ZoomedPageFabMenu(root.findViewById(R.id.zoomed_page_fab_menu)!!),
            root.findViewById(R.id.color_adjust_layout)!!,
            root.findViewById(R.id.filter_spinner)!!,
            root.findViewById(R.id.filter_factor_seek_bar)!!,
            root.findViewById(R.id.clean_borders_switch)!!,
            root.findViewById(R.id.progress_bar)!!,
        )
    }
}
