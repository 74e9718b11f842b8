/*
 * Shows one bank account, passed in the intent, as label/value rows in a fragment. In lite mode it
 * shows five rows. Otherwise it adds four more, ending with a transactions row that opens a
 * transactions fragment when the account has transactions. That fragment is pushed on the back
 * stack, so the chat-helper back button first returns to the rows. The title is the account name,
 * or a generic string when there is none.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import app.di.ScreenVisitor
import app.drawing.formatCurrency
import app.loan.Account
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment
import com.ralmetia.loans.client.fragments.VOATransactionsFragment

class VOAAccountDetailsActivity : SNAppCompatActivity()
{
    private var account: Account? = null

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.voa_account_details)

        // The safe cast gives null when the extra is absent or is not an Account, and every later
        // read goes through safe calls.
        this.account = intent.getSerializableExtra("ACCOUNT") as? Account

        val isLite = intent.getBooleanExtra("IS_LITE", false) == true
        // A null account or null transaction list counts as no transactions, so the row stays
        // inert.
        val transactionsExist = account?.transactions?.isNotEmpty() == true

        val accountRows: MutableList<AccountRow> = mutableListOf(
                AccountRow(getString(R.string.voa_institution), value = account?.institution),
                AccountRow(getString(R.string.voa_account), "${account?.name}-${account?.number}"),
                AccountRow(getString(R.string.voa_type), account?.type),
                AccountRow(getString(R.string.voa_owner), account?.owner),
                AccountRow(getString(R.string.voa_balance), account?.balance?.formatCurrency())
        )

        if (isLite == true) {
            showAccountRows(accountRows)
        } else {
            // The click listener exists only when there are transactions; otherwise the row gets a
            // null action and showAction false.
            val action = if (transactionsExist) View.OnClickListener { onTransactionsClick(it) } else null
            accountRows.addAll(listOf(
                    AccountRow(getString(R.string.voa_60_day_avg_bal), account?.sixtyDayAverageBalance?.formatCurrency()),
                    AccountRow(getString(R.string.voa_avail_bal), account?.availableBalance?.formatCurrency()),
                    AccountRow(getString(R.string.voa_nsfs), account?.nsfCount.toString()),
                    AccountRow(getString(R.string.voa_transactions), account?.transactions?.size.toString(), transactionsExist, action)
            ))
            showAccountRows(accountRows)
        }

        createChatHelper()
                .setTitle(account?.name ?: getString(R.string.account))
                .setBackListener(::navigateBack)
                .bind()
    }

    private fun showAccountRows(rows: List<AccountRow>)
    {
        // Uses replace with no back stack entry, so this row fragment is the base content that
        // back returns to.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.voa_account_fragment, VOAAccountDetailsFragment.newInstance(rows))
                .commit()
    }

    private fun showTransactions()
    {
        // Added to the back stack under its class name so that back pops it and shows the rows
        // again.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.voa_account_fragment, VOATransactionsFragment.newInstance(account?.transactions))
                .addToBackStack("VOATransactionsFragment")
                .commit()
    }

    private fun onTransactionsClick(view: View)
    {
        showTransactions()
    }

    private fun navigateBack()
    {
        // Runs the activity's default back handling, which pops the transactions fragment first
        // when it is on the back stack and otherwise closes the activity.
        super.onBackPressed()
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * key is the label, value is the displayed text, and action runs on tap only when the fragment
     * honours showAction.
     */
    class AccountRow(val key: String, val value:String?, val showAction:Boolean = false, val action:View.OnClickListener? = null)
}
