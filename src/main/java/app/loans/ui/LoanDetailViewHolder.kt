/*
 * Turns one ListItem into the views of a single RecyclerView row. render binds the row's root,
 * empties its container, and then calls exactly one private add* method based on the item's
 * subtype. Each add* method inflates a fresh layout, fills it from the item's fields and appends
 * it to that same container, so the container holds only the current item's views. Tappable views
 * hand the same ListItem back through NewMyLoanActivity.startNewLoanDetail, so every click path
 * needs the context to be that activity, or the cast throws ClassCastException. Subtypes without a
 * branch leave the row empty.
 */
package app.loans.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddressBinding
import app.binding.DisabledActionsBinding
import app.binding.LoanAppStartBinding
import app.binding.LoanDetailDocBinding
import app.binding.LoanDetailsButtonBinding
import app.binding.LoanDetailsGroupBinding
import app.binding.LoanDetailsLineBinding
import app.binding.LoanDetailsRequestAccessBinding
import app.binding.LoanDetailsSectionHeaderBinding
import app.binding.LoanMilestoneBinding
import app.binding.MainViewBinding
import app.binding.TodoItemBinding
import app.binding.TodoItemBinding2
import app.drawing.KeyboardUtils
import app.drawing.StringUtils
import app.drawing.formatDateLong
import app.drawing.hide
import app.drawing.inflateWithId
import app.drawing.initComplianceFooter
import app.drawing.makeInvisible
import app.drawing.show
import app.drawing.styleAsButton
import app.loan.DocStatus
import app.loan.ListItem
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import java.util.Locale

/**
 * context is used for inflation, resources and the activity cast in click handlers. mainView is
 * the recycled row root. watermarkEnabled is read only when building the compliance footer.
 */
class LoanDetailViewHolder(
    private val context: Context,
    private val mainView: View,
    private val watermarkEnabled: Boolean
) : RecyclerView.ViewHolder(mainView) {

    /**
     * Reassigned at the start of every render. All add* methods read it, which is valid because
     * they are private and reached only through render after the assignment.
     */
    private lateinit var mainViewBinding: MainViewBinding

    /**
     * Clearing the container first matters because RecyclerView reuses holders: without
     * removeAllViews, a rebound holder would stack the new row's views under the previous row's.
     * Each call contributes views for exactly one item.
     */
    fun render(newLoanDetail: ListItem) {
        mainViewBinding = MainViewBinding.bind(mainView)
        mainViewBinding.container.removeAllViews()

        when (newLoanDetail) {
            is ListItem.LoanDetailsDividerItem -> addDivider()
            is ListItem.LoanDetailsAccessItem -> addGrantOrRevokeAccess(newLoanDetail)
            is ListItem.LoanDetailsSectionGroupItem -> addGroup(newLoanDetail)
            is ListItem.LoanDetailsHeaderItem -> addHeader(newLoanDetail)
            is ListItem.LoanDetailsKeyValueItem -> addKeyValue(newLoanDetail)
            is ListItem.LoanDetailsStatusItem -> addLoanAppStatus(newLoanDetail)
            is ListItem.LoanDetailsProgressItem -> addLoanProgress(newLoanDetail)
            is ListItem.LoanDetailLoanTask -> addLoanTask(newLoanDetail)
            is ListItem.LoanDetailsInsuranceItem -> addBorrowerTask(newLoanDetail)
            is ListItem.LoanDetailsRequestItem -> addRequestAccessView(newLoanDetail)
            is ListItem.LoanDetailsButtonItem -> addButton(newLoanDetail)
            is ListItem.LoanDetailsUploadItem -> addUploadButtons(newLoanDetail)
            is ListItem.ProfileItem -> addFooterExtras(newLoanDetail)
            else -> {

            }
        }
    }

    /**
     * render only passes LoanDetailsRequestItem here, so the cast cannot fail on that path. The
     * button hands the item itself to the activity; the message and label come straight from the
     * item.
     */
    private fun addRequestAccessView(item: ListItem) {
        val requestItem = item as ListItem.LoanDetailsRequestItem
        val layout = inflateWithId(context, R.layout.loan_details_request_access, null, false, true)
        val binding = LoanDetailsRequestAccessBinding.bind(layout)
        binding.message.text = requestItem.message
        binding.button.text = requestItem.buttonText

        binding.button.setOnClickListener {
            (context as NewMyLoanActivity).startNewLoanDetail(item)
        }

        mainViewBinding.container.addView(layout)
    }

    /**
     * Builds the two document actions, camera and file, plus an optional disabled notice. One
     * isDisabled flag drives all three parts together, so either both actions are live or both are
     * disabled with the message showing.
     */
    private fun addUploadButtons(item: ListItem) {
        val uploadItem = item as ListItem.LoanDetailsUploadItem
        val layout = inflateWithId(context, R.layout.doc_upload_buttons, null, false, true)
        val binding = DisabledActionsBinding.bind(layout)

        val outerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, not dp, so these margins vary in physical size with density.
        // For example, 32px at density 3.0 is about 10.7dp.
        outerParams.setMargins(32, 80, 32, 0)
        layout.layoutParams = outerParams

        if (uploadItem.isDisabled) {
            binding.disabledMessage.show()
            binding.disabledMessage.text = uploadItem.disabledMessage
        } else {
            binding.disabledMessage.hide()
        }

        // The layout is freshly inflated on every call, so a disabled action never carries a
        // listener from an earlier bind. It simply gets none here.
        with(binding.scanDocAction) {
            label = "Take Picture"
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_camera))
            if (uploadItem.isDisabled) {
                setDisabled()
            } else {
                setAsEnabled()
                setOnClickListener {
                    // Both flags are written before the hand-off and are always opposite. The
                    // activity can therefore read from the item which action the user chose. The
                    // upload action below sets them the other way round.
                    uploadItem.takePictureSelected = true
                    uploadItem.uploadSelected = false
                    (context as NewMyLoanActivity).startNewLoanDetail(item)
                }
            }
        }

        with(binding.uploadDocAction) {
            label = "Upload File"
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_document_add))
            if (uploadItem.isDisabled) {
                setDisabled()
            } else {
                setAsEnabled()
                setOnClickListener {
                    uploadItem.uploadSelected = true
                    uploadItem.takePictureSelected = false
                    (context as NewMyLoanActivity).startNewLoanDetail(item)
                }
            }
        }

        mainViewBinding.container.addView(layout)
    }

    /**
     * Opens a maps-capable app with the address as a geo query. Uri.encode escapes the text, so "1
     * Main St" becomes "geo:0,0?q=1%20Main%20St".
     */
    private fun bindAddressClick(view: TextView, address: String) {
        view.setOnClickListener {
            val gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(address)))
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            context.startActivity(mapIntent)
        }
    }

    /**
     * Picks link behaviour per value type. EMAIL and the fallback (TEXT, null or any other type)
     * only link when StringUtils confirms the format. PHONE always runs Linkify, which links only
     * the number-like spans it finds. ADDRESS gets a tap-to-map listener instead. Linkify works on
     * the TextView's current text, so callers must set the text before calling this.
     */
    private fun applyLinkify(
        view: TextView,
        text: String,
        type: ListItem.LoanDetailsKeyValueItem.KeyValueType?
    ) {
        when (type) {
            ListItem.LoanDetailsKeyValueItem.KeyValueType.EMAIL -> {
                if (StringUtils.isEmail(text)) Linkify.addLinks(view, Linkify.EMAIL_ADDRESSES)
            }
            ListItem.LoanDetailsKeyValueItem.KeyValueType.PHONE ->
                Linkify.addLinks(view, Linkify.PHONE_NUMBERS)
            ListItem.LoanDetailsKeyValueItem.KeyValueType.ADDRESS -> bindAddressClick(view, text)
            else -> if (StringUtils.isWebUrl(text)) Linkify.addLinks(view, Linkify.WEB_URLS)
        }
    }

    /**
     * The line is always added, but title, subtitle, completion state and click are filled only
     * for EVIDENCE_OF_INSURANCE. Any other insurance type appends the bare inflated line with its
     * layout defaults and no click.
     */
    private fun addBorrowerTask(item: ListItem) {

        val loanItem = item as ListItem.LoanDetailsInsuranceItem

        fun createInsurance() {
            val layout = inflateWithId(context, R.layout.loan_todo_line, null, false, true)
            val binding = TodoItemBinding.bind(layout)
            if (loanItem.type == ListItem.LoanDetailsInsuranceItem.InsuranceType.EVIDENCE_OF_INSURANCE) {
                // A null title or subtitle falls back to the string resources, so a server item
                // with only a type still renders readable text.
                binding.todoText.text = loanItem.title ?: context.getString(R.string.home_insurance)
                binding.subTitle.text = loanItem.subtitle
                    ?: context.getString(R.string.home_insurance_sublabel)
                // When not completed, the check views keep whatever visibility the layout
                // declares.
                if (loanItem.completed) {
                    binding.completeCheck.visibility = View.VISIBLE
                    binding.todoCheck.visibility = View.GONE
                }

                layout.setOnClickListener {
                    val activity = context as NewMyLoanActivity
                    activity.startNewLoanDetail(item)
                }
            }

            mainViewBinding.container.addView(layout)
        }
        createInsurance()

    }

    /**
     * The item supplies the profile and the Picasso and logging helpers. watermarkEnabled is
     * forwarded as the brand flag, and bold footer styling is always off here.
     */
    private fun addFooterExtras(item: ListItem) {
        val footerItem = item as ListItem.ProfileItem
        val footerExtras = View.inflate(itemView.context, R.layout.footer_extras, null)

        // The footer goes in the container, which render emptied: a holder rebound to another row keeps its container.
        mainViewBinding.container.addView(footerExtras)

        initComplianceFooter(
            loInfo = footerItem.profile,
            picassoUtils = footerItem.picassoUtils,
            logUtils = footerItem.logUtils,
            boldFooterExtras = false,
            isRalmeTiaBrand = watermarkEnabled
        )

    }

    /**
     * Draws a 1dp horizontal rule. The height is converted to pixels and truncated, so density
     * 2.75 gives 2px.
     */
    private fun addDivider() {
        with(mainViewBinding.container) {
            // The label is needed: inside with(container), a bare context would resolve to the
            // container's own context rather than the holder's constructor parameter.
            val line = View(this@LoanDetailViewHolder.context)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (1 * line.resources.displayMetrics.density).toInt()
            )
            line.layoutParams = lp
            line.setBackgroundColor(ContextCompat.getColor(line.context, R.color.lightgray))
            addView(line)
        }
    }


    /**
     * Adds three views in order: title, checkbox, and a progress bar that starts GONE and is not
     * shown anywhere in this class.
     */
    private fun addGrantOrRevokeAccess(item: ListItem) {

        val loanAccessItem = item as ListItem.LoanDetailsAccessItem
        val progressBar = SNProgressBar(context)
        progressBar.visibility = View.GONE

        val titleTextView = inflateWithId(context, R.layout.basic_textview, null, false, true) as TextView

        val checkbox = inflateWithId(context, R.layout.themed_checkbox, null, false, true) as CheckBox


        titleTextView.text = loanAccessItem.title
        checkbox.text = loanAccessItem.checkboxText
        // The checkbox mirrors item.isChecked at bind time. A tap toggles the checkbox before the
        // click listener runs, but item.isChecked is not updated here; any change to it is up to
        // the activity.
        checkbox.isChecked = loanAccessItem.isChecked

        checkbox.setOnClickListener {
            (context as NewMyLoanActivity).startNewLoanDetail(item)
        }

        mainViewBinding.container.addView(titleTextView)
        mainViewBinding.container.addView(checkbox)
        mainViewBinding.container.addView(progressBar)
    }

    /**
     * Renders a collapsible group header. The chevron points up when isExpanded is true and down
     * when it is false. The item's isExpanded value is never changed here.
     */
    private fun addGroup(item: ListItem) {
        val loanGroup = item as ListItem.LoanDetailsSectionGroupItem

        fun createGroup() {
            val layout = inflateWithId(context, R.layout.loan_details_group, null, false, true) as LinearLayout

            val binding = LoanDetailsGroupBinding.bind(layout)
            // Despite its name, this only sets the chevron and title for the current state; it
            // changes no expansion.
            fun expand() {
                if (loanGroup.isExpanded) {
                    binding.chevron.setImageDrawable(
                        context.getDrawable(R.drawable.sn_icon_chevron_up)
                    )
                } else {
                    binding.chevron.setImageDrawable(
                        context.getDrawable(R.drawable.sn_icon_chevron_down)
                    )
                }
                binding.title.text = loanGroup.groupName
            }

            expand()

            // Flips the chevron immediately to the opposite of isExpanded, so the icon already
            // shows the state the tap is asking for. Then it hands the item to the activity, which
            // decides the actual expansion.
            layout.setOnClickListener {
                if (loanGroup.isExpanded) {
                    binding.chevron.setImageDrawable(
                        context.getDrawable(R.drawable.sn_icon_chevron_down)
                    )
                } else {
                    binding.chevron.setImageDrawable(
                        context.getDrawable(R.drawable.sn_icon_chevron_up)
                    )
                }
                (context as NewMyLoanActivity).startNewLoanDetail(item)
            }
            mainViewBinding.container.addView(layout)
        }
        createGroup()
    }

    /**
     * Three header styles: HEADER is a section header with an optional badge and optional click,
     * TITLE is a plain text title, and HTML is rich text with a 32dp margin. Other types add
     * nothing.
     */
    private fun addHeader(item: ListItem) {
        val headerItem = item as ListItem.LoanDetailsHeaderItem


        fun createHeader() {
            when (headerItem.type) {
                ListItem.LoanDetailsHeaderItem.HeaderType.HEADER -> {
                    val layout = inflateWithId(context, R.layout.loan_details_section_header, null, false, true)

                    val binding = LoanDetailsSectionHeaderBinding.bind(layout)

                    binding.title.text = headerItem.text
                    // The badge appears only for positive counts. A count of 3 shows "3" on a red
                    // pill; zero or negative hides it.
                    if (headerItem.badgeCount > 0) {
                        with(binding.badge) {
                            show()
                            background =
                                ContextCompat.getDrawable(context, R.drawable.notification_pill_red)
                            text = headerItem.badgeCount.toString()
                        }
                    } else {
                        binding.badge.hide()
                    }
                    // The arrow and click handler are added only when there is a non-blank action
                    // label or detail. Otherwise the arrow keeps the layout's default visibility
                    // and the header is not tappable.
                    if (!headerItem.actionLabel.isNullOrBlank() || !headerItem.actionDetail.isNullOrBlank()) {
                        binding.arrow.visibility = View.VISIBLE
                        binding.root.setOnClickListener {
                            val activity = context as NewMyLoanActivity
                            activity.startNewLoanDetail(item)
                        }
                    }
                    mainViewBinding.container.addView(binding.root)
                }
                ListItem.LoanDetailsHeaderItem.HeaderType.TITLE -> {
                    val layout = inflateWithId(context, R.layout.loan_summary_header, null, false, true) as TextView
                    layout.text = headerItem.text
                    mainViewBinding.container.addView(layout)
                }
                // Legacy HTML mode is used, and null text becomes an empty string so fromHtml
                // always gets a non-null input.
                ListItem.LoanDetailsHeaderItem.HeaderType.HTML -> {
                    val textView = LayoutInflater.from(context)
                        .inflate(R.layout.loan_details_loan_header, null)
                    KeyboardUtils.setMarginDp(textView, 32)
                    (textView as TextView).text =
                        HtmlCompat.fromHtml(headerItem.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    mainViewBinding.container.addView(textView)
                }
                else -> {

                }
            }
        }
        createHeader()

    }

    /**
     * TEXT, EMAIL and PHONE share the label/value line with linking. ADDRESS uses its own layout,
     * which has only a value and no label. TIMESTAMP shows a formatted date with no linking. Null
     * values reach applyLinkify as "", so the email and URL checks fail and nothing is linked.
     */
    private fun addKeyValue(item: ListItem) {
        val detailItem = item as ListItem.LoanDetailsKeyValueItem

        fun createKeyValue() {
            when (detailItem.type) {
                ListItem.LoanDetailsKeyValueItem.KeyValueType.TEXT,
                ListItem.LoanDetailsKeyValueItem.KeyValueType.EMAIL,
                ListItem.LoanDetailsKeyValueItem.KeyValueType.PHONE -> {
                    val layout = inflateWithId(context, R.layout.loan_details_line, null, false, true)
                    val binding = LoanDetailsLineBinding.bind(layout)
                    binding.title.text = detailItem.label
                    binding.value.text = detailItem.value

                    applyLinkify(binding.value, detailItem.value ?: "", detailItem.type)

                    mainViewBinding.container.addView(layout)
                }
                ListItem.LoanDetailsKeyValueItem.KeyValueType.ADDRESS -> {
                    val layout = inflateWithId(context, R.layout.loan_details_address_line, null, false, true)
                    val binding = AddressBinding.bind(layout)
                    binding.addressValue.text = detailItem.value
                    applyLinkify(binding.addressValue, detailItem.value ?: "", detailItem.type)
                    mainViewBinding.container.addView(layout)
                }
                ListItem.LoanDetailsKeyValueItem.KeyValueType.TIMESTAMP -> {
                    val layout = inflateWithId(context, R.layout.loan_details_line, null, false, true)
                    val binding = LoanDetailsLineBinding.bind(layout)
                    binding.title.text = detailItem.label
                    // value is nullable, as the other branches show with their ?: "" fallback, so
                    // formatDateLong is called as an extension that accepts a null receiver.
                    binding.value.text = detailItem.value.formatDateLong()
                    mainViewBinding.container.addView(layout)
                }
                else -> {

                }
            }
        }

        createKeyValue()
    }

    /**
     * The status card is forced visible whatever the layout declares. The label goes into the
     * nested themed title view.
     */
    private fun addLoanAppStatus(item: ListItem) {

        val statusItem = item as ListItem.LoanDetailsStatusItem

        fun createLoanAppStatus() {
            val layout = inflateWithId(context, R.layout.loan_app_1003_status, null, false, true)
            val binding = LoanAppStartBinding.bind(layout)
            layout.visibility = View.VISIBLE
            binding.themedTitle.textView.text = statusItem.label
            binding.subtitle.text = statusItem.value

            // Without an action, the button is GONE. The click listener below is still attached,
            // but a gone button cannot be tapped, so only rows with hasAction can trigger the
            // hand-off.
            if (statusItem.hasAction) {
                binding.startButton.text = statusItem.actionText
            } else {
                binding.startButton.visibility = View.GONE
            }

            binding.startButton.setOnClickListener {
                val activity = context as NewMyLoanActivity
                activity.startNewLoanDetail(item)
            }
            mainViewBinding.container.addView(binding.root)
        }
        createLoanAppStatus()

    }

    /**
     * Builds a button row whose icon is looked up by name at runtime, not by a compiled resource
     * id.
     */
    private fun addButton(item: ListItem) {

        val detailItem = item as ListItem.LoanDetailsButtonItem

        fun createButton() {
            val layout = inflateWithId(context, R.layout.loan_details_button, null, false, true)
            val binding = LoanDetailsButtonBinding.bind(layout)
            layout.styleAsButton()
            KeyboardUtils.setMarginDp(layout, 32)

            binding.label.text = detailItem.label
            // Resource names cannot contain '-', so dashes become underscores: "file-upload" is
            // looked up as the drawable "file_upload" in the app package. getIdentifier returns 0
            // when no resource matches.
            val iconId = context.resources.getIdentifier(
                /* name = */ detailItem.iconName?.replace('-', '_'),
                /* defType = */ "drawable",
                /* defPackage = */ context.packageName
            )
            binding.icon.setImageDrawable(context.getDrawable(iconId))
            layout.setOnClickListener {
                val activity = context as NewMyLoanActivity
                activity.startNewLoanDetail(item)
            }
            mainViewBinding.container.addView(layout)

        }

        createButton()

    }

    /**
     * Renders one step of a vertical milestone timeline. Text shows "completed/total", for example
     * "2/5". Top and bottom connector lines are hidden at the ends of the chain.
     */
    private fun addLoanProgress(item: ListItem) {

        val progressItem = item as ListItem.LoanDetailsProgressItem

        fun createLoanProgress() {
            val layout = inflateWithId(context, R.layout.loan_milestone_list_item, null, false, true)

            val binding = LoanMilestoneBinding.bind(layout)
            binding.loanMilestoneName.text = progressItem.title
            binding.loanMilestoneDescription.text = progressItem.subtitle

            if (progressItem.hasDetails) {
                binding.arrow.visibility = View.VISIBLE
                layout.setOnClickListener {
                    val activity = context as NewMyLoanActivity
                    activity.startNewLoanDetail(item)
                }
            } else {
                binding.arrow.visibility = View.GONE
            }

            // First-pass rule: the top line is hidden for the first step and the bottom line for
            // the last. The state branches below overwrite these visibilities for every state.
            if (progressItem.completedSteps == 1) {
                binding.verticalLineTop.visibility = View.GONE
            }

            if (progressItem.completedSteps == progressItem.totalSteps) {
                binding.verticalLineBottom.visibility = View.GONE
            }

            binding.loanMilestoneStep.text = "${progressItem.completedSteps}/${progressItem.totalSteps}"
            with(progressItem) {

                // isCurrent is tested before isCompleted, so an item with both flags renders as
                // current. Example: 3 of 5 and current shows the check, hides the step text, and
                // shows both lines, because 3 > 1 and 3 != 5. A null completedSteps counts as -1,
                // which hides the top line.
                if (isCurrent) {
                    binding.loanMilestoneStep.visibility = View.GONE
                    binding.milestoneCheck.visibility = View.VISIBLE
                    binding.verticalLineTop.visibility =
                        if ((completedSteps ?: -1) > 1) View.VISIBLE else View.GONE
                    binding.verticalLineBottom.visibility =
                        if (completedSteps == totalSteps) View.GONE else View.VISIBLE
                } else if (isCompleted) {
                    binding.verticalLineTop.visibility =
                        if ((completedSteps ?: -1) > 1) View.VISIBLE else View.GONE
                    binding.verticalLineBottom.visibility = View.GONE
                } else {
                    binding.milestoneCheck.visibility = View.GONE
                    binding.loanMilestoneStep.visibility = View.VISIBLE
                    binding.loanMilestoneCount.visibility = View.GONE
                    binding.verticalLineTop.visibility = View.GONE
                    binding.verticalLineBottom.visibility = View.GONE
                }
            }
            mainViewBinding.container.addView(binding.root)
        }
        createLoanProgress()
    }

    /**
     * Four task types share basicTaskLayout. LOAN_DOC and ADD_TASK inflate their own layouts
     * instead.
     */
    private fun addLoanTask(item: ListItem) {
        val taskItem = item as ListItem.LoanDetailLoanTask
        // Returns the line without attaching it, so each caller can adjust subtitles and then add
        // it to the container itself.
        fun basicTaskLayout(): View {
            val layout =  inflateWithId(context, R.layout.loan_todo_line, null, false, true)

            val binding = TodoItemBinding.bind(layout)

            binding.todoText.text = taskItem.title

            // The status match is exact and case-sensitive: "Completed" and "complete" count,
            // "COMPLETE" does not. A true accessory flag marks the task complete regardless of
            // status.
            val completed =
                taskItem.status?.equals("Completed") == true || taskItem.status?.equals("complete") == true || taskItem.accessory
            if (completed) {
                binding.completeCheck.visibility = View.VISIBLE
                binding.todoCheck.visibility = View.GONE
            }
            layout.setOnClickListener {
                val activity = context as NewMyLoanActivity
                activity.startNewLoanDetail(item)
            }
            return layout
        }

        when (taskItem.type) {
            ListItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC -> {
                val layout = inflateWithId(context, R.layout.loan_detail_doc, null, false, true)

                val binding = LoanDetailDocBinding.bind(layout)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // These margins are raw pixels, as in addUploadButtons.
                lp.setMargins(32, 24, 32, 0)
                layout.layoutParams = lp

                // Only viewable documents show the action and open the viewer.
                if (taskItem.loanDoc?.isCanView == true) {
                    layout.setOnClickListener {
                        val activity = context as NewMyLoanActivity
                        activity.startNewLoanDetail(item)
                    }
                    binding.action.show()
                } else {
                    binding.action.hide()
                    // The others open the document's requirement sheet (LoanDetailActionHandler).
                    layout.setOnClickListener { (context as NewMyLoanActivity).startNewLoanDetail(item) }
                }

                binding.title.text = taskItem.loanDoc?.title
                // Only COMPLETE and REJECTED get a coloured status line, green for "Submitted" and
                // the warning colour for rejected. Every other status, including null, uses
                // makeInvisible.
                when (taskItem.loanDoc?.status) {
                    DocStatus.COMPLETE -> {
                        binding.status.show()
                        binding.status.text = "Submitted"
                        binding.status.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.sn_color_success
                            )
                        )
                    }
                    DocStatus.REJECTED -> {
                        binding.status.show()
                        binding.status.text = "Rejected - Need to be uploaded"
                        binding.status.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.sn_color_warning
                            )
                        )
                    }
                    else -> {
                        binding.status.makeInvisible()
                    }
                }

                mainViewBinding.container.addView(layout)
            }
            // Binding the same layout again looks up the same child views that basicTaskLayout
            // filled, so the title and completion state stay intact. With a message, the message
            // goes on the first subtitle and the assignment sub-label on the second. Without one,
            // the sub-label moves up and the second line is hidden. A null sub-label shows as "".
            ListItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT -> {
                val layout = basicTaskLayout()
                if (!taskItem.message.isNullOrBlank()) {
                    val binding = TodoItemBinding.bind(layout)
                    binding.subTitle.text = taskItem.message
                    binding.subTitle2.show()
                    binding.subTitle2.text = taskItem.assignment?.subLabel ?: ""
                } else {
                    val binding = TodoItemBinding.bind(layout)
                    binding.subTitle2.hide()
                    binding.subTitle.text = taskItem.assignment?.subLabel ?: ""
                }
                mainViewBinding.container.addView(layout)
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST -> {
                val layout = basicTaskLayout()
                val binding = TodoItemBinding.bind(layout)
                // The "request sent" text is used only when detail is blank. Otherwise this branch
                // leaves the subtitle as basicTaskLayout left it and does not display detail.
                if (taskItem.detail.isNullOrBlank()) {
                    binding.subTitle.text = context.getString(R.string.form_requests_request_sent)
                }
                mainViewBinding.container.addView(layout)
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP -> {
                val layout = basicTaskLayout()
                // Adding before setting the subtitle is harmless, because the binding edits the
                // same view instance already in the container.
                mainViewBinding.container.addView(layout)
                val binding = TodoItemBinding.bind(layout)
                binding.subTitle.text = taskItem.detail
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER -> {
                val layout = basicTaskLayout()
                val binding = TodoItemBinding.bind(layout)
                // Status is lowercased with the default locale and matched by substring, so "Get
                // Started" or "Rejected by lender" match. Unmatched statuses are shown raw: "In
                // Review" with detail "3 files" becomes "In Review - 3 files".
                if (taskItem.status?.lowercase(Locale.getDefault())?.contains("get started") == true) {
                    binding.subTitle.text = context.getString(R.string.basic_incomplete) + " - " + taskItem.detail
                } else if (taskItem.status?.lowercase(Locale.getDefault())?.contains("rejected") == true) {
                    binding.subTitle.text = context.getString(R.string.request_status_rejected) + " - " + taskItem.detail
                } else {
                    binding.subTitle.text = taskItem.status + " - " + taskItem.detail
                }
                mainViewBinding.container.addView(layout)
            }
            // Uses a separate layout and binding class. Only the title and click are set, with no
            // completion check.
            ListItem.LoanDetailLoanTask.LoanTaskType.ADD_TASK -> {
                val layout =
                    inflateWithId(context, R.layout.loan_todo_line_new, null, false, true)

                layout.setOnClickListener {
                    (context as NewMyLoanActivity).startNewLoanDetail(item)
                }

                val binding = TodoItemBinding2.bind(layout)
                binding.todoText.text = taskItem.title

                mainViewBinding.container.addView(layout)
            }
            else -> {}
        }


    }

}
