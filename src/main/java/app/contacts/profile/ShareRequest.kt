package app.contacts.profile

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.session.PermissionChecker
import com.ralmetia.contacts.controllers.PartnerFlowActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.dialogs.ShareAppDialog
import contacts.ContactId

/**
 * One share of the app, handed between the share screens as the "SHARE_EXTRA" extra: whose link
 * is shared (the loan officer, and the partner when there is one), with whom ([role]), and the
 * contact it goes to. [share] moves it to the next step that it still lacks.
 */
class ShareRequest(
    loanOfficer: ContactId? = null,
    partner: ContactId? = null,
    var role: ShareRole? = null,
    /** Null until the user has chosen between an existing contact and a new one. */
    var createNewContact: Boolean? = null,
    var email: String? = "",
    var phone: String? = "",
    var firstName: String = "",
    var lastName: String = "",
    /** Set once the contact is known, so the share goes straight to the share screen. */
    var ready: Boolean = false,
    var isProspect: Boolean = false,
    var isQuickShare: Boolean = false
) : Parcelable {

    var servicerId: ContactId? = loanOfficer
    var partnerId: ContactId? = partner
    var started: Boolean = false

    val loan: Boolean? get() = createNewContact
    val partnerContactId: ContactId? get() = partnerId
    /** The profile whose link a borrower share sends: the loan officer's. */
    val borrowerContactId: ContactId? get() = servicerId

    var name: String
        get() = firstName
        set(value) { firstName = value }
    var contactName: String
        get() = lastName
        set(value) { lastName = value }

    /** A request that names its partner keeps that partner for the whole flow. */
    val isLocked: Boolean get() = partnerId != null
    val enabled: Boolean get() = !isLocked

    private val hasContact: Boolean
        get() = ready || !email.isNullOrBlank() || !phone.isNullOrBlank()

    fun start(activity: SNAppCompatActivity, permissions: PermissionChecker) {
        started = true
        share(activity, permissions)
    }

    fun share(activity: SNAppCompatActivity, permissions: PermissionChecker) {
        when {
            // Role and existing-or-new contact are asked in the share dialog.
            role == null || loan == null ->
                ShareAppDialog.newInstance(this).show(activity.supportFragmentManager, ShareAppDialog::class.java.simpleName)
            createNewContact == false && !hasContact ->
                activity.startActivity(intent(activity, ChooseContactActivity::class.java))
            createNewContact == true && role == ShareRole.PARTNER && !ready ->
                activity.startActivity(intent(activity, PartnerFlowActivity::class.java))
            else -> startFlow(activity, permissions, 123)
        }
    }

    /** Called once a contact was picked for this request. */
    fun resolve(activity: SNAppCompatActivity, permissions: PermissionChecker) {
        ready = true
        share(activity, permissions)
    }

    fun startFlow(activity: SNAppCompatActivity, permissions: PermissionChecker, requestCode: Int) {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent(activity, ShareActivity::class.java), requestCode)
    }

    private fun intent(activity: SNAppCompatActivity, target: Class<*>) =
        Intent(activity, target).putExtra("SHARE_EXTRA", this)

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(ContactId::class.java.classLoader),
        parcel.readParcelable(ContactId::class.java.classLoader),
        parcel.readString()?.let { ShareRole.valueOf(it) },
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
        started = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(servicerId, flags)
        parcel.writeParcelable(partnerId, flags)
        parcel.writeString(role?.name)
        parcel.writeValue(createNewContact)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(if (ready) 1 else 0)
        parcel.writeInt(if (isProspect) 1 else 0)
        parcel.writeInt(if (isQuickShare) 1 else 0)
        parcel.writeInt(if (started) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareRequest> {
        override fun createFromParcel(parcel: Parcel): ShareRequest = ShareRequest(parcel)

        override fun newArray(size: Int): Array<ShareRequest?> = arrayOfNulls(size)
    }
}
