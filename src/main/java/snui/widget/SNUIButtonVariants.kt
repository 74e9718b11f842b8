package snui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The SNUI text button as the screens call it, `SNUIButton.button(...)`: each form hands on to
 * [SNUIButton], under the parameter names its callers use.
 */
object SNUIButton {

    @Composable
    fun button(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isPrimary: Boolean = true,
        size: BottomNavSize = BottomNavSize.STANDARD,
    ) = SNUIButton(onClick = onClick, text = text, modifier = modifier, enabled = enabled, isPrimary = isPrimary, size = size)

    /** The form with the label first, as the sign-in tabs call it. */
    @Composable
    fun button(
        textString: String,
        onClick: () -> Unit,
        size: BottomNavSize = BottomNavSize.STANDARD,
        modifier: Modifier = Modifier,
    ) = SNUIButton(onClick = onClick, text = textString, modifier = modifier, size = size)

    /** The form with a lower-case `onclick`, as the credit reports screen calls it; outlined is the secondary look. */
    @Composable
    fun button(
        onclick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        outlined: Boolean = false,
    ) = SNUIButton(onClick = onclick, text = text, modifier = modifier, isPrimary = !outlined)

    /** The form with a `title`, as the developer tools call it. */
    @Composable
    fun button(
        onClick: () -> Unit,
        title: String,
        size: BottomNavSize,
    ) = SNUIButton(onClick = onClick, text = title, size = size)

    /** The form with `buttonText` and `buttonSize`, as the document upload dialogs call it. */
    @Composable
    fun button(
        onClick: () -> Unit,
        buttonText: String,
        isPrimary: Boolean = true,
        buttonSize: BottomNavSize,
    ) = SNUIButton(onClick = onClick, text = buttonText, isPrimary = isPrimary, size = buttonSize)
}
