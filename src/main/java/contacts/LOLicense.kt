/*
 * Holds one state code and license number pair, parsed from JSON and written back by toMap under
 * the same snake_case keys, so values round-trip. Equality and hashing use both fields.
 */
package contacts

import app.drawing.JsonUtils
import org.json.JSONObject

class LOLicense(
	val stateCode: String = "",
	val stateLicense: String = ""

) {

	/**
	 * Returns a star-projected map, so callers read the values as Any? even though both are
	 * Strings.
	 */
	fun toMap(): Map<*, *> {
		val map = mutableMapOf<String, Any>()
		map["state_code"] = stateCode
		map["state_license"] = stateLicense
		return map
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LOLicense) return false
		if (stateCode != other.stateCode) return false
		return stateLicense == other.stateLicense
	}

	override fun hashCode(): Int {
		var result = stateCode.hashCode()
		result = 31 * result + stateLicense.hashCode()
		return result
	}

	override fun toString(): String {
		return "LOLicense(stateCode=$stateCode, stateLicense=$stateLicense)"
	}

	companion object {
		val parser: (JSONObject) -> LOLicense = {
			LOLicense(
				stateCode = JsonUtils.getString(it, "state_code"),
				stateLicense = JsonUtils.getString(it, "state_license")
			)
		}
	}
}
