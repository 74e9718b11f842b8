package snui.widget

data class OverflowMenuItem(
    val displayString: String,
    val iconId: Int? = null,
    val menuItem: Any? = null,
    val menuItemHandleClick: (menuItem: Any?) -> Unit
){
    /**
     * Passes the stored menuItem, which may be null, to the callback.
     */
    fun handleClick(){
        menuItemHandleClick(menuItem)
    }
}
