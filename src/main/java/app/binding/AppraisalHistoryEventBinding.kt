package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/**
 * View binding of appraisal_history_event.xml, one event of an appraisal's history: its
 * description (the row's title), its timestamp (the subtitle), the PDF icon and the not-read badge.
 */
class AppraisalHistoryEventBinding private constructor(
    private val rootView: View,
    val description: TextView,
    val timestamp: TextView,
    val pdfIconView: ImageView,
    val appraisalNotReadBadge: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View) = AppraisalHistoryEventBinding(
            root,
            root.findViewById(R.id.appraisal_event_title)!!,
            root.findViewById(R.id.appraisal_event_sub_title)!!,
            root.findViewById(R.id.pdf_icon_view)!!,
            root.findViewById(R.id.appraisal_not_read_badge)!!,
        )
    }
}
