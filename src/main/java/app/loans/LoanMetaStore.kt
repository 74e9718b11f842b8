package app.loans

import contacts.ContactType
import app.converter.toJsonString
import app.loan.LoanListType
import app.model3.Meta
import app.prefs.AppPrefs
import app.prefs.PrefixGroup

/**
 * Stores and clears meta info about loan lists in the preferences.
 */
class LoanMetaStore(private val prefs: AppPrefs) {

    fun clearMeta(type: LoanListType?) {
       if(type != null) {
           // Writes null under this list's key in the loans meta group.
           prefs.setPrefixedString(PrefixGroup.LOANS_META, type.key, null)
       } else {
           // With no type given, the keys cleared come from LoanListType values.
           LoanListType.values().forEach { metaType ->
               prefs.setPrefixedString(PrefixGroup.LOANS_META, metaType.key, null)
           }
       }
    }

    /**
     * A null meta writes null, the same as clearMeta for this source.
     */
    fun saveMeta(source: LoanListType, meta: Meta?) {
        prefs.setPrefixedString(PrefixGroup.LOANS_META, source.key,
            meta?.toMap()?.let { it.toJsonString() })
    }
}
