/*
 * Shows a loan's to-do list in a RecyclerView: document requests, custom form requests, disclosure
 * assignments, divider headers and an add footer. The caller passes a new list to submitRequests,
 * which diffs it against the current list and sends the changes to the adapter. getItemViewType
 * maps each request subtype to a constant, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the item to the subtype that holder expects. Clicks go to the
 * three nullable constructor callbacks, and the footer calls onClick with null.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServices
import app.binding.ListGroupHeaderBinding
import app.binding.TodoItemBinding
import app.customform.CustomFormRequest
import app.drawing.formatName
import app.drawing.hasText
import app.drawing.hide
import app.drawing.makeInvisible
import app.drawing.show
import app.loan.AbstractRequest
import app.loan.Assignment
import app.loan.DocStatus
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.nav.DataClassDiffCallback
import app.session.PermissionChecker
import app.drawing.StringUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import javax.inject.Inject
import app.strings.CustomStrings

internal class RequestsAdapter(
    context: Context,
    private val loanID: Loan?,
    private val onClick: ((LoanDocFolder?) -> Unit)?,
    private val onClickFormRequest: ((CustomFormRequest?) -> Unit)?,
    private val onClickDisclosuresAssignment: ((Assignment?) -> Unit)?
) : RecyclerView.Adapter<RequestsAdapter.RequestViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until submitRequests is called. It is replaced as a
     * whole and never changed in place, so the diff always has the old list to compare against.
     */
    private var requests = listOf<AbstractRequest>()
    private val inflater = LayoutInflater.from(context)


    @Inject
    lateinit var customStrings: CustomStrings

    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var apiServices: ApiServices

    init {
        // Fills the injected fields. The permission helpers below read userPermissions, so this
        // must run before any holder is created.
        GlobalApplication.component.inject(this)
    }
    /**
     * Needs the scanner permission, and either no loan or a loan of type LOAN. For example, a
     * scanner user on a loan of another type gets false.
     */
    private fun canAddDocs(): Boolean =
        hasScanner() && (loanID == null || loanID.loanType == LoanType.LOAN)

    private fun canReviewDocs(): Boolean =
        userPermissions.hasPermission("allowViewMobileMivoVio")

    private fun hasScanner(): Boolean =
        userPermissions.hasPermission("user_has_scanner")

    private fun isMultiDocLoan(): Boolean =
        userPermissions.hasMultiLoanAndMultiDoc()

    /**
     * The when has no else, so any new AbstractRequest subtype needs its own branch and view type
     * here.
     */
    override fun getItemViewType(position: Int): Int = when(requests[position]) {
        is AbstractRequest.Footer -> VIEW_TYPE_ADD
        is AbstractRequest.DocRequest -> VIEW_TYPE_DOC_REQUEST
        is AbstractRequest.FormRequest -> VIEW_TYPE_FORM_REQUEST
        is AbstractRequest.DisclosureRequest -> VIEW_TYPE_DISCLOSURE_REQUEST
        is AbstractRequest.RequestDivider -> VIEW_TYPE_REQUEST_DIVIDER
    }

    override fun getItemCount(): Int = requests.size

    /**
     * Each cast is safe only because onCreateViewHolder builds each holder type from the view type
     * that getItemViewType gave for that item's subtype. If that pairing breaks, these casts throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        if (holder is RequestViewHolder.AddRequestHolder) {
            // nothing to bind
        } else if (holder is RequestViewHolder.DocRequestHolder) {
            holder.bindDocRequest(requests[position] as AbstractRequest.DocRequest)
        } else if (holder is RequestViewHolder.FormRequestHolder) {
            holder.bindFormRequest(requests[position] as AbstractRequest.FormRequest)
        } else if (holder is RequestViewHolder.DisclosureRequestHolder) {
            holder.bindDisclosureRequest(requests[position] as AbstractRequest.DisclosureRequest)
        } else if (holder is RequestViewHolder.DividerHolder) {
            holder.bindDivider(requests[position] as AbstractRequest.RequestDivider)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RequestViewHolder =
        when (viewType) {
            VIEW_TYPE_ADD -> {
                val view = inflater.inflate(R.layout.loan_todo_line_new, viewGroup, false)
                // Wraps onClick so that tapping the footer sends null rather than a folder.
                RequestViewHolder.AddRequestHolder(view, { onClick?.invoke(null) })
            }
            VIEW_TYPE_DOC_REQUEST -> {
                val view = inflater.inflate(R.layout.loan_todo_line, viewGroup, false)
                // The permission flags are read once, when the holder is created, and the holder
                // keeps them for every row it binds later. A change in permissions shows only in
                // holders created after it.
                RequestViewHolder.DocRequestHolder(view, canAddDocs(), canReviewDocs(), isMultiDocLoan(), onClick)
            }
            VIEW_TYPE_FORM_REQUEST -> {
                val view = inflater.inflate(R.layout.loan_todo_line, viewGroup, false)
                RequestViewHolder.FormRequestHolder(view, onClickFormRequest)
            }
            VIEW_TYPE_DISCLOSURE_REQUEST -> {
                val view = inflater.inflate(R.layout.loan_todo_line, viewGroup, false)
                RequestViewHolder.DisclosureRequestHolder(view, onClickDisclosuresAssignment)
            }
            VIEW_TYPE_REQUEST_DIVIDER -> {
                val view = inflater.inflate(R.layout.list_group_header, viewGroup, false)
                RequestViewHolder.DividerHolder(view)
            }
            else -> TODO("Must implement view type: $viewType")

        }


    /**
     * DiffUtil runs on the calling thread over both whole lists. The new list must be stored
     * before dispatchUpdatesTo, because the binds it triggers read from requests. Passing an empty
     * list removes every row.
     */
    fun submitRequests(newRequests: List<AbstractRequest>) {
        val diffResult = DiffUtil.calculateDiff(
            DataClassDiffCallback(requests, newRequests)
        )
        requests = newRequests
        diffResult.dispatchUpdatesTo(this)
    }

    sealed class RequestViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        class AddRequestHolder(view: View, onClick: (() -> Unit)?) : RequestViewHolder(view) {

            companion object {

                private fun invokeClick(onClick: (() -> Unit)?, view: View) = onClick?.invoke()
            }

            init {
                // The footer binds no data, so its listener is set once when the holder is
                // created.
                view.setOnClickListener {
                    invokeClick(onClick, it)
                }
            }
        }

        class DisclosureRequestHolder(view: View, private val onClick: ((Assignment?) -> Unit)?) : RequestViewHolder(view) {

            companion object {
                private fun onDisclosureRequestClick(holder: DisclosureRequestHolder, assignment: Assignment, v: View) {
                    holder.onClick?.invoke(assignment)
                }
            }

            /**
             * Holders are reused across rows of the same type. Every indicator, the chevron and
             * the listener are reset first, so nothing from the previous row stays on screen.
             */
            fun bindDisclosureRequest(request: AbstractRequest.DisclosureRequest) {
                val binding = TodoItemBinding.bind(view)
                val assignment = request.assignment

                binding.subTitle.hide()
                binding.todoCheck.hide()
                binding.completeCheck.hide()
                binding.errorCheck.hide()
                binding.chevron.makeInvisible()

                view.setOnClickListener(null)
                binding.todoText.text = assignment.label
                // The row is clickable, and shows a chevron, only when the assignment offers at
                // least one action option. Otherwise the listener stays cleared.
                if (assignment.actionOptions.isNotEmpty()) {
                    binding.chevron.show()
                    view.setOnClickListener { onDisclosureRequestClick(this, assignment, it) }
                }

                if (hasText(assignment.subLabel)) {
                    binding.subTitle.text = assignment.subLabel
                    binding.subTitle.show()
                } else {
                    binding.subTitle.hide()
                }

                // Both branches set subTitle2, so it needs no reset at the top like the other
                // views.
                if (hasText(assignment.typeLabel)) {
                    binding.subTitle2.text = assignment.typeLabel
                    binding.subTitle2.show()
                } else {
                    binding.subTitle2.hide()
                }

                if (assignment.isCompleted) {
                    binding.completeCheck.visibility = View.VISIBLE
                } else {
                    binding.todoCheck.visibility = View.VISIBLE
                }
            }
        }

        class DocRequestHolder(
            view: View, private val canAddDocs: Boolean, private val canReview: Boolean, private val isMultiDoc: Boolean, private val onClick: ((LoanDocFolder?) -> Unit)?
        ) : RequestViewHolder(view) {

            companion object {
                private fun onDocRequestClick(holder: DocRequestHolder, doc: LoanDocFolder, v: View) {
                    holder.onClick?.invoke(doc)
                }
            }

            fun bindDocRequest(docRequest: AbstractRequest.DocRequest) {
                val binding = TodoItemBinding.bind(view)
                val doc = docRequest.loanDocFolder
                // The subtitle shows the name alone when statusText is null or empty. Otherwise it
                // is doc_status_format filled with the name and the status text.
                binding.subTitle.text = if (StringUtils.isNullOrEmpty(doc.statusText)) {
                    doc.name
                } else {
                    view.context.getString(R.string.doc_status_format, doc.name, doc.statusText)
                }

                binding.todoCheck.hide()
                binding.completeCheck.hide()
                binding.errorCheck.hide()
                binding.chevron.makeInvisible()
                binding.todoText.text = doc.description
                when (doc.status) {
                    DocStatus.COMPLETE -> binding.completeCheck.visibility = View.VISIBLE
                    DocStatus.INCOMPLETE, DocStatus.PROCESSING -> binding.todoCheck.visibility = View.VISIBLE
                    DocStatus.REJECTED -> binding.errorCheck.visibility = View.VISIBLE
                    else -> binding.errorCheck.visibility = View.INVISIBLE
                }

                // Multi-doc users can open any folder. Otherwise a borrower's folder needs
                // canAddDocs, and a co-borrower's folder needs canReview. For example, a
                // co-borrower folder without review permission and without multi-doc gets no
                // chevron, and its listener is cleared.
                if (isMultiDoc ||
                    (!doc.isCoborrower && canAddDocs) ||
                    (doc.isCoborrower && canReview)
                ) {
                    binding.chevron.show()
                    view.setOnClickListener { onDocRequestClick(this, doc, it) }
                } else {
                    view.setOnClickListener(null)
                }
            }
        }

        class DividerHolder(view: View) : RequestViewHolder(view) {
            fun bindDivider(divider: AbstractRequest.RequestDivider) {
                ListGroupHeaderBinding.bind(view).headerText.text = divider.label
            }
        }

        class FormRequestHolder(
            view: View, private val onClick: ((CustomFormRequest?) -> Unit)?
        ) : RequestViewHolder(view) {
            companion object {
                private fun onFormRequestClick(holder: FormRequestHolder, request: CustomFormRequest, v: View) {
                    holder.onClick?.invoke(request)
                }
                private fun onFormRequestActionClick(holder: FormRequestHolder, request: CustomFormRequest, v: View) {
                    holder.onClick?.invoke(request)
                }
            }

            /**
             * Resets every view and the listener first, because the holder may have shown a
             * different form before.
             */
            fun bindFormRequest(formRequest: AbstractRequest.FormRequest) {
                val binding = TodoItemBinding.bind(view)
                val req = formRequest.customFormRequest

                binding.subTitle.hide()
                binding.subTitle2.hide()
                binding.todoCheck.hide()
                binding.completeCheck.hide()
                binding.errorCheck.hide()
                binding.chevron.makeInvisible()

                view.setOnClickListener(null)
                binding.todoText.text = req.name
                // A completed form shows the borrower's name, and also the co-borrower's name when
                // there is one. An incomplete form shows its status text instead.
                if (req.completed) {
                    binding.subTitle.show()
                    binding.subTitle.text = formatName(req.borrowerResource, view)
                    if (req.hasCoborrower) {
                        binding.subTitle2.show()
                        binding.subTitle2.text = formatName(req.coborrowerResource, view)
                    }
                } else {
                    binding.subTitle.show()
                    binding.subTitle.text = req.status
                }
                // A fully accepted form shows the complete check. It can be opened only when a
                // completed loan document exists.
                if (req.isFullyAccepted) {
                    binding.completeCheck.visibility = View.VISIBLE
                    if (req.completedLoanDoc != null) {
                        binding.chevron.show()
                        view.setOnClickListener { onFormRequestClick(this, req, it) }
                    }
                } else {
                    if (req.completed) {
                        binding.errorCheck.visibility = View.VISIBLE
                    } else {
                        if (req.allowChanges) {
                            binding.chevron.show()
                        }
                        binding.todoCheck.visibility = View.VISIBLE
                        view.setOnClickListener { onFormRequestActionClick(this, req, it) }
                    }
                }
            }

        }

    }

    private companion object {
        /**
         * These values need only be distinct from each other. They never leave this adapter, and
         * getItemViewType and onCreateViewHolder are their only users.
         */
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_DOC_REQUEST = 2
        private const val VIEW_TYPE_FORM_REQUEST = 3
        private const val VIEW_TYPE_DISCLOSURE_REQUEST = 4
        private const val VIEW_TYPE_REQUEST_DIVIDER = 5
    }
}
