/*
 * Runs a five-page share flow for one contact and exposes it to views as LiveData. start stores
 * the ShareRequest and SelectedProfile, then updateStep picks the first page from which contact
 * fields are filled and from the user's permissions. advance, jumpToEnd and goBack move between
 * pages, with a history stack for going back. Each page change ends in refreshSections, which sets
 * every SectionVisibility to VISIBLE or GONE and posts the page title to messageText. The name,
 * phone, email and contactName setters write into the current request, so they do nothing until
 * start has stored one.
 */
package app.contacts.profile

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.LiveDataUtils
import app.drawing.ResourceUtils
import app.session.PermissionChecker
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import contacts.Contact
import java.util.Stack
import javax.inject.Inject

class ShareViewModel(app: Application) : AndroidViewModel(app) {
    companion object

    @Inject
    lateinit var userPermissions: PermissionChecker

    init {
        // Injects userPermissions; the lambdas below read it only when they are invoked, not when
        // they are built.
        GlobalApplication.component.inject(this)
    }

    /**
     * Pages pushed by advance and jumpToEnd and popped by goBack.
     */
    private val history = Stack<Int>()
    /**
     * Set to true by jumpToEnd and cleared by resetStep.
     */
    private var stepOverridden: Boolean = false
    /**
     * Null until updateStep or goBack sets it; refreshSections does nothing while it is null.
     */
    private var currentStep: Int? = null

    private val shareRequest = MutableLiveData<ShareRequest>()
    private val selectedProfile = MutableLiveData<SelectedProfile>()
    private var profileLabelData = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()

    val request: LiveData<ShareRequest>
        get() = shareRequest

    val profile: LiveData<SelectedProfile>
        get() = selectedProfile

    val profileLabel: LiveData<String>
        get() = profileLabelData

    var noteText: String = ""

    fun start(
        shareRequest: ShareRequest,
        selectedProfile: SelectedProfile
    ): ShareViewModel {
        // The request is stored before setProfile so that setProfile's role check and field writes
        // see it; updateStep runs last so that partner fields copied in by setProfile count when
        // the first page is chosen.
        LiveDataUtils.update(this.shareRequest, shareRequest)
        this.setProfile(selectedProfile)
        updateStep()
        return this
    }

    /**
     * True only for a servicer sharing in the BORROWER role, with no partner on the selected
     * profile and with partners_enabled; this gates page 2.
     */
    private val showPartnerInvite = {
        userPermissions.isServicer() &&
                role == ShareRole.BORROWER &&
                selectedProfile.value?.partner == null &&
                userPermissions.hasPermission("partners_enabled")
    }
    /**
     * Gates page 3; a locked request never shows it.
     */
    private val showSharePartner = {
        userPermissions.isServicerOrPartner() &&
        userPermissions.hasPermission("partners_enabled") &&
        !isLocked
    }
    private val partnersEnabled = {
        userPermissions.isServicerOrPartner() &&
                userPermissions.hasPermission("partners_enabled")
    }
    /**
     * mapOf keeps insertion order, so nextPage tries targets as listed. Example: on page 1 with
     * showPartnerInvite false and showSharePartner true, nextPage is 3; with both false, the null
     * condition passes and it is 4. Pages 4 and 5 have no targets, so advance leaves them in
     * place.
     */
    private val steps = listOf(
        StepRule(
            1, mapOf(
                2 to showPartnerInvite,
                3 to showSharePartner,
                4 to null
            )
        ),
        StepRule(
            2, mapOf(
                3 to showSharePartner,
                4 to null
            )
        ),
        StepRule(3, mapOf(4 to null)),
        StepRule(4),
        StepRule(5)
    )

    /**
     * Holds one visibility value for a group of views, the pages the group appears on and an
     * optional extra condition.
     */
    class SectionVisibility(
        private val pages: IntArray,
        private val conditions: (() -> Boolean)? = null,
        private val defaultVisibility: Int = View.GONE
    ) {
        fun getConditions(): (() -> Boolean)? {
            return conditions
        }

        fun getPages(): IntArray {
            return pages
        }

        // Starts at defaultVisibility, so views bound before the first refresh still get a value.
        private val visibility = MutableLiveData<Int>().apply {
            value = defaultVisibility
        }

        fun bind(owner: LifecycleOwner, view: View) {
            bindAll(owner, listOf(view))
        }

        fun bindAll(owner: LifecycleOwner, views: List<View>) {
            // Each call adds another observer; a null value falls back to defaultVisibility.
            visibility.observe(owner) { value ->
                views.forEach { view ->
                    view.visibility = value ?: defaultVisibility
                }
            }
        }

        fun updateVisibility(value: Int) {
            LiveDataUtils.update(visibility, value)
        }
    }

    private val partnerSection = SectionVisibility(
        intArrayOf(4), partnersEnabled
    )
    private val borrowerSection = SectionVisibility(intArrayOf(1))
    /**
     * Shown on page 1 only for partner users.
     */
    private val optionSection = SectionVisibility(
        intArrayOf(1), { userPermissions.isPartner() }
    )
    private var borrowerActionSection = SectionVisibility(intArrayOf(1))
    private var selectPartnerSection = SectionVisibility(intArrayOf(2))
    private var previewSection = SectionVisibility(intArrayOf(3))
    private var shareHowSection = SectionVisibility(intArrayOf(4))
    /**
     * Shown on page 4 only when shareEmail is not blank for the current role.
     */
    private var shareEmailSection = SectionVisibility(
        intArrayOf(4),
        { shareEmail.isNotBlank() }
    )
    private var sendEmailSection = SectionVisibility(intArrayOf(5))
    private var sendOtherSection = SectionVisibility(intArrayOf(5))

    /**
     * refreshSections updates only the sections in this list; a section left out keeps its default
     * visibility.
     */
    private val allSections = listOf(
        partnerSection,
        borrowerSection,
        optionSection,
        borrowerActionSection,
        previewSection,
        selectPartnerSection,
        shareHowSection,
        sendEmailSection,
        sendOtherSection,
        shareEmailSection
    )

    fun getPartnerSection(): SectionVisibility = partnerSection
    fun getBorrowerSection(): SectionVisibility = borrowerSection
    fun getOptionSection(): SectionVisibility = optionSection
    fun getBorrowerActionSection(): SectionVisibility = borrowerActionSection
    fun getSelectPartnerSection(): SectionVisibility = selectPartnerSection
    fun getPreviewSection(): SectionVisibility = previewSection
    fun getShareHowSection(): SectionVisibility = shareHowSection
    fun getSendEmailSection(): SectionVisibility = sendEmailSection
    fun getSendOtherSection(): SectionVisibility = sendOtherSection
    fun getShareEmailSection(): SectionVisibility = shareEmailSection

    /**
     * Null when role is null or neither BORROWER nor PARTNER, which leaves messageText null.
     */
    private fun shareTitleResId(): Int? = when (role) {
        ShareRole.BORROWER -> if (userPermissions.isAppUser()) R.string.share_with_a_friend else R.string.share_with_a_borrower
        ShareRole.PARTNER -> R.string.share_with_a_partner
        else -> null
    }

    private fun refreshSections() {
        val page = currentStep ?: return
        allSections.forEach { section ->
            if (page in section.getPages() && section.getConditions()?.invoke() != false)
                section.updateVisibility(View.VISIBLE)
            else
                section.updateVisibility(View.GONE)
        }
        // Example: page 3 in the PARTNER role shows share_preview_app_partner; any other role
        // shows share_preview_app.
        val titleRes = when (page) {
            1 -> shareTitleResId()
            2 -> R.string.share_select_a_partner
            3 -> if (role == ShareRole.PARTNER) R.string.share_preview_app_partner else R.string.share_preview_app
            4 -> R.string.share_share_how
            5 -> R.string.share_send_an_email
            else -> shareTitleResId()
        }
        if (titleRes != null) {
            LiveDataUtils.post(messageText, ResourceUtils.getString(this, titleRes))
        } else {
            LiveDataUtils.post(messageText, null)
        }
    }

    fun updateStep() {
        // The flow stays on page 1 until there is some name and at least one way to reach the
        // contact.
        if (name.isNullOrBlank() && contactName.isNullOrBlank()) {
            currentStep = 1; refreshSections(); return
        }
        if (phone.isNullOrBlank() && email.isNullOrBlank()) {
            currentStep = 1; refreshSections(); return
        }
        // Checked in priority order. Example: a servicer in the BORROWER role with no partner and
        // partners_enabled gets page 2; with a partner and showSharePartner true, page 3 wins.
        val setStep = if (selectedProfile.value?.partner != null &&
            showSharePartner()
        ) {
            3    // partner preview
        } else if (
            showPartnerInvite()
        ) {
            2   // select partner
        } else {
            4   // share how
        }
        currentStep = setStep
        refreshSections()
    }

    /**
     * Leaves currentStep unchanged and only re-applies visibility and title.
     */
    fun resetStep() {
        stepOverridden = false
        refreshSections()
    }

    /**
     * Null fields become empty strings; forSms and its negation are passed as the two boolean
     * arguments.
     */
    fun buildMessage(forSms: Boolean, guid: String): Prospect {
        return Prospect(
            guid, name ?: "", contactName ?: "",
            email ?: "", phone ?: "",
            forSms, !forSms, noteText)
    }

    /**
     * In the BORROWER role this is the request's own email; in the PARTNER role it is the selected
     * partner's email.
     */
    val shareEmail: String
        get() = when (role) {
            ShareRole.BORROWER -> email ?: ""
            ShareRole.PARTNER -> selectedProfile.value?.partner?.email ?: ""
            else -> ""
        }
    val sharePhone: String
        get() = when (role) {
            ShareRole.BORROWER -> phone ?: ""
            ShareRole.PARTNER -> selectedProfile.value?.partner?.preferredPhone ?: ""
            else -> ""
        }

    fun goBack(): Boolean {
        if (history.size > 0) {
            // With an empty history it returns false and changes nothing.
            currentStep = history.pop() as Int; refreshSections(); return true
        }
        return false;
    }

    fun advance() {
        // If no rule matches (currentStep null or outside 1..5), nothing is pushed and the page
        // stays the same, but sections are still refreshed.
        val rule = steps.find { it.page == currentStep }
        if (rule?.condition?.invoke() == true)
            history.push(currentStep)
        currentStep = rule?.nextPage ?: currentStep
        refreshSections()
    }

    /**
     * Pushes the current page the same way advance does, so goBack from page 5 returns to it; it
     * always returns true.
     */
    fun jumpToEnd(): Boolean {
        val rule = steps.find { it.page == currentStep}
        if (rule?.condition?.invoke() == true)
            history.push(currentStep)
        stepOverridden = true
        currentStep = 5
        refreshSections()
        return true
    }

    class StepRule(
        val page: Int,
        private val forward: Map<Int, (() -> Boolean)?>? = null
    ) {
        /**
         * Defaults to always true and can only be set inside StepRule, so each page that has a
         * rule is pushed when it is left.
         */
        var condition: (() -> Boolean)? = { true }
            private set

        // First forward target whose condition is absent or passes; otherwise stays on this page.
        val nextPage: Int
            get() {
                forward?.forEach { (target, condition) ->
                    val allowed = condition?.invoke() ?: true
                    // This return leaves the nextPage getter on the first allowed target.
                    if (allowed) return target
                }
                return page
            }
    }

    fun setProfile(selected: SelectedProfile?) {
        LiveDataUtils.update(this.selectedProfile, selected)
        // The label is posted only when there is a servicer; otherwise it keeps its previous
        // value.
        val servicer = selected?.effectiveServicer
        if (servicer != null)
            LiveDataUtils.post(profileLabelData, servicer.fullName)
        val partner = selected?.partner
        if (partner != null) {
            // Only the PARTNER role copies partner details into the request. The setters change
            // the request in place, so shareRequest is refreshed afterwards.
            if (role == ShareRole.PARTNER) {
                email = partner.email
                phone = partner.unformattedPhone
                name = partner.firstName
                contactName = partner.lastName
                LiveDataUtils.refresh(shareRequest)
            }

        }
        refreshSections()
    }

    fun getContact(): Contact? {
        return selectedProfile.value?.partner
    }

    /**
     * Writing null stores an empty string; writing does nothing when there is no request.
     */
    var name: String?
            get() = shareRequest.value?.name
            set(value) {
                shareRequest.value?.apply { this.name = value ?: "" }
            }

    var phone: String?
            get() = shareRequest.value?.phone
            set(value) {
                shareRequest.value?.apply { this.phone = value ?: ""}
            }

    var contactName: String?
            get() = shareRequest.value?.contactName
            set(value) {
                shareRequest.value?.apply { this.contactName = value ?: ""}
            }

    /**
     * Defaults to true when there is no request or enabled is null.
     */
    val isEnabled: Boolean
            get() = shareRequest.value?.enabled?: true


    var email: String?
        get() = shareRequest.getValue()?.email
        set(value) {
            shareRequest.getValue()?.apply {
                this.email = value ?: ""
            }
        }

    /**
     * Null until a request is stored; then shareTitleResId returns null and shareEmail and
     * sharePhone are empty.
     */
    val role: ShareRole?
        get() = shareRequest.getValue()?.role

    /**
     * False without a request, which lets showSharePartner pass.
     */
    val isLocked: Boolean
            get() = shareRequest.value?.isLocked ?: false
}
