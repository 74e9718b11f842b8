package app.contacts.profile

/** Whom the app is shared with; [apiValue] is the role the share endpoints take. */
enum class ShareRole(val apiValue: String) {
    BORROWER("borrower"),
    PARTNER("partner")
}
