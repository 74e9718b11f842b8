package ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * A one-line text field labelled [inputText], showing [startText] while empty, with the
 * [cornerLeftIcon] button at its end (e.g. clear) that runs [onCornerIconClicked]. Each edit goes
 * to [onTextChange]; the caller holds [text].
 */
@Composable
fun TextInput(
    inputText: String,
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes cornerLeftIcon: Int? = null,
    onCornerIconClicked: () -> Unit = {},
    startText: String = "",
    onTextChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(inputText) },
        placeholder = { Text(startText) },
        singleLine = true,
        trailingIcon = cornerLeftIcon?.let { icon ->
            { IconButton(onClick = onCornerIconClicked) { Icon(painterResource(icon), contentDescription = null) } }
        },
    )
}
