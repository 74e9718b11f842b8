/*
 * Composes the client part of a contact page as a stack of cards: contact details linking to the
 * LoContact website, loan and servicer actions, then save and delete cards and a spacer. A missing
 * LoContact yields empty strings or a null ContactId, and taps go to the callbacks or
 * NavController passed in.
 */
package contact.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import app.contact.ContactPageRoute

import app.loan.Loan
import app.loan.LoanInfo
import app.loan.isValidRef

import com.ralmetia.loans.client.AppResources.R

import contacts.Contact.AppUserContact
import contacts.Contact.LoContact
import contacts.ContactId

import snui.theme.ThemeTokens
import snui.theme.card

import androidx.navigation.NavController

@Composable
fun contactPageClientList(
  modifier: Modifier,
  contact: AppUserContact,
  loContact: LoContact?,
  setShowDialog: () -> Unit,
  navController: NavController,
  navigateToLoan: (Loan) -> Unit,
  navigateToLO: (ContactId?) -> Unit,
  gotoWebview: (String) -> Unit,
) {
  contactCard(modifier, contact, loContact?.website) {
    // If this lambda runs with no website, gotoWebview receives an empty string.
    gotoWebview(loContact?.website ?: "")
  }
  // This lambda fills the setShowDialog slot of clientActionsCard, so the servicer row opens the
  // LoContact rather than a dialog.
  clientActionsCard(navController, loContact?.fullName ?: "", contact, navigateToLoan) {
    navigateToLO(loContact?.contactId)
  }
  saveCard(contact, modifier)
  deleteCard(modifier, setShowDialog)
  Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun clientActionsCard(
  navController: NavController,
  name: String = "", // the contacts name field
  contact: AppUserContact,
  navigateToLoan: (Loan) -> Unit,
  setShowDialog: () -> Unit
) {
  Surface(
    Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp),
    shape = ThemeTokens.shapes.card(),
    elevation = 0.dp
  ) {
    val loans: List<LoanInfo> = contact.loans
    val loan: Loan? = contact.loanId
    Column(
      modifier = Modifier
    ) {
      if (loans.isNotEmpty() || loan.isValidRef()) {
        // Two or more loans open the loans route; otherwise the single loanId is used, and a null
        // one makes the tap do nothing.
        slotButtonRow(
          icon = ImageVector.vectorResource(R.drawable.sn_icon_document_image),
          text = stringResource(if (loans.size > 1) R.string.view_loans else R.string.contact_page_view_loan),
          actionClick = {
            if (loans.size > 1) {
              navController.navigate(ContactPageRoute.LoansRoute.route)
            } else {
              if (loan != null) {
                navigateToLoan(loan)
              }
            }
          },
        )
      }
      // The servicer row is always shown, with an empty title when no name is given.
      slotButtonRow(
        icon = ImageVector.vectorResource(R.drawable.sn_icon_person),
        subtitle = stringResource(R.string.contact_page_servicer),
        text = name,
        actionClick = { setShowDialog() }
      )
    }
  }

}
