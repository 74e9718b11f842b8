/*
 * Builds composable slot lambdas for a services screen: a title, back and exit icons, a column of
 * four service buttons, and a full ServicesScreen filled with sample values. Each public lambda
 * forwards to the render() of a private object, so callers can use the slots without reaching the
 * objects themselves. Click handlers are singleton objects that implement () -> Unit and forward
 * invoke to a private onClick. No state is shared between the pieces.
 */
package app.letters.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.AppResources.R
import snui.theme.ThemeTokens

object ServicesScreenComposables {

    val titleLambda: @Composable () -> Unit = {
        TitleComposable.render()
    }

    val backButtonLambda: @Composable () -> Unit = {
        BackButtonComposable.render()
    }

    val exitButtonLambda: @Composable () -> Unit = {
        ExitButtonComposable.render()
    }

    /**
     * Invoking this slot composes all four ServiceButtons in the order they are written in
     * ActionButtonsComposable.render.
     */
    val actionButtonsLambda: @Composable () -> Unit = {
        ActionButtonsComposable.render()
    }

    /**
     * The rendered screen depends on no caller input, because every argument is fixed inside
     * SummaryRowComposable.
     */
    val summaryRowLambda: @Composable () -> Unit = {
        SummaryRowComposable.render()
    }

    private object TitleComposable {

        @Composable
        internal fun render() {
            // The string is resolved by id during composition.
            Text(
                text = stringResource(id = R.string.lo1003_services),
                style = ThemeTokens.typography.bodyLarge
            )
        }
    }

    private object BackButtonComposable {

        @Composable
        internal fun render() {
            // Accessibility services read contentDescription, and both icon objects pass the same
            // string id.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_chevron_left),
                contentDescription = stringResource(id = R.string.lo1003_exit_button_desc)
            )
        }
    }

    private object ExitButtonComposable {

        @Composable
        internal fun render() {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_exit),
                contentDescription = stringResource(id = R.string.lo1003_exit_button_desc)
            )
        }
    }

    private object ActionButtonsComposable {

        /**
         * Because each action is an object, the same reference is passed to ServiceButton on every
         * recomposition. invoke forwards to the private onClick.
         */
        private object CreditCheckAction : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        private object ReRunAusAction : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        private object SendPreQualAction : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        private object SendPreAppAction : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        @Composable
        internal fun render() {
            // The column has 16.dp of outer padding, and spacedBy(16.dp) puts 16.dp between
            // children. Four buttons therefore get three gaps, and all are start-aligned.
            Column(modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start) {

                // Every button passes subtitle = null. The four calls differ only in icon, title
                // id and action object.
                ServiceButton(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_credit_card),
                    title = stringResource(id = R.string.lo1003_run_credit_check),
                    subtitle = null,
                    onClick = CreditCheckAction
                )

                ServiceButton(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_document_sign),
                    title = stringResource(id = R.string.lo1003_re_run_aus),
                    subtitle = null,
                    onClick = ReRunAusAction
                )

                ServiceButton(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_mail),
                    title = stringResource(id = R.string.lo1003_send_pre_qual),
                    subtitle = null,
                    onClick = SendPreQualAction
                )

                // This button uses the same mail icon as the pre-qual button, so only the title
                // and the action tell them apart.
                ServiceButton(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_mail),
                    title = stringResource(id = R.string.lo1003_send_pre_app),
                    subtitle = null,
                    onClick = SendPreAppAction
                )
            }
        }
    }

    // Preview content with sample values and no-op callbacks
    private object SummaryRowComposable {

        /**
         * There is one object per ServicesScreen callback, so each parameter receives its own
         * instance.
         */
        private object NoOpCallbackOne : () -> Unit {
            override fun invoke() {
                onClick()
            }
            private fun onClick() {
            }
        }

        private object NoOpCallbackTwo : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        private object NoOpCallbackThree : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        private object NoOpCallbackFour : () -> Unit {
            override fun invoke() {
                onClick()
            }

            private fun onClick() {
            }
        }

        @Composable
        internal fun render() {
            // Named arguments pair each callback object with one screen parameter. The score and
            // the three strings are literal sample values.
            ServicesScreen(
                creditScore = 750,
                creditUpdatedDate = "Jul 1 2022",
                ausVendor = "DU",
                ausStatus = "Approved/Eligible",
                onRunCreditCheck = NoOpCallbackOne,
                onRunAus = NoOpCallbackTwo,
                backClicked = NoOpCallbackThree,
                exitClicked = NoOpCallbackFour
            )
        }
    }
}
