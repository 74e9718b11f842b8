package app.loan

import app.converter.jsonMapRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

/**
 * Represents the content of an HTTP request that is to be used for creating a
 * [LoanRequirement][app.loan.LoanRequirement].
 */
class LoanRequirementRequest(
    /**
     * Sets (or obtains) the name of the requirement.
     *
     * This is a mandatory field.
     */
    private val name: String,

    /**
     * Sets (or obtains) the message associated with the requirement.
     *
     * Even if there is no message, an empty string should
     * be passed; a null value is not allowed.
     */
    private val message: String,

    /**
     * Sets (or obtains) a flag indicating whether a push notification should be
     * sent.
     */
    private val sendPush: Boolean,

    /**
     * Sets (or obtains) a flag indicating whether an e-mail notification should
     * be sent.
     */
    private val sendEmail: Boolean
) {
    /**
     * Converts the [LoanRequirementRequest] into a Map suitable for serialization.
     */
    fun toSerializedMap(): Map<String, Any> {
        // Wire keys differ from property names: message goes out as "notes" and sendPush as
        // "send_notification". The serializer sends exactly these four entries.
        return mapOf(
            "name" to this.name,
            "notes" to this.message,
            "send_notification" to this.sendPush,
            "send_email" to this.sendEmail
        )
    }

    /**
     * Checks whether the receiver object is equal to the specified object.
     * If other is a LoanRequirementRequest, they are equal if all properties are identical.
     *
     * @param other The object to compare this one with.
     * @return Whether the receiver object is the same as the other one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanRequirementRequest) return false

        // Equality covers all four fields, the same ones hashed below.
        if (name != other.name) return false
        if (message != other.message) return false
        if (sendPush != other.sendPush) return false
        if (sendEmail != other.sendEmail) return false

        return true
    }

    /**
     * Creates a hash code value for the receiver object.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + message.hashCode()
        // Booleans count as 1 for true and 0 for false. With name and message hashing to 0,
        // sendPush true and sendEmail false give 31 * 1 + 0 = 31.
        result = 31 * result + (if (sendPush) 1 else 0)
        result = 31 * result + (if (sendEmail) 1 else 0)
        return result
    }

    /**
     * Creates a string representation of the receiver object.
     */
    override fun toString(): String {
        // The message text appears verbatim, so it can be long.
        return "LoanRequirementRequest(name=$name, message=$message, sendPush=$sendPush, sendEmail=$sendEmail)"
    }

    /**
     * Creates a serializer for the LoanRequirementRequest class.
     */
    internal companion object Serializers {
        /**
         * Represents a JSON request converter for LoanRequirementRequest objects.
         */
        internal val SERIALIZER: Converter<*, RequestBody> = jsonMapRequestConverter<LoanRequirementRequest>(LoanRequirementRequest::toSerializedMap)
    }
}
