/*
 * Stores a LoanOrderManager in the loanOrderManager field reached through AbstractVOABottomSheet,
 * so this one method accepts an instance of any subclass.
 */
package app.dialogs;

import com.ralmetia.loans.client.dialogs.AbstractVOABottomSheet;

import app.loan2.LoanOrderManager;

public final class VoaBottomSheetInjector {
  public static void injectSheetDependency(AbstractVOABottomSheet instance,
      LoanOrderManager sheetDependency) {
    instance.loanOrderManager = sheetDependency;
  }
}
