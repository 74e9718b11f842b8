/*
 * Binds one checkbox to the drawer's folder handler. The constructor stores six values, and each
 * click forwards them, together with the clicked view, to the static
 * SNFilterDrawer.onFolderCheckBoxClicked, which does all the work.
 */
package app.loans.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.ralmetia.loans.client.views.SNFilterDrawer;

import java.util.Map;

import app.loan.LoanFilter;
import app.loan.LoanListType;

public final class FilterCheckBoxClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final LoanFilter.FolderLoanFilter finalFilter;
    public final Map finalFolderMap;
    public final String finalKey;
    public final SNFilterDrawer finalParent;
    public final LoanListType loanListType;

    /**
     * All six fields are final and set only here, so a listener keeps the same values for every
     * click; different values need a new listener.
     */
    public FilterCheckBoxClickListener(final CheckBox checkBox, final Map finalFolderMap, final String finalKey, final SNFilterDrawer finalParent, final LoanListType loanListType, final LoanFilter.FolderLoanFilter finalFilter) {
        this.checkBox = checkBox;
        this.finalFolderMap = finalFolderMap;
        this.finalKey = finalKey;
        this.finalParent = finalParent;
        this.loanListType = loanListType;
        this.finalFilter = finalFilter;
    }

    /**
     * Arguments go in constructor order with the clicked view appended last, so the handler gets
     * both the stored checkBox and whatever view fired the click.
     */
    @Override
    public final void onClick(final View view) {
        SNFilterDrawer.onFolderCheckBoxClicked(this.checkBox, this.finalFolderMap, this.finalKey, this.finalParent, this.loanListType, this.finalFilter, view);
    }
}
