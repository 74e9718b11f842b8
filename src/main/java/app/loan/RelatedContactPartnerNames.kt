package app.loan

/** The contact rows read the partner's split names as properties; they are its getFirstName/getLastName. */
val RelatedContactPartner.firstName: String get() = getFirstName()
val RelatedContactPartner.lastName: String get() = getLastName()
