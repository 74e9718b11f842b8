package com.ralmetia.underwriting.views

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScreenVisitor
import app.drawing.showLongToast
import app.hermes.AutomatedUnderwritingSystemType
import app.ui.holders.SummaryAdapter
import aus.AusViewModel

/**
 * The findings of the loan's latest AUS run ("AUS_TYPE", "LOAN_GUID"): the recommendation card,
 * the mortgage and property figures, then the message sections that open on a tap.
 */
class AUSFindingsActivity : AbstractAUSActivity() {

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@AUSFindingsActivity) }
        setContentView(list)

        observeFindings { findings ->
            // The summary list starts with the recommendation card.
            findings.recommendation?.let {
                list.adapter = SummaryAdapter(this, SummaryAdapter.SummaryData(it, findings.summaryItems,
                    findings.messages.sectionKeys(), findings.messages.toSections().toMap()))
            }
        }
        observeStatus { status ->
            when (status) {
                is AusViewModel.AusEvent.AUS_FINDINGS_ERROR -> status.err?.let { showLongToast(it) }
                AusViewModel.AusEvent.FAILED -> showDefaultError()
                else -> {}
            }
        }
        viewModelComponent().getAusFinding(loanGuid(),
            AutomatedUnderwritingSystemType.fromRawValue(intent.getStringExtra("AUS_TYPE").orEmpty()))
    }
}
