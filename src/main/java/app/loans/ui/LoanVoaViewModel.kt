/*
 * Holds a VoaResponse; hasVoa checks assignment, since reading voa unassigned throws.
 */
package app.loans.ui

import androidx.lifecycle.ViewModel
import app.loan.VoaResponse

class LoanVoaViewModel : ViewModel() {
    lateinit var voa: VoaResponse

    fun hasVoa(): Boolean =
        this::voa.isInitialized
}
