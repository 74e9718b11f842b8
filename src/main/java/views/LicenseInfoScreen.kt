package views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmetia.contacts.models.LabeledValue
import com.ralmetia.loans.client.app.R
import components.LicensesList

/** A partner's company, then license number and address as labelled rows; blank values are left out. */
@Composable
fun LicenseInfoScreen(companyName: String, licenseNumber: String, address: String) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        if (companyName.isNotBlank()) {
            Text(companyName)
        }
        LicensesList(
            listOf(
                LabeledValue(stringResource(R.string.license_license_number_title_short), licenseNumber),
                LabeledValue(stringResource(R.string.address), address)
            ).filter { it.value.isNotBlank() }
        )
    }
}
