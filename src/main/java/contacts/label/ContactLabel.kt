/*
 * Defines a closed set of contact-field labels: one singleton object per fixed address, phone,
 * relation, event or website kind, plus Custom, which carries free text for anything else. Because
 * the hierarchy is sealed, the when expression in toDisplayString must cover every subtype, so
 * adding an object here fails compilation until a matching branch is added there.
 */
package contacts.label

/**
 * The objects hold no state, so equality is identity and each can be matched directly in a when
 * branch.
 */
sealed class ContactLabel {
	//region Address Labels
	object HomeAddress : ContactLabel()
	object WorkAddress : ContactLabel()
	//endregion

	//region Phone Labels
	object MainPhone : ContactLabel()
	object MobilePhone : ContactLabel()
	object PagerPhone : ContactLabel()
	object CarPhone : ContactLabel()
	object FaxWorkPhone : ContactLabel()
	object FaxHomePhone : ContactLabel()
	object CallbackPhone : ContactLabel()
	object CompanyMainPhone : ContactLabel()
	object IsdnPhone : ContactLabel()
	object OtherFaxPhone : ContactLabel()
	object RadioPhone : ContactLabel()
	object TelexPhone : ContactLabel()
	object TtyTddPhone : ContactLabel()
	object WorkMobilePhone : ContactLabel()
	object WorkPagerPhone : ContactLabel()
	object AssistantPhone : ContactLabel()
	object MmsPhone : ContactLabel()
	object OtherPhone : ContactLabel()
	//endregion

	//region Relation Labels
	object BrotherRelation : ContactLabel()
	object ChildRelation : ContactLabel()
	object DomesticPartnerRelation : ContactLabel()
	object FatherRelation : ContactLabel()
	object FriendRelation : ContactLabel()
	object ManagerRelation : ContactLabel()
	object MotherRelation : ContactLabel()
	object ParentRelation : ContactLabel()
	object PartnerRelation : ContactLabel()
	object ReferredByRelation : ContactLabel()
	object RelativeRelation : ContactLabel()
	object SisterRelation : ContactLabel()
	object SpouseRelation : ContactLabel()
	//endregion

	//region Event Labels
	object BirthdayEvent : ContactLabel()
	object AnniversaryEvent : ContactLabel()
	//endregion

	//region Website Labels
	object BlogLabel : ContactLabel()
	/**
	 * Unlike the other fixed groups, website labels are resolved from this module's own strings
	 * rather than a platform lookup.
	 */
	object FtpLabel : ContactLabel()
	object HomePageLabel : ContactLabel()
	object ProfileLabel : ContactLabel()
	//endregion

	data class Custom(val label: String) : ContactLabel()
}
