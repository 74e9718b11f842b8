/*
 * Renders a bottom sheet that offers three ways to add a document: take a picture, select a file
 * or choose a photo. Each option is a full-width icon-and-text button, and clicking it only calls
 * the matching callback, so the camera, file and gallery handling lives with the caller. The three
 * buttons share one modifier and are separated by 1dp dividers in the theme divider colour. The
 * composable holds no state of its own.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.AppResources.R
import composables.snuiBottomSheet
import snui.theme.ThemeColors
import snui.widget.SNUIButton

/**
 * The caller must pass all three lambdas, since none has a default.
 */
@Composable
fun AddDocBottomSheet(
    takePhotoAction: () -> Unit,
    selectFileAction: () -> Unit,
    choosePhotoAction: () -> Unit) {
    // The whole column is passed as the content lambda of snuiBottomSheet.
    snuiBottomSheet {
        // Children stack from the top and align to the start edge, and each button gets its full
        // width from the shared modifier.
        Column(
            modifier = Modifier, // Padding is applied to the children instead
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Vertical padding around each full-width button
            val buttonModifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()

            // Button 1: Take Picture
            SNUIButton.textIconButton(
                icon = ImageVector.vectorResource(R.drawable.sn_icon_camera),
                title = LocalContext.current.getString(R.string.take_picture),
                modifier = buttonModifier,
                action = { takePhotoAction() }
            )

            // Divider
            Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = ThemeColors.dividerColor())


            // Button 2: Select File
            SNUIButton.textIconButton(
                icon = ImageVector.vectorResource(R.drawable.sn_icon_document_add),
                title = LocalContext.current.getString(R.string.select_file),
                modifier = buttonModifier,
                action = { selectFileAction() }
            )

            // Two dividers for three buttons means there is no line above the first option or
            // below the last.
            Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = ThemeColors.dividerColor())

            // Button 3: Choose Photo
            SNUIButton.textIconButton(
                icon = ImageVector.vectorResource(R.drawable.sn_icon_picture),
                title = LocalContext.current.getString(R.string.choose_photo),
                modifier = buttonModifier,
                action = { choosePhotoAction() }
            )
        }
    }
}
