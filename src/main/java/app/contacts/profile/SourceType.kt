package app.contacts.profile

/** The kind of contact a share-flow picker lists; the contact filters under another name. */
typealias SourceType = ContactFilter
