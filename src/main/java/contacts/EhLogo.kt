/*
 * Holds a logo's type and icon URL, read from JSON by the companion parser and written back by
 * toMap under the same keys, so a parsed logo round-trips. Equality and hashing use both fields.
 */
package contacts

import app.drawing.JsonUtils
import org.json.JSONObject

class EhLogo(
	val logoType: String = "",
	val iconUrl: String = ""

) {

	fun getIconUrlValue(): String {
		return iconUrl
	}

	fun toMap(): Map<String, Any> {
		val map = mutableMapOf<String, Any>()
		map["logoType"] = logoType
		// The key is spelled "iconURL" to match the parser's key rather than the property name.
		map["iconURL"] = iconUrl
		return map
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EhLogo) return false
		if (logoType != other.logoType) return false
		return iconUrl == other.iconUrl
	}

	override fun hashCode(): Int {
		var result = logoType.hashCode()
		result = 31 * result + iconUrl.hashCode()
		return result
	}

	override fun toString(): String {
		return "EhLogo(logoType=$logoType, iconUrl=$iconUrl)"
	}

	companion object {
		val parser: (JSONObject) -> EhLogo = {
			EhLogo(
				logoType = JsonUtils.getString(it, "logoType"),
				iconUrl = JsonUtils.getString(it, "iconURL")
			)
		}
	}
}
