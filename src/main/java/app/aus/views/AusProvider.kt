/*
 * Draws a centered status panel for one FindingItem, choosing its texts by the item's run state
 * and provider type. The loading, not-run, running and error states each read a title and a
 * message from string resources. The not-run and error states also read a button text. Each of
 * these states then passes its texts to NoFindings. The finished state passes the item's provider
 * type, finding and index to AUSProviderFinished instead. errorMessage is read only in the error
 * state.
 */
package app.aus.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.aus.models.FindingItem
import app.aus.models.RunState
import app.ui.composables.AUSViewModel
import com.ralmetia.loans.client.resources.R

@Composable
fun AusProvider(ausProvider : FindingItem, errorMessage : String = "")
{
      // The bare Modifier adds no size or padding, so the column only centers whatever the chosen
      // branch draws.
      Column(modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // A run state outside the five handled below falls to the final else branch and draws
            // nothing inside the column.
            when (ausProvider.runState) {
                  RunState.LOADING -> {
                        // The texts start empty, so a provider type other than DU or LPA still
                        // reaches NoFindings, with a blank title and message.
                        var msg = ""
                        var title = ""
                        when (ausProvider.providerType) {
                              AUSViewModel.AusProviderType.DU -> {
                                    title = stringResource(id = R.string.du_loading)
                                    msg = stringResource(id = R.string.du_loading_msg)
                              }
                              AUSViewModel.AusProviderType.LPA -> {
                                    title = stringResource(id = R.string.lpa_loading)
                                    msg = stringResource(id = R.string.lpa_loading_msg)
                              }

                              else -> {}
                        }
                        // isLoading is true and no button text is passed, so this state shows
                        // progress rather than an action.
                        NoFindings(title = title, message = msg, isLoading = true)
                  }
                  RunState.NOT_RUN  -> {
                        var msg = ""
                        var title = ""
                        // Button text is resolved only here and in the error state, the two states
                        // that offer the user an action.
                        var buttonText = ""
                        when (ausProvider.providerType) {
                              AUSViewModel.AusProviderType.DU -> {
                                    title = stringResource(id = R.string.du_not_run)
                                    msg = stringResource(id = R.string.du_not_run_msg)
                                    buttonText = stringResource(id = R.string.du_run_du)
                              }

                              AUSViewModel.AusProviderType.LPA -> {
                                    title = stringResource(id = R.string.lpa_not_run)
                                    msg = stringResource(id = R.string.lpa_not_run_msg)
                                    buttonText = stringResource(id = R.string.lpa_run_lpa)
                              }

                              else -> {}
                        }
                        // No isLoading argument is passed, so NoFindings uses its own default for
                        // that flag.
                        NoFindings(title = title, message = msg, buttonText = buttonText)
                  }
                  // Like LOADING, this state passes isLoading = true and no button text.
                  RunState.RUNNING  -> {
                        var msg = ""
                        var title = ""
                        when (ausProvider.providerType) {
                              AUSViewModel.AusProviderType.DU -> {
                                    title = stringResource(id = R.string.du_running)
                                    msg = stringResource(id = R.string.du_not_run_msg)
                              }

                              AUSViewModel.AusProviderType.LPA -> {
                                    title = stringResource(id = R.string.lpa_running)
                                    msg = stringResource(id = R.string.lpa_not_run_msg)
                              }

                              else -> {}
                        }
                        NoFindings(title = title, message = msg, isLoading = true)
                  }
                  RunState.ERROR    -> {
                        var msg = ""
                        var title = ""
                        var buttonText = ""
                        when (ausProvider.providerType) {
                              AUSViewModel.AusProviderType.DU -> {
                                    title = stringResource(id = R.string.du_error_running)
                                    // errorMessage fills the resource's format argument; with the
                                    // default empty string the message is formatted with an empty
                                    // value.
                                    msg = stringResource(id = R.string.du_error_running_msg, errorMessage)
                                    buttonText = stringResource(id = R.string.du_re_run_du)
                              }

                              AUSViewModel.AusProviderType.LPA -> {
                                    title = stringResource(id = R.string.lpa_error_running)
                                    msg = stringResource(id = R.string.lpa_error_running_msg, errorMessage)
                                    buttonText = stringResource(id = R.string.lpa_re_run_lpa)
                              }

                              else -> {}
                        }
                        NoFindings(title = title, message = msg, buttonText = buttonText)
                  }
                  RunState.FINISHED -> {
                        // If a finished item has a null finding, nothing is drawn and the column
                        // stays empty.
                        ausProvider.finding?.let { finding ->
                              AUSProviderFinished(ausProvider.providerType, finding, ausProvider.index)
                        }
                  }
                  else -> {}
            }
      }
}
