/*
 * Lists CRM integration kinds; both Surefire variants share one label, and NOT_CONFIGURED and
 * ERROR have null labels.
 */
package contacts

enum class CrmType(val label: String? = null) {
    SUREFIRE("res:surefire"),
    SUREFIRE_REST("res:surefire"),
    TOTAL_EXPERT("res:total_expert"),
    MOCK_VENDOR("res:mock_vendor"),
    NOT_CONFIGURED,
    ERROR
}
