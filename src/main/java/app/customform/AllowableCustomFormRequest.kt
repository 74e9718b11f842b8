package app.customform

import android.os.Parcel
import android.os.Parcelable
import app.drawing.JsonUtils
import loan.graphql.AllowableCustomFormRequests
import org.json.JSONObject

/**
 * A custom form that may be requested on a loan: its form type (the server's raw value) and the
 * label of the button that requests it. Travels to the request screen as the "FORM_TYPE" extra.
 */
data class AllowableCustomFormRequest(
    val formType: String,
    val buttonLabel: String
) : Parcelable {

    fun toMap(): Map<String, Any> = mapOf("form_type" to formType, "button_label" to buttonLabel)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formType)
        dest.writeString(buttonLabel)
    }

    companion object CREATOR : Parcelable.Creator<AllowableCustomFormRequest> {
        override fun createFromParcel(source: Parcel) =
            AllowableCustomFormRequest(source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<AllowableCustomFormRequest?> = arrayOfNulls(size)

        /** Reads the keys [toMap] writes. */
        fun jsonParser(): (JSONObject) -> AllowableCustomFormRequest = {
            AllowableCustomFormRequest(JsonUtils.getString(it, "form_type"), JsonUtils.getString(it, "button_label"))
        }

        /** From the loan query's fragment; the form type keeps its raw value. */
        fun fragmentMapper(): (AllowableCustomFormRequests) -> AllowableCustomFormRequest = {
            AllowableCustomFormRequest(it.formType.rawValue, it.buttonLabel)
        }
    }
}
