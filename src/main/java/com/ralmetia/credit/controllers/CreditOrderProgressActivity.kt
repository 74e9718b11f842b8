/*
 * Shows the progress of a submitted credit order for the loan passed under "abstract_loan_id".
 * onCreate turns off CreditOrderManager notifications, which onDestroy turns back on, and
 * subscribes on the main thread to getStatusSubject. updateProgress draws each status as one of
 * three states: complete, waiting or in progress. Clicking i opens CreditReportsActivity with
 * ALLOW_ORDER set and closes this screen, while h reopens CreditOrderActivity for the same loan
 * and keeps this screen in the back stack.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.CreditOrderProgressBinding
import app.credit.CreditReportStatus
import app.credit2.CreditOrderManager
import app.di.ScreenVisitor
import app.loan.Loan
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class CreditOrderProgressActivity : SNAppCompatActivity() {
    @Inject
    lateinit var creditUtils: CreditOrderManager
    lateinit var loanID: Loan
    private lateinit var binding: CreditOrderProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        // This call comes before the extra check, so notifications stay off even when onCreate
        // returns early, until onDestroy turns them back on.
        creditUtils.setNotifyEnabled(false)

        binding = CreditOrderProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createChatHelper().setup().start()

        // Without the loan extra, no click listeners are set and no status is observed.
        loanID = intent.getParcelableExtra("abstract_loan_id")
                ?: return

        binding.b.setOnClickListener { finish() }
        binding.d.setOnClickListener {
            // Unlike b, d logs that the user left before the order finished.
            logUtils.logEvent("CREDIT_order_dismiss_before_complete")
            finish()
        }
        binding.i.setOnClickListener {
            val intent = Intent(this, CreditReportsActivity::class.java)
            intent.putExtra("abstract_loan_id", loanID)
            intent.putExtra("ALLOW_ORDER", true)
            startActivity(intent)
            finish()
        }
        binding.h.setOnClickListener {
            val intent = Intent(this, CreditOrderActivity::class.java)
            intent.putExtra("abstract_loan_id", loanID)
            startActivity(intent)
        }

        addDisposable(creditUtils.getStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { status ->
                            updateProgress(status)
                        },
                        { error ->
                            showError(error)
                        }
                ))
    }

    override fun onDestroy() {
        super.onDestroy()
        creditUtils.setNotifyEnabled(true)
    }


    private fun updateProgress(status: CreditReportStatus) {
        // Success is checked before waiting, so a status with both flags set is shown as complete.
        if (status.isSuccess) {
            binding.c.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            binding.f.visibility = View.GONE
            binding.i.visibility = View.VISIBLE
            binding.h.visibility = View.GONE
            binding.d.visibility = View.GONE
            binding.b.visibility = View.VISIBLE
            binding.g.text = getString(R.string.order_complete)
        } else if (status.isWaiting) {
            binding.c.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            binding.f.visibility = View.GONE
            binding.i.visibility = View.GONE
            binding.h.visibility = View.VISIBLE
            binding.d.visibility = View.GONE
            binding.b.visibility = View.VISIBLE
            // In the waiting state g shows the status error text instead of a fixed string, and h
            // is offered to start the order screen again.
            binding.g.text = status.error
        } else {
            binding.c.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            // Only this branch updates e's progress and f's text, while the other branches hide
            // them and leave their last values.
            binding.e.progress = status.progress
            binding.f.text = status.progressText
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            binding.d.visibility = View.VISIBLE
            binding.b.visibility = View.GONE
            binding.g.text = getString(R.string.order_in_progress)
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
