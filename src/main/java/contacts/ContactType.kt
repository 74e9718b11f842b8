/*
 * Enumerates contact kinds, each with a numeric id and a string key; toString returns the key and
 * fromKey maps a key back to its constant.
 */
package contacts

/** Contact Types **/
enum class ContactType(val id: Int, val key: String) {

    SERVICER(1, "servicer"),
    PARTNER(2, "partner"),
    APP_USER(3, "app_user"),
    BORROWER(5, "borrower"),
    PHONE_CONTACT(6, "phone_contact"),
    EXTERNAL(7, "external"),
    PROSPECT(8, "prospect"),

    HERMES(9, "hermes"),

    TEAM_MEMBER(10, "team_member");

    override fun toString() = key

    companion object {

        fun fromKey(key: String): ContactType {
            // Matches case-sensitively and throws NoSuchElementException when no constant has the
            // given key.
            return ContactType.values().first { it.key == key }
        }
    }
}
