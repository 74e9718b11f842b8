/*
 * Holds an overflow menu entry's label, optional icon id and payload; handleClick hands the
 * payload to the stored handler.
 */
package snui.widget

data class OverflowMenuItem(
    val displayString: String,
    val iconId: Int? = null,
    val menuItem: Any? = null,
    val menuItemHandleClick: (menuItem: Any?) -> Unit
){
    /**
     * An entry with a title that runs [overflowItemClickCallback] when picked.
     */
    constructor(title: String, contentDescription: String, overflowItemClickCallback: () -> Unit) :
        this(displayString = title, menuItem = contentDescription, menuItemHandleClick = { overflowItemClickCallback() })

    /**
     * The secondary constructor's handler ignores this payload, which is its content description.
     */
    fun handleClick(){
        menuItemHandleClick(menuItem)
    }
}
