package app.loan

/**
 * Contains miscellaneous details for a contact related to the loan.
 *
 * @property id Represents the ID for the object.
 * @property guid Represents the globally-unique identifier (GUID) for the object.
 * @property fullName Represents the full name of the contact.
 * @property subtitle Represents the subtitle of the contact.
 *
 * @property profileImgUrl Represents the URL of the avatar image of the contact.
 *
 * @property email Represents the email address of the contact.
 */
class LoanRelatedContact(
    private val id: String? = null,
    private val guid: String? = null,

    // Helpers
    val modelId: String? = null,
    val modelGuid: String? = null,

    val fullName: String? = null,
    var subtitle: String? = null,

    private var profileImgUrl: String? = null,

    private var email: String? = null
) {
    /**
     * Checks whether the receiver object is equal to the specified object.
     * If other is a LoanRelatedContact, they are equal if the IDs are identical.
     *
     * @param other The object to compare this one with.
     * @return Whether the receiver object is the same as the other one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LoanRelatedContact) {
            // Only id is compared, so two contacts with the same id but different names or emails
            // are equal, and two contacts with a null id are equal too.
            return other.id == id
        }

        // Any other type falls back to reference identity, which cannot match here because other
        // is not this object.
        return super.equals(other)
    }

    /**
     * Creates a hash code value for the receiver object.
     */
    override fun hashCode(): Int {
        // Only id is folded in, as equals compares only id; a null id counts as 0.
        var result = id?.hashCode() ?: 0
        return result
    }

    /**
     * Creates a string representation of the receiver object.
     */
    override fun toString(): String {
        return "LoanRelatedContact(id=$id, guid=$guid, modelId=$modelId, modelGuid=$modelGuid, " +
            "fullName=$fullName, subtitle=$subtitle, profileImgUrl=$profileImgUrl, email=$email)"
    }
}
