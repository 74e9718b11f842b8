/*
 * Renders a themed alert-style dialog with an optional title, an optional message and one or two
 * text actions, laid out in one of three styles. The public modal function opens a Compose Dialog
 * that forwards dismiss requests to onDismiss. It hands every content argument to contentModal,
 * which paints the theme background and picks defaultModal, stackedModal or centeredModal from the
 * ModalStyle value. Each layout emits its text block and its action block as siblings inside
 * contentModal's Column, so they stack top to bottom. The secondary action appears only when both
 * its callback and its label are non-null, and isDestructive recolors the primary label with the
 * theme error color in every layout.
 */
package ui.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * Displays a Modal component.
 *
 * @param style The ModalStyle component style to use.
 * @param title The title text to display on the Modal.
 * @param message The message text in the Modal.
 * @param primaryActionText The label of the primary action on the Modal.
 * @param secondaryActionText The label of the secondary action on the Modal.
 * @param primaryAction A function invoked when the user clicks on the primary button.
 * @param secondaryAction A function invoked when the user clicks on the secondary button.
 * @param isDestructive Used to Display the Modal in a destructive style.
 * @param dialogProperties Properties used to customize the behavior of a Dialog.
 * @param onDismiss Executes when the user attempts to click outside of the Dialog.
 * @param color Custom color for the primary action text in the default style; ignored when isDestructive is set.
 */
@Composable
fun modal(
    style: ModalStyle = ModalStyle.DEFAULT,
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    isDestructive: Boolean = false,
    dialogProperties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit,
    color: Color? = null,
) {
    // Dialog stays on screen as long as it is in composition, so closing the modal means the
    // caller stops calling modal, for example from inside onDismiss; which gestures trigger
    // onDismissRequest is governed by dialogProperties.
    Dialog(
        onDismissRequest = onDismiss,
        properties = dialogProperties
        ) {
        // Every argument except dialogProperties and onDismiss passes through unchanged; the
        // action callbacks do not dismiss the dialog on their own.
        contentModal(
            style = style,
            title = title,
            message = message,
            primaryActionText = primaryActionText,
            secondaryActionText = secondaryActionText,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            isDestructive = isDestructive,
            color = color,
        )
    }
}

/**
 * Displays a Modal component
 */
@Composable
private fun contentModal(
    style: ModalStyle = ModalStyle.DEFAULT,
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    isDestructive: Boolean = false,
    color: Color? = null,
) {
    // Read from the theme tokens here so all three layouts share the same Surface background.
    val backgroundColor = ThemeTokens.colors.backgroundColor
    Surface(color = backgroundColor) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The when covers the three ModalStyle values; only DEFAULT receives color, so a
            // custom primary color passed with STACKED or CENTERED has no effect.
            when (style) {
                ModalStyle.DEFAULT -> defaultModal(
                    title = title,
                    message = message,
                    primaryActionText = primaryActionText,
                    secondaryActionText = secondaryActionText,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    isDestructive = isDestructive,
                    color = color,
                )

                ModalStyle.STACKED -> stackedModal(
                    title = title,
                    message = message,
                    primaryActionText = primaryActionText,
                    secondaryActionText = secondaryActionText,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    isDestructive = isDestructive,
                )

                ModalStyle.CENTERED -> centeredModal(
                    title = title,
                    message = message,
                    primaryActionText = primaryActionText,
                    secondaryActionText = secondaryActionText,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    isDestructive = isDestructive
                )
            }
        }
    }
}

/**
 * Displays a Default Modal component
 */
@Composable
private fun defaultModal(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    isDestructive: Boolean = false,
    color: Color? = null,
) {
    // Text block with 24dp padding on all sides; it and the action Row below are both children of
    // contentModal's Column, which places the Row underneath it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title skips drawing, and a non-null title that is empty or only whitespace is
        // also not drawn.
        title?.let {
            if (!title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 6.dp),
                    color = ThemeTokens.colors.textColor,
                    style = ThemeTokens.typography.titleText
                )
            }
        }
        message?.let {
            Text(
                text = message,
                color = ThemeTokens.colors.textColor,
                style = when (title) {
                    // The message style checks only whether title is null: with no title the
                    // message is promoted to headlineText, otherwise it uses bodyText. A blank
                    // title is not null, so it still selects bodyText even though no title text is
                    // shown.
                    null -> {
                        ThemeTokens.typography.headlineText
                    }
                    else -> {
                        ThemeTokens.typography.bodyText
                    }
                }
            )
        }
    }
    // Arrangement.End pushes the buttons to the right edge, so with both present the secondary
    // sits left of the primary and the primary is always rightmost.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Both the callback and the label must be non-null; supplying only one of them hides the
        // secondary button without any error.
        if (secondaryAction != null && secondaryActionText != null) {
            // The 8dp end padding keeps a gap between the secondary and primary buttons.
            TextButton(
                onClick = secondaryAction,
                modifier = Modifier.padding(end = 8.dp),
                contentPadding = PaddingValues(8.dp)
            ) {
                Text(
                    text = secondaryActionText,
                    color = ThemeTokens.colors.textColor,
                    style = ThemeTokens.typography.buttonText
                )
            }
        }
        TextButton(
            onClick = primaryAction,
            contentPadding = PaddingValues(8.dp)
        ) {
            Text(
                text = primaryActionText,
                color = when {
                    // isDestructive takes precedence over color: isDestructive = true with color =
                    // Color.Blue still renders errorColor, while isDestructive = false with color
                    // = null falls back to the theme textColor.
                    isDestructive -> {
                        ThemeColors.errorColor
                    }
                    else -> {
                        color ?: ThemeTokens.colors.textColor
                    }
                },
                style = ThemeTokens.typography.buttonText
            )
        }
    }
}

/**
 * Displays a stacked Modal component
 */
@Composable
private fun stackedModal(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    isDestructive: Boolean = false,
) {
    // Same text block as defaultModal, with the same blank-title and headline-versus-body rules.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            if (!title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 6.dp),
                    color = ThemeTokens.colors.textColor,
                    style = ThemeTokens.typography.titleText
                )
            }
        }
        message?.let {
            Text(
                text = message,
                color = ThemeTokens.colors.textColor,
                style = when (title) {
                    null -> {
                        ThemeTokens.typography.headlineText
                    }
                    else -> {
                        ThemeTokens.typography.bodyText
                    }
                }
            )
        }
    }
    // Actions are stacked vertically and right-aligned, with 16dp horizontal and 8dp vertical
    // padding around the group.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The primary comes first here, so it sits above the secondary, unlike the default layout
        // where it is to the right.
        TextButton(
            onClick = primaryAction,
            contentPadding = PaddingValues(8.dp)
        ) {
            Text(
                text = primaryActionText,
                color = when {
                    // Only errorColor or the theme textColor are possible here, since this layout
                    // takes no custom color.
                    isDestructive -> {
                        ThemeColors.errorColor
                    }

                    else -> {
                        ThemeTokens.colors.textColor
                    }
                },
                style = ThemeTokens.typography.buttonText
            )
        }
        // Same non-null pair rule as the default layout; the 16dp top padding separates the
        // secondary from the primary above it.
        if (secondaryAction != null && secondaryActionText != null) {
            TextButton(
                onClick = secondaryAction,
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = PaddingValues(8.dp)
            ) {
                Text(
                    text = secondaryActionText,
                    color = ThemeTokens.colors.textColor,
                    style = ThemeTokens.typography.buttonText
                )
            }
        }
    }
}

/**
 * Displays a centered Modal component.
 */
@Composable
private fun centeredModal(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    isDestructive: Boolean = false,
) {
    // Centered both as a column (CenterHorizontally) and per line (TextAlign.Center), so wrapped
    // multi-line title and message text is centered too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        title?.let {
            if (!title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 6.dp),
                    color = ThemeTokens.colors.textColor,
                    textAlign = TextAlign.Center,
                    style = ThemeTokens.typography.titleText
                )
            }
        }
        message?.let {
            Text(
                text = message,
                color = ThemeTokens.colors.textColor,
                textAlign = TextAlign.Center,
                style = when (title) {
                    // Same rule as the other layouts: headlineText only when title is null,
                    // bodyText for any non-null title, including a blank one that is not drawn.
                    null -> {
                        ThemeTokens.typography.headlineText
                    }
                    else -> {
                        ThemeTokens.typography.bodyText
                    }
                }
            )
        }
    }
    // This Column has no padding, so the Dividers and the clickable action rows span the full
    // dialog width.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A Divider precedes each action row, separating the primary from the message above and
        // the secondary from the primary.
        Divider()
        // The whole full-width Box is the click target rather than just the label, and the 24dp
        // padding on the Text inside gives each row its height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = primaryAction),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = primaryActionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                color = when {
                    // Error color when destructive, otherwise the theme textColor; no custom color
                    // reaches this layout.
                    isDestructive -> {
                        ThemeColors.errorColor
                    }

                    else -> {
                        ThemeTokens.colors.textColor
                    }
                },
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.buttonText
            )
        }
        // The divider and the secondary row are added together, so when either the callback or the
        // label is null, the primary row is the last element with no trailing divider.
        if (secondaryAction != null && secondaryActionText != null) {
            Divider()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = secondaryAction),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = secondaryActionText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    color = ThemeTokens.colors.textColor,
                    textAlign = TextAlign.Center,
                    style = ThemeTokens.typography.buttonText
                )
            }
        }
    }
}
