/*
 * Holds one letter record read from JSON, with value equality and a string form over all eight
 * fields. A private parser in the companion reads the record's own guid as artifactGuid. It reads
 * the guid of the nested dynamicLetter object, through GUID_PARSER, as letterGuid. Dates come from
 * JsonUtils.getDate and may be null, while every other field is a non-null string.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject
import java.util.Date

class DynamicLetter(val letterGuid: String, val artifactGuid: String, val createdAt: Date?,
                    val updatedAt: Date?, val letterName: String, val letterAmount: String,
                    val borrowerName: String, val imageUrl: String) {

    companion object DynamicLetterCompanion {
        /**
         * Reads only the guid field; the parser applies it both to the record and to the nested
         * dynamicLetter object.
         */
        val GUID_PARSER: (JSONObject) -> String = { JsonUtils.getString(it, "guid") }
        /**
         * When getObject gives null for the nested object, letterGuid falls back to an empty
         * string, so the non-null field still holds.
         */
        private val JSON_PARSER: (JSONObject) -> DynamicLetter = { jo ->
            val guid = JsonUtils.getString(jo, "guid")
            val parentGuid = JsonUtils.getObject(jo, "dynamicLetter", GUID_PARSER) ?: ""
            DynamicLetter(
                    parentGuid, guid,
                    JsonUtils.getDate(jo, "createdAt"),
                    JsonUtils.getDate(jo, "updatedAt"),
                    JsonUtils.getString(jo, "letterName"),
                    JsonUtils.getString(jo, "letterAmount"),
                    JsonUtils.getString(jo, "borrowerFullName"),
                    JsonUtils.getString(jo, "imageUrl")
            )
        }
    }

    /**
     * Two letters are equal only when all eight fields match; dates compare by value through
     * Date.equals, and two null dates count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicLetter) return false

        if (letterGuid != other.letterGuid) return false
        if (artifactGuid != other.artifactGuid) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (letterName != other.letterName) return false
        if (letterAmount != other.letterAmount) return false
        if (borrowerName != other.borrowerName) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Folds the same eight fields as equals, in order, with the factor 31 and null dates as 0, so
     * equal letters always hash alike.
     */
    override fun hashCode(): Int {
        var result = letterGuid.hashCode()
        result = 31 * result + artifactGuid.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + letterName.hashCode()
        result = 31 * result + letterAmount.hashCode()
        result = 31 * result + borrowerName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "DynamicLetter(letterGuid=$letterGuid, artifactGuid=$artifactGuid, createdAt=$createdAt, updatedAt=$updatedAt, letterName=$letterName, letterAmount=$letterAmount, borrowerName=$borrowerName, imageUrl=$imageUrl)"
    }
}
