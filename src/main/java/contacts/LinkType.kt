/*
 * Pairs a link type id with its display name, parsed from JSON and written back by toMap under the
 * same keys. Equality and hashing use both fields.
 */
package contacts

import app.drawing.JsonUtils
import app.drawing.StringUtils
import org.json.JSONObject

class LinkType(
	val id: String = "",
	val name: String = ""

) {

	/**
	 * This is computed at construction, so a non-numeric id such as "x" makes parseInt throw. An
	 * id of "0" gives true and "5" gives false.
	 */
	val isDefault: Boolean = StringUtils.isEmpty(id) || Integer.parseInt(id) == 0

	fun toMap(): Map<String, Any> {
		val map = mutableMapOf<String, Any>()
		map["id"] = id
		map["name"] = name
		return map
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LinkType) return false
		if (id != other.id) return false
		return name == other.name
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		return result
	}

	override fun toString(): String {
		return "LinkType(id=$id, name=$name)"
	}

	companion object {
		val parser: (JSONObject) -> LinkType = {
			LinkType(
				id = JsonUtils.getString(it, "id"),
				name = JsonUtils.getString(it, "name")
			)
		}
	}
}
