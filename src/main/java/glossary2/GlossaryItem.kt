/*
 * Holds one glossary entry as a title and a description, and converts it to and from storage
 * forms. JSON input is read from the term and definition keys. Database rows use title and
 * description columns, which match the keys toContentValues writes. Equality and hashing use both
 * fields.
 */
package glossary2

import android.content.ContentValues
import android.database.Cursor
import app.drawing.JsonUtils
import org.json.JSONObject

class GlossaryItem(public val title: String, public val description: String) {
  val definition: String
    get() = description

  val term: String
    get() = title

  public fun toContentValues(): ContentValues {
    val values: android.content.ContentValues = ContentValues()
    values.put("title", title)
    values.put("description", description)
    return values
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GlossaryItem) return false

    if (title != other.title) return false
    if (description != other.description) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = title.hashCode()
    // Multiplying by 31 before adding keeps two items with swapped title and description from
    // always getting the same hash.
    result = 31 * result + description.hashCode()
    return result
  }

  public override fun toString(): String {
    return "GlossaryItem(title=$title, description=$description)"
  }

  object GlossaryItemJsonParser : (JSONObject) -> GlossaryItem {
    public override operator fun invoke(json: JSONObject): GlossaryItem {
      return GlossaryItem(
        /* title = */ JsonUtils.getString(json, "term"),
        /* description = */ JsonUtils.getString(json, "definition")
      )
    }
  }

  object GlossaryItemCursorParser : (Cursor) -> GlossaryItem {
    public override operator fun invoke(cursor: Cursor): GlossaryItem {
      // Both columns must be in the cursor's projection, since getColumnIndex gives -1 for a
      // missing name. The cursor must already be positioned on a row.
      val title: String = cursor.getString(cursor.getColumnIndex("title"))
      val description: String = cursor.getString(cursor.getColumnIndex("description"))

      return GlossaryItem(title, description)
    }
  }

  companion object {
    val jsonParser: (JSONObject) -> GlossaryItem = GlossaryItemJsonParser

    val cursorParser: (Cursor) -> GlossaryItem = GlossaryItemCursorParser
  }
}
