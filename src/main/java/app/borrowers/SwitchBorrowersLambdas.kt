/*
 * Holds ready-made composable lambdas that build icons, single borrower rows, a progress element
 * and the switch-borrowers screen from hard-coded sample borrowers. All click and selection
 * callbacks are empty. Each lambda is a val on an object, so every use shares one instance.
 */
package app.borrowers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.loan3.BorrowerType
import app.loan3.LoBorrower
import com.ralmetia.loans.client.resources.R

object SwitchBorrowersLambdas {
  /**
   * The content description comes from string resources, so accessibility services announce this
   * icon, unlike the chevron below.
   */
  val exitIconLambda: @Composable () -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_exit),
      contentDescription = stringResource(R.string.lo1003_exit_button_desc)
    )
  }

  /**
   * Draws nothing; its RowScope receiver lets it fill row-scoped slots.
   */
  val emptyScopeLambda: @Composable RowScope.() -> Unit = { }

  val chevronIconLambda: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
      imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right),
      contentDescription = null
    )
  }

  /**
   * Renders BorrowerProgress with the fixed value 69.
   */
  val spacerLambda: @Composable () -> Unit = {
    BorrowerProgress(69)
  }

  val borrowerNameLambda: @Composable () -> Unit = {
    BorrowerRow(
      borrower = LoBorrower(
        name = "Borrower Name", type = BorrowerType.BORROWER
      ), 69, onClick = { }
    )
  }

  /**
   * Pairs a much longer name with CO_BORROWER, giving a contrast to borrowerNameLambda.
   */
  val longBorrowerNameLambda: @Composable () -> Unit = {
    BorrowerRow(
      borrower = LoBorrower(
        name = "Borrower Name is really really really long",
        type = BorrowerType.CO_BORROWER
      ), 90, onClick = { }
    )
  }

  /**
   * Passes both borrowers, with 63 and 0 as the positional values after each.
   */
  val pairLambda: @Composable () -> Unit = {
    SwitchBorrowersScreen(
      primary = LoBorrower(name = "Borrower Name", type = BorrowerType.BORROWER),
      63,
      coborrower = LoBorrower(name = "CoBorrower Name", type = BorrowerType.CO_BORROWER),
      0,
      onSelected = { },
      onEditClick = { },
      onRemoveClick = { },
      onAddClick = { },
      onCloseClick = { }
    )
  }

  /**
   * Matches pairLambda except coborrower is null, covering the single-borrower case.
   */
  val singleBorrowerLambda: @Composable () -> Unit = {
    SwitchBorrowersScreen(
      primary = LoBorrower(name = "Borrower Name", type = BorrowerType.BORROWER),
      63,
      coborrower = null,
      0,
      onSelected = { },
      onEditClick = { },
      onRemoveClick = { },
      onAddClick = { },
      onCloseClick = { }
    )
  }
}
