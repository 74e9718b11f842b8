/*
 * Fifteen stateless ordinal markers, First through Fifteenth, sit under one sealed type so that a
 * when expression over them can be checked for exhaustiveness.
 */
package contacts.label

sealed class SpecialLabel {
	object First : SpecialLabel()
	object Second : SpecialLabel()
	object Third : SpecialLabel()
	object Fourth : SpecialLabel()
	object Fifth : SpecialLabel()
	object Sixth : SpecialLabel()
	object Seventh : SpecialLabel()
	object Eighth : SpecialLabel()
	object Ninth : SpecialLabel()
	object Tenth : SpecialLabel()
	object Eleventh : SpecialLabel()
	object Twelfth : SpecialLabel()
	object Thirteenth : SpecialLabel()
	object Fourteenth : SpecialLabel()
	object Fifteenth : SpecialLabel()
}
