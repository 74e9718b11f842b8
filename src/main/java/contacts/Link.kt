/*
 * Models a contact link with its URL, label, icon, request headers and flags. The companion parser
 * builds it from JSON, and toMap writes it back under the same snake_case keys. toBundle turns the
 * headers into string extras. equals and hashCode both cover all eleven constructor values, so two
 * links are equal only when every field matches.
 */
package contacts

import android.os.Bundle
import app.drawing.JsonUtils
import app.drawing.StringUtils
import org.json.JSONObject

/**
 * Unless StringUtils.isEmpty accepts linkTypeId, construction parses it with Integer.parseInt. A
 * non-numeric value such as "abc" therefore throws NumberFormatException, while the default "0"
 * parses to 0.
 */
class Link(
	val id: String = "",
	val linkTypeId: String = "0",
	val linkUrl: String = "",
	private val iconUrl: String = "",
	val label: String = "",
	private val description: String = "",
	val headers: Map<String, String> = emptyMap(),
	private val forExternalBrowser: Boolean = false,
	private val isPrivate: Boolean = false,
	private val isEditable: Boolean = false,
	val isSocial: Boolean = false
) {
	// True when no link type is given or it is the default type "0"
	private val isLinkTypeUnset: Boolean = StringUtils.isEmpty(linkTypeId) || Integer.parseInt(linkTypeId) == 0

	/**
	 * Public read-only view of the private launch_browser flag.
	 */
	val isForExternalBrowser: Boolean
		get() = forExternalBrowser

	fun toBundle(): Bundle {
		val bundle = Bundle()
		// Each header becomes one string extra keyed by its header name, and no headers gives an
		// empty Bundle.
		for (key in headers.keys) {
			bundle.putString(key, headers[key])
		}
		return bundle
	}

	fun toMap(): Map<String, Any> {
		val map = mutableMapOf<String, Any>()
		map["id"] = id
		map["link_type_id"] = linkTypeId
		map["link_url"] = linkUrl
		map["icon_url"] = iconUrl
		map["label"] = label
		map["description"] = description
		map["headers"] = headers
		// The flag keys follow the JSON names rather than the property names, so the parser reads
		// them back.
		map["launch_browser"] = forExternalBrowser
		map["private"] = isPrivate
		map["editable"] = isEditable
		map["social"] = isSocial
		return map
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Link) return false
		if (id != other.id) return false
		if (linkTypeId != other.linkTypeId) return false
		if (linkUrl != other.linkUrl) return false
		if (iconUrl != other.iconUrl) return false
		if (label != other.label) return false
		if (description != other.description) return false
		if (headers != other.headers) return false
		if (forExternalBrowser != other.forExternalBrowser) return false
		if (isPrivate != other.isPrivate) return false
		if (isEditable != other.isEditable) return false
		return isSocial == other.isSocial
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + linkTypeId.hashCode()
		result = 31 * result + linkUrl.hashCode()
		result = 31 * result + iconUrl.hashCode()
		result = 31 * result + label.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + headers.hashCode()
		// Each Boolean adds 1 or 0 after the running total is multiplied by 31, and the fields
		// match the ones equals compares.
		result = 31 * result + (if (forExternalBrowser) 1 else 0)
		result = 31 * result + (if (isPrivate) 1 else 0)
		result = 31 * result + (if (isEditable) 1 else 0)
		result = 31 * result + (if (isSocial) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "Link(id=$id, linkTypeId=$linkTypeId, linkUrl=$linkUrl, iconUrl=$iconUrl, label=$label, description=$description, headers=$headers,"+
						" forExternalBrowser=$forExternalBrowser, isPrivate=$isPrivate, isEditable=$isEditable, isSocial=$isSocial)"
	}

	companion object {

		/**
		 * Each flag is read with false passed to getBoolean as its fallback. The headers are read
		 * as a map whose values each come from JsonUtils.getString on the nested object.
		 */
		val parser: (JSONObject) -> Link = {
			val headerParser: (String, JSONObject) -> String = { k, m ->
				JsonUtils.getString(m, k)
			}

			Link(
				id = JsonUtils.getString(it, "id"),
				linkTypeId = JsonUtils.getString(it, "link_type_id"),
				linkUrl = JsonUtils.getString(it, "link_url"),
				iconUrl = JsonUtils.getString(it, "icon_url"),
				label = JsonUtils.getString(it, "label"),
				description = JsonUtils.getString(it, "description"),
				headers = JsonUtils.getMap(it, "headers", headerParser),
				forExternalBrowser = JsonUtils.getBoolean(it, "launch_browser", false),
				isPrivate = JsonUtils.getBoolean(it, "private", false),
				isEditable = JsonUtils.getBoolean(it, "editable", false),
				isSocial = JsonUtils.getBoolean(it, "social", false)
			)
		}
	}
}
