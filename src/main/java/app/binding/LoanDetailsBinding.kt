/*
 * Binds the loan_details layout's FrameLayout root to its views, one constructor property each,
 * plus a nested ProgressOverlay binding for the overlay frame. inflate creates the tree,
 * optionally attaches it to parent, and calls bind. bind casts the root and resolves every view by
 * id in parameter order, and any absent view ends the build with a NullPointerException from !!.
 * ProgressOverlay then does its own lookup inside the overlay frame, as part of the last argument.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.ralmetia.loans.client.R
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton

/**
 * View binding of loan_details.xml, the layout of LoanDetailsV2: the loading skeleton, the
 * request-access view of a loan the user may not see, and the details (documents, letters,
 * milestones and related contacts) with the progress overlay on top.
 */
class LoanDetailsBinding private constructor(
    private val rootView: FrameLayout,
    val skeletonView: SkeletonLayout,
    val scrollView: NestedScrollView,
    val requestAccessLayout: LinearLayout,
    val loanForAvatar: SNUIAvatar,
    val loanName: TextView,
    val createdOn: TextView,
    val requestAccessButton: SNUICircularButton,
    val requestWatermark: TextView,
    val loanDetailsLayout: LinearLayout,
    val scrollToProgressButton: TextView,
    val detailsWatermark: TextView,
    val documentsSection: LinearLayout,
    val documentsRow: LinearLayout,
    val documentsIcon: ImageView,
    val documentsTitle: TextView,
    val documentsCount: TextView,
    val lettersIcon: ImageView,
    val lettersTitle: TextView,
    val lettersCount: TextView,
    val progressRatio: TextView,
    val dynamicLettersSection: LinearLayout,
    val lettersList: RecyclerView,
    val viewLettersButton: TextView,
    val progressSection: LinearLayout,
    val milestonesSection: LinearLayout,
    val milestonesRatio: TextView,
    val milestonesContainer: LinearLayout,
    val progressButton: TextView,
    val contactsList: RecyclerView,
    val progressOverlay: ProgressOverlay,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The progress shown over the screen while a request runs. */
    class ProgressOverlay(private val rootView: FrameLayout) : ViewBinding {
        /**
         * Searched from the overlay frame, not the screen root, so progress_view must sit inside
         * progress_overlay. It is resolved when the overlay object is constructed, and a miss
         * throws NullPointerException.
         */
        val progressView: View = rootView.findViewById(R.id.progress_view)!!
        override fun getRoot(): FrameLayout = rootView
    }

    /**
     * Only these factories can call the private constructor, while ProgressOverlay's constructor
     * is public and needs just a FrameLayout.
     */
    companion object {
        /**
         * A bare inflate(inflater) uses the same defaults: no parent, not attached. The inflated
         * root is returned rather than parent, and it is added to parent before bind, so with a
         * null parent nothing is attached even when attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.loan_details, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * A root of another class fails the cast before any lookup. Each findViewById takes its
         * type from the matching parameter, so progress_overlay, for example, must be a
         * FrameLayout. The overlay is the final argument, so its inner progress_view lookup runs
         * only after the other twenty-nine views and the overlay frame are found.
         */
        fun bind(root: View) = LoanDetailsBinding(
            root as FrameLayout,
            root.findViewById(R.id.skeleton_view)!!,
            root.findViewById(R.id.scroll_view)!!,
            root.findViewById(R.id.request_access_layout)!!,
            root.findViewById(R.id.loan_for_avatar)!!,
            root.findViewById(R.id.loan_name)!!,
            root.findViewById(R.id.created_on)!!,
            root.findViewById(R.id.request_access_button)!!,
            root.findViewById(R.id.request_watermark)!!,
            root.findViewById(R.id.loan_details_layout)!!,
            root.findViewById(R.id.scroll_to_progress_button)!!,
            root.findViewById(R.id.details_watermark)!!,
            root.findViewById(R.id.documents_section)!!,
            root.findViewById(R.id.documents_row)!!,
            root.findViewById(R.id.documents_icon)!!,
            root.findViewById(R.id.documents_title)!!,
            root.findViewById(R.id.documents_count)!!,
            root.findViewById(R.id.letters_icon)!!,
            root.findViewById(R.id.letters_title)!!,
            root.findViewById(R.id.letters_count)!!,
            root.findViewById(R.id.progress_ratio)!!,
            root.findViewById(R.id.dynamic_letters_section)!!,
            root.findViewById(R.id.letters_list)!!,
            root.findViewById(R.id.view_letters_button)!!,
            root.findViewById(R.id.progress_section)!!,
            root.findViewById(R.id.milestones_section)!!,
            root.findViewById(R.id.milestones_ratio)!!,
            root.findViewById(R.id.milestones_container)!!,
            root.findViewById(R.id.progress_button)!!,
            root.findViewById(R.id.contacts_list)!!,
            ProgressOverlay(root.findViewById(R.id.progress_overlay)!!),
        )
    }
}
