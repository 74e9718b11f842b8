/*
 * Copies a PartnerProfile's license and address fields into Compose mutable state, so each String
 * property reads and writes its own holder and Compose tracks those reads.
 */
package app.model2

import androidx.compose.runtime.mutableStateOf

/**
 * Only profile takes part in the generated equals, hashCode and toString, so edited fields play no
 * part in them.
 */
data class PartnerLicenseState(
    private var profile: PartnerProfile
) {
    /**
     * Each holder is seeded once at construction and a null field becomes an empty string; setters
     * never write back into profile.
     */
    private val licenseState = mutableStateOf(profile.license ?: "")
    private val stateState = mutableStateOf(profile.state ?: "")
    private val street1State = mutableStateOf(profile.street1 ?: "")
    private val street2State = mutableStateOf(profile.street2 ?: "")
    private val cityState = mutableStateOf(profile.city ?: "")
    private val zipState = mutableStateOf(profile.zip ?: "")

    var license: String
        get() = licenseState.value
        set(value) { licenseState.value = value }
    var state: String
        get() = stateState.value
        set(value) { stateState.value = value }
    var street1: String
        get() = street1State.value
        set(value) { street1State.value = value }
    var street2: String
        get() = street2State.value
        set(value) { street2State.value = value }
    var city: String
        get() = cityState.value
        set(value) { cityState.value = value }
    var zip: String
        get() = zipState.value
        set(value) { zipState.value = value }
}
