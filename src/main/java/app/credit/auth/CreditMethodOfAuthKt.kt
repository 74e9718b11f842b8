/*
 * Renders a screen asking how credit authorization was given: two headings (the first with
 * methodName filled in), a four-option radio group, and a Next button pinned to the bottom. Each
 * pick is reported through onSelected and also flips a remembered flag that enables the button, so
 * onNext can only fire after some option has been chosen. The flag is never set back to false, so
 * once enabled the button stays enabled for as long as the remembered state lasts.
 */
package app.credit.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.resources.R
import snui.widget.SNUIButton
import snui.widget.SNUIRadioButtonState
import snui.widget.SNUIRadioGroup
import snui.theme.ThemeTokens

/**
 * Credit Method of Auth
 */
@Composable
@Suppress("FunctionName")
fun CreditMethodOfAuthFragmentComposable(
    methodName: String,
    onSelected: (String) -> Unit,
    onNext: () -> Unit
) {
    // Becomes true once any method is picked; enables the next button
    val selectedMethod = remember { mutableStateOf(false) }

    // fillMaxSize gives the Column the full height, which the weighted Spacer below needs. Padding
    // is start 16, top 24, end 16 and bottom 0, because the button adds its own bottom gap.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp, 24.dp, 16.dp, 0.dp)) {
        // methodName is passed as a format argument to the string resource.
        Text(text = stringResource(R.string.how_was_auth_given, methodName),
            style = ThemeTokens.typography.h1,
            color =  ThemeTokens.colors.N900)

        Text(text = stringResource(R.string.method_of_credit_auth),
            style = ThemeTokens.typography.h5Strong,
            color =  ThemeTokens.colors.N900,
            modifier = Modifier.padding(top = 24.dp))

        // The first value of each state is the id handed to onSelected, and the second is the
        // localized label. The list is rebuilt on every recomposition.
        val methodItems = listOf(
            SNUIRadioButtonState("phone", stringResource(R.string.basic_phone)),
            SNUIRadioButtonState("face_to_face", stringResource(R.string.face_to_face)),
            SNUIRadioButtonState("mail", stringResource(R.string.basic_mail)),
            SNUIRadioButtonState("no_auth_given", stringResource(R.string.no_auth_given))
        )

        SNUIRadioGroup(items = methodItems, modifier = Modifier.padding(top = 16.dp)) { selectedId ->
            onSelected(selectedId)
            // This runs after onSelected, so the caller records the choice before the button turns
            // enabled.
            selectedMethod.value = true
        }

        // Weight 1f takes all leftover height, which pushes the button to the bottom of the
        // screen.
        Spacer(modifier = Modifier.weight(1f))

        // Bottom padding is 32dp and the button height is fixed at 56dp.
        SNUIButton(
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 32.dp).fillMaxWidth().height(56.dp),
            onClick = { onNext() },
            text = stringResource(R.string.basic_next),
            enabled = selectedMethod.value
        )
    }
}
