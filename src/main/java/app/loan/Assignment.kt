package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.converter.responseParser
import app.drawing.JsonUtils
import contacts.Contact
import contacts.ContactId
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * One disclosure assignment of a loan: what the user is asked to do (label, sub label, type label,
 * due date), who it is assigned to and the actions it offers. It travels between screens as a
 * Parcelable ("assignment" extra) and between dialogs as the JSON of [toMap], which [parser] reads
 * back.
 */
data class Assignment(
    val guid: String,
    val label: String,
    val subLabel: String,
    val typeLabel: String,
    val dueDate: String,
    val startedAt: String,
    val completedAt: String,
    val assignee: Contact.AssignmentContact?,
    val isCompleted: Boolean,
    var actionOptions: List<ActionOption>,
    val entityType: String
) : Parcelable {

    /** Who the assignment is assigned to, as the loan details screen opens their contact. */
    val contactInfo: Contact.AssignmentContact? get() = assignee

    /**
     * The keys are those [parser] reads; the assignee is written in the shape its own JSON mapper reads.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "guid" to guid,
        "label" to label,
        "sub_label" to subLabel,
        "type_label" to typeLabel,
        "due_date" to dueDate,
        "started_at" to startedAt,
        "completed_at" to completedAt,
        "assignee" to assignee?.let {
            mapOf(
                "contact_type" to it.contactId.contactType.key,
                "contact_guid" to it.contactId.guid,
                "full_name" to listOf(it.firstName, it.lastName).filter(String::isNotEmpty).joinToString(" "),
                "phone" to it.mobilePhone,
                "email" to it.email
            )
        },
        "completed" to isCompleted,
        "action_options" to actionOptions.map { it.toMap() },
        "entity_type" to entityType
    )

    override fun describeContents() = 0

    /**
     * Written in the order the Parcel constructor reads it back; the assignee goes as a flag and its fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(guid)
        writeString(label)
        writeString(subLabel)
        writeString(typeLabel)
        writeString(dueDate)
        writeString(startedAt)
        writeString(completedAt)
        writeInt(if (assignee == null) 0 else 1)
        assignee?.let {
            writeParcelable(it.contactId, flags)
            writeString(it.firstName)
            writeString(it.lastName)
            writeString(it.mobilePhone)
            writeString(it.email)
        }
        writeInt(if (isCompleted) 1 else 0)
        writeTypedList(actionOptions)
        writeString(entityType)
    }

    constructor(source: Parcel) : this(
        guid = source.readString() ?: "",
        label = source.readString() ?: "",
        subLabel = source.readString() ?: "",
        typeLabel = source.readString() ?: "",
        dueDate = source.readString() ?: "",
        startedAt = source.readString() ?: "",
        completedAt = source.readString() ?: "",
        assignee = if (source.readInt() == 0) null else Contact.AssignmentContact(
            contactId = source.readParcelable(ContactId::class.java.classLoader)!!,
            firstName = source.readString() ?: "",
            lastName = source.readString() ?: "",
            mobilePhone = source.readString() ?: "",
            email = source.readString() ?: ""
        ),
        isCompleted = source.readInt() == 1,
        actionOptions = source.createTypedArrayList(ActionOption.CREATOR) ?: emptyList(),
        entityType = source.readString() ?: ""
    )

    /** Reads an assignment from its JSON; absent texts become "", an absent assignee null. */
    object AssignmentParser : (JSONObject) -> Assignment {
        override fun invoke(json: JSONObject): Assignment = Assignment(
            guid = JsonUtils.getString(json, "guid"),
            label = JsonUtils.getString(json, "label"),
            subLabel = JsonUtils.getString(json, "sub_label"),
            typeLabel = JsonUtils.getString(json, "type_label"),
            dueDate = JsonUtils.getString(json, "due_date"),
            startedAt = JsonUtils.getString(json, "started_at"),
            completedAt = JsonUtils.getString(json, "completed_at"),
            assignee = JsonUtils.getObject(json, "assignee", Contact.AssignmentContact.Companion.AssignmentJsonMapper),
            isCompleted = JsonUtils.getBoolean(json, "completed", false),
            actionOptions = JsonUtils.getObjectList(json, "action_options", ActionOption.json_factory),
            entityType = JsonUtils.getString(json, "entity_type")
        )
    }

    companion object CREATOR : Parcelable.Creator<Assignment> {
        val parser: (JSONObject) -> Assignment = AssignmentParser
        /** One assignment as the server sends it by guid (LoanApi.getAssignment). */
        val converter: Converter<ResponseBody, Assignment> = responseParser(AssignmentParser)

        override fun createFromParcel(source: Parcel): Assignment = Assignment(source)

        override fun newArray(size: Int): Array<Assignment?> = arrayOfNulls(size)
    }
}
