/*
 * Getter-style extension functions through which the findings screens read the AUS view model,
 * finding rows, findings and loan items; each forwards to one property or call on its receiver and
 * adds no logic of its own.
 */
package app.aus.views

import androidx.compose.runtime.State
import app.ui.composables.AUSViewModel
import aus.AusFinding
import aus.LoanItem

// The AUS view model and models as the findings screens read them.
fun AUSViewModel.getBorrowerNames(): String = joinSelectedBorrowerNames()
fun AUSViewModel.getLoanTitle(): State<String> = loanTitle
fun AUSViewModel.getLoanSubtitle(): State<String> = loanSubtitle
fun AUSViewModel.getFindings(): List<AusFinding> = findings
fun AUSViewModel.getSelectedFinding(): State<AusFinding?> = selectedFinding
fun AUSViewModel.loadAllPreviousFindings(providerType: AUSViewModel.AusProviderType) =
    loadAllPreviousAUSFindings(providerType)

/** Loads the finding with this guid into getSelectedFinding(). */
fun AUSViewModel.selectFinding(guid: String) = loadSingleAUSFinding(guid)

/**
 * getFinding returns the row's guid, not a finding object.
 */
fun AUSFindingRow.getFinding(): String = guid
fun AUSFindingRow.getIndex(): Int = runNumber

fun AusFinding.getRecommendations(): List<String> = recommendations
fun AusFinding.getDocs(): List<LoanItem>? = documents
fun AusFinding.getSubmittedDate() = submissionAt

fun LoanItem.getLoanDocumentGuid(): String = guid
/**
 * Same guid as getLoanDocumentGuid, typed as nullable.
 */
fun LoanItem.getId(): String? = guid
