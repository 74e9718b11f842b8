/*
 * Converts a DocPaneAction to a JSON string through its map form, and back through its parser; a
 * null input gives null.
 */
package data.cache

import app.converter.toJsonString
import org.json.JSONObject
import push.DocPaneAction

class PageCodec {
    companion object {
        @JvmStatic
        fun toJson(source: DocPaneAction?): String? =
            source?.toMap()?.let { it.toJsonString() }

        @JvmStatic
        fun fromJson(data: String?): DocPaneAction? =
            data?.let { JSONObject(it).let { DocPaneAction.parser().invoke(it) }  }
    }
}
