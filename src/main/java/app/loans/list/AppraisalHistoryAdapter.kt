/*
 * Feeds an ExpandableListView from a single loan: each appraisal is a group and its history events
 * are the children. With no loan set, both counts are zero. Rows draw unread events in bold with a
 * badge. markChildRead flips the read flag, calls the letter repository and refreshes the list.
 * Group headers number appraisals in reverse order and expand each group as it is drawn.
 */
package app.loans.list

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import app.drawing.formatDateLong
import app.loan.Appraisal
import app.loan.AppraisalHistoryEvent
import app.loan.Loan2 as Loan
import app.loan2.LoanLetterRepository
import com.ralmetia.loans.client.AppResources.R

class AppraisalHistoryAdapter(context: Context, private val loanUtils: LoanLetterRepository) :
        BaseExpandableListAdapter() {

    private var loan: Loan? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun markChildRead(groupPosition: Int, childPosition: Int) {
        // The cast requires a loan to be set and valid positions. Already-read events skip the
        // whole block, so repeated calls do nothing.
        val appraisalHistoryEvent = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
        if (!appraisalHistoryEvent.servicerRead) {
            appraisalHistoryEvent.servicerRead = true
            loanUtils.cancelLetter(appraisalHistoryEvent)
            loanUtils.deleteLetter(loan)
            notifyDataSetChanged()
        }
    }

    fun setLoan(loan: Loan) {
        this.loan = loan
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): AppraisalHistoryEvent? {
        return loan?.appraisals?.get(groupPosition)?.appraisalHistories?.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Encodes group and child as group*100+child, e.g. group 2 child 5 gives 205. Ids stay
        // distinct only while every group has fewer than 100 children.
        return (groupPosition * 100 + childPosition).toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?,
                              parent: ViewGroup): View {

        val appraisalHistoryEvent = getChild(groupPosition, childPosition) as AppraisalHistoryEvent

        val imageUrl = appraisalHistoryEvent.imageUrl
        // Viewable needs the flag, a non-empty URL and no "null" text in any letter case. A URL
        // containing "NULL" is therefore not viewable.
        val viewable = appraisalHistoryEvent.isViewable &&
                imageUrl.isNotEmpty() && !imageUrl.contains("null", true)

        val typeface = if (!appraisalHistoryEvent.servicerRead) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }


        // Recycled rows are reused. Every field below is reset on each bind so that a previous
        // event's state does not carry over.
        val listRowView = view ?: inflater.inflate(R.layout.appraisal_history_event, parent, false)
        val title = listRowView.findViewById<TextView>(R.id.appraisal_event_title)
        title.text = appraisalHistoryEvent.statusDescription
        title.setTypeface(null, typeface)
        val subTitle = listRowView.findViewById<TextView>(R.id.appraisal_event_sub_title)
        // Viewable rows show the click prompt and the PDF icon in place of the timestamp.
        if (viewable) {
            subTitle.setText(R.string.click_to_view)
        } else {
            subTitle.text = appraisalHistoryEvent.eventTimestamp.formatDateLong()
        }
        subTitle.setTypeface(null, typeface)
        listRowView.findViewById<ImageView>(R.id.pdf_icon_view).visibility =
                if (viewable) View.VISIBLE else View.GONE
        listRowView.findViewById<View>(R.id.appraisal_not_read_badge).visibility =
                if (appraisalHistoryEvent.servicerRead) View.GONE else View.VISIBLE

        return listRowView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return loan?.appraisals?.get(groupPosition)?.appraisalHistories?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Appraisal? {
        return loan?.appraisals?.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return loan?.appraisals?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?, parent: ViewGroup): View {
        val listRowView = view ?: inflater.inflate(R.layout.expandable_group_header, parent, false)
        val header = listRowView.findViewById<TextView>(R.id.group_header)
        // Numbers appraisals from the end: with 3 groups, position 0 reads 3 and position 2 reads
        // 1.
        header.text = listRowView.context.getString(R.string.appraisal_name, groupCount - groupPosition)
        (parent as ExpandableListView).expandGroup(groupPosition)
        return listRowView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        val appraisalHistoryEvent = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
        // Only unread or viewable events can be tapped, so a read event that is not viewable is
        // inert.
        return !appraisalHistoryEvent.servicerRead || appraisalHistoryEvent.isViewable
    }


}
