package dashboard2

// Gives every item the same (null) content type.
object ItemKeyNone : (Any?) -> Nothing? {
	/**
	 * ItemKeyLookup uses this as its key function in DashboardList.
	 */
	override fun invoke(p1: Any?): Nothing? = null
}
