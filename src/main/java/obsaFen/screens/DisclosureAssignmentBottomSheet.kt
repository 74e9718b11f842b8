/*
 * Shows a bottom sheet for one loan assignment: a title, up to three optional detail lines, a
 * divider, then one tappable row per action option. Each row gets its icon by mapping the option's
 * type string to a drawable. Tapping a row first calls onClick and then, if a handler was given,
 * passes the assignment and the chosen option to it.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ui.widget.textIconButton as IconTextButton

import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet.RequestHandler
import com.ralmetia.loans.client.res.R

import app.loan.ActionOption
import app.loan.Assignment

import composables.snuiBottomSheet as BottomSheetSurface

import snui.theme.ThemeColors
import snui.theme.ThemeTokens

import kotlin.text.isNotBlank as isNotBlankText

/**
 * Draws one full-width icon-and-text button with 16 dp vertical padding; because iconForAction has
 * a default branch, any type string still gets an icon.
 */
@Composable
private fun ActionOptionRow(option: ActionOption, onClick: () -> Unit) {
    val iconRes = ImageVector.vectorResource(iconForAction(option.type))
    IconTextButton(
        icon = iconRes,
        text = option.label,
        onClick = onClick,
        modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth()
    )
}

/**
 * With the default null handler, a tap only runs onClick. Rows follow actionOptions order, and an
 * empty list leaves just the divider under the text.
 */
@Composable
fun DisclosureAssignmentSheet(
    assignment: Assignment,
    handler: RequestHandler? = null,
    onClick: () -> Unit,
) {
    BottomSheetSurface {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Title
            Text(
                text = assignment.label,
                style = ThemeTokens.typography.bodyBold,
                color = ThemeTokens.colors.textPrimary
            )

            // SubLabel
            if (assignment.subLabel.isNotBlankText()) {
                // A blank or whitespace-only subLabel skips this Text, so the 8 dp gap under the
                // title appears only when there is text.
                Text(
                    text = assignment.subLabel,
                    modifier = Modifier.padding(top = 8.dp),
                    style = ThemeTokens.typography.bodySmall,
                    color = ThemeTokens.colors.textPrimary
                )
            }

            // Type
            if (assignment.typeLabel.isNotBlankText()) {
                // Type and due date use a tighter 2 dp top gap and are likewise skipped when
                // blank.
                Text(
                    text = assignment.typeLabel,
                    modifier = Modifier.padding(top = 2.dp),
                    style = ThemeTokens.typography.bodySmall,
                    color = ThemeTokens.colors.textPrimary
                )
            }

            // Due date
            if (assignment.dueDate.isNotBlankText()) {
                Text(
                    text = assignment.dueDate,
                    modifier = Modifier.padding(top = 2.dp),
                    style = ThemeTokens.typography.bodySmall,
                    color = ThemeTokens.colors.textPrimary
                )
            }
            // Divider before actions
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth(),
                color = ThemeColors.divider(),
            )

            // Action options
            assignment.actionOptions.forEach {
                ActionOptionRow(it) {
                    // onClick runs before the handler call, so whatever the caller does in onClick
                    // happens first.
                    onClick()
                    handler?.onDisclosureAction(assignment, it)
                }

            }
        }
    }
}

/**
 * Matching is exact and case-sensitive, so "View" falls to the else branch and gets the document
 * image. The two scan types share the camera icon, and the two upload types share the upload icon.
 */
private fun iconForAction(actionType: String): Int =
    when (actionType) {
        "view" -> R.drawable.sn_icon_document_image
        "esign" -> R.drawable.sn_icon_document_e_sign
        "print" -> R.drawable.sn_icon_printer
        "upload" -> R.drawable.sn_icon_upload
        "scan" -> R.drawable.sn_icon_camera
        "contact" -> R.drawable.sn_icon_person
        "accept" -> R.drawable.sn_icon_clipboard
        "scan_disclosure_doc" -> R.drawable.sn_icon_camera
        "upload_dicslosure_doc" -> R.drawable.sn_icon_upload
        else -> R.drawable.sn_icon_document_image
    }
