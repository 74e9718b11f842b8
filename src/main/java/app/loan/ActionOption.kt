/*
 * Holds one labelled action with a type and a style. It is built from JSON by jsonFactory,
 * flattened to a map by toMap, and passed between Android components as a Parcelable.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.drawing.JsonUtils
import org.json.JSONObject

data class ActionOption(
    val label: String = "",
    val type: String = "",
    val style: String = ""
) : Parcelable {
  fun toMap(): Map<String, Any?> {
    return mapOf(
        "label" to label,
        "type" to type,
        "style" to style
    )
  }

  companion object {
    fun jsonFactory(json: JSONObject) = ActionOption(
        label = JsonUtils.getString(json,"label"),
        type = JsonUtils.getString(json,"type"),
        style = JsonUtils.getString(json,"style")
    )
    val json_factory = { json: JSONObject ->  jsonFactory (json) }

    @JvmField
    val CREATOR: Parcelable.Creator<ActionOption> = object : Parcelable.Creator<ActionOption> {
      override fun createFromParcel(source: Parcel): ActionOption = ActionOption(source)
      override fun newArray(size: Int): Array<ActionOption?> = arrayOfNulls(size)
    }
  }

  /**
   * Reads the fields in the order writeToParcel writes them: label, then type, then style.
   * Reordering one side alone would swap the values. A null string read here becomes empty,
   * matching the defaults.
   */
  constructor(source: Parcel) : this(
      source.readString() ?: "",
      source.readString() ?: "",
      source.readString() ?: ""
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(label)
    writeString(type)
    writeString(style)
  }
}
