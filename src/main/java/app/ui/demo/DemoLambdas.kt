package app.ui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import composables.iconRes as ApiClient
import composables.SNUIIllustration
import composables.rememberSNUIScaffoldState
import snui.theme.IconType as FileType
import snui.theme.IllustrationId
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.SNUIChipPreview
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState
import com.ralmetia.snui.demo.DemoScreen
import ui.widget.actionIcon
import ui.widget.exitNavigationIcon

/**
 * Shared composable lambdas used as slot parameters across demo components.
 * Grouped into a single object so they are created once rather than on every composition.
 */
internal object DemoLambdas {
    // Exit navigation icon tinted with the given color
    val colorSwatchContent: @Composable (Color) -> Unit = { color ->
        exitNavigationIcon(tint = color, onClick = {})
    }

    // Single action icon for the app bar actions row
    val labelTextContent: @Composable RowScope.(Color) -> Unit = { _ ->
        actionIcon(
            ThemeTokens.icons.defaultIcon.drawableRes,
            ThemeTokens.icons.defaultIcon.name,
            onClick = {},
        )
    }

    // Avatar for the app bar actions row
    val userCardContent: @Composable RowScope.(Color) -> Unit = { _ ->
        SNUIAvatar(snuiAvatarState = SNUIAvatarState(
                firstName = "Android",
                lastName = "Demo",
                avatarSize = AvatarSize.ExtraSmall,
            ))
    }

    // Single illustration at 48dp
    val avatarContent: @Composable () -> Unit = {
        SNUIIllustration(
            ThemeTokens.illustrations.emptyBox.drawableId(),
            ThemeTokens.illustrations.emptyBox.name,
            width = 48.dp,
            height = 48.dp,
        )
    }

    // Demo section content
    val primaryButtonContent: @Composable () -> Unit = { TypographyDemo() }

    /**
     * Each section slot wraps one demo composable; these properties are created once with the
     * object, and the demo itself recomposes on its own inside the lambda.
     */
    val secondaryButtonContent: @Composable () -> Unit = { DateAndTimeFormatsDemo() }

    /**
     * Shows the colors demo section.
     */
    val iconButtonContent: @Composable () -> Unit = { ColorsDemo() }

    /**
     * Shows the shadows demo section.
     */
    val switchContent: @Composable () -> Unit = { ShadowsDemo() }

    /**
     * Shows the buttons demo section.
     */
    val checkboxContent: @Composable () -> Unit = { ButtonsDemo() }

    /**
     * Shows the inputs demo section.
     */
    val buttonContent: @Composable () -> Unit = { InputsDemo() }

    /**
     * Shows the avatars demo section.
     */
    val radioContent: @Composable () -> Unit = { AvatarsDemo() }

    /**
     * Shows the card buttons demo section.
     */
    val sliderContent: @Composable () -> Unit = { CardButtonsDemo() }

    /**
     * Reuses the chip preview composable as section content, so this section shows exactly what
     * that preview renders.
     */
    val progressContent: @Composable () -> Unit = { SNUIChipPreview() }

    /**
     * Shows the icons demo section.
     */
    val tabContent: @Composable () -> Unit = { IconsDemo() }

    /**
     * Shows the illustrations demo section.
     */
    val dividerContent: @Composable () -> Unit = { IllustrationsDemo() }

    // Shadow level content
    val shadowZeroContent: @Composable () -> Unit = { Text("Shadow 0", textAlign = TextAlign.Center) }
    /**
     * These lambdas only draw a centred label, so any visible shadow comes from the container they
     * are placed in, and the label number has to match that container's level.
     */
    val shadowOneContent: @Composable () -> Unit = { Text("Shadow 1", textAlign = TextAlign.Center) }
    val shadowTwoContent: @Composable () -> Unit = { Text("Shadow 2", textAlign = TextAlign.Center) }
    val shadowThreeContent: @Composable () -> Unit = { Text("Shadow 3", textAlign = TextAlign.Center) }
    val shadowFourContent: @Composable () -> Unit = { Text("Shadow 4", textAlign = TextAlign.Center) }

    // Dropdown row content (RowScope)
    val searchDropdownContent: @Composable RowScope.() -> Unit = {
        Text("Search Dropdown Content")
    }

    // One icon per file type
    val segmentedContent: @Composable () -> Unit = {
        FileType.entries.forEach { fileType ->
            ApiClient(
                fileType.drawableRes,
                fileType.name,
            )
        }
    }

    // One illustration per illustration id
    val menuContent: @Composable () -> Unit = {
        IllustrationId.entries.forEach { illustrationId ->
            SNUIIllustration(
                illustrationId.drawableId(),
                illustrationId.name,
            )
        }
    }

    // Demo screen preview with an empty toolbar title
    val outlinedTextFieldContent: @Composable () -> Unit = {
        DemoScreen(
            demoToolbarState = DemoToolbar(title = ""),
            onToolbarChange = {},
            scaffoldState = rememberSNUIScaffoldState(),
        )
    }
}
