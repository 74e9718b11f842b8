package app.lo1003.dialogs

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.loan3.BorrowerType
import app.loan3.LoBorrower
import com.ralmetia.loans.client.AppResources.R

/**
 * Cached lambda singletons for Toolbar composables.
 */
object ToolbarSingletons {

  /** Cached lambda singleton for the exit icon. */
  val exitIcon: @Composable () -> Unit = @Composable {
    // Each val holds one lambda instance that every composition reuses rather than creating a new
    // one.
    Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_exit),
      contentDescription = "Exit",
    )
  }

  /** Cached lambda singleton for the rotated exit button icon. */
  val exitButton: @Composable () -> Unit = @Composable {
    // The vector is drawn turned 90 degrees, and both icons give accessibility services the same
    // "Exit" description.
    Icon(
      imageVector = Icons.Filled.ExitToApp,
      contentDescription = "Exit",
      modifier = Modifier.rotate(degrees = 90f),
    )
  }

  /** Cached lambda for borrower toolbar preview. */
  val borrowerToolbar: @Composable () -> Unit = @Composable {
    LO1003Toolbar(
      borrower = LoBorrower(name = "Test Borrower", type = BorrowerType.BORROWER),
      subtitle = "1 of 2 Borrowers",
      exitClicked = {},
      overflowClicked = {},
      titleClicked = {},
    )
  }

  /**
   * Cached lambda for borrower toolbar without counter.
   */
  val borrowerPreview: @Composable () -> Unit = @Composable {
    // Same as borrowerToolbar but with no counter passed, so Toolbar's default for it applies.
    LO1003Toolbar(
      borrower = LoBorrower(name = "Test Borrower", type = BorrowerType.BORROWER),
      exitClicked = {},
      overflowClicked = {},
      titleClicked = {},
    )
  }
}
