/*
 * Holds one button's display data: title and action are required, while the icons, card flags,
 * style and colour may be null.
 */
package loan.graphql

data class SmallButtonFragment (
    val __typename : String,
    val title : String,
    val icon: String?,
    val action : String,
    val actionIcon : String?,
    val appendedIcon : Boolean?,
    val appendedIconText : String?,
    val inCard : Boolean?,
    val style : String?,
    val cardColor : String?
)
