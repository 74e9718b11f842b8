/*
 * Copies a PartnerProfile's personal and contact fields into Compose mutable state and exposes
 * each one as a plain String property backed by its own holder.
 */
package app.model2

import androidx.compose.runtime.mutableStateOf

/**
 * Only profile takes part in the generated equals, hashCode and toString, so two instances built
 * from equal profiles compare equal whatever their edited fields hold.
 */
data class PartnerProfileState(
    private val profile: PartnerProfile
) {
    /**
     * Seeded once from profile at construction, with null becoming an empty string; setters update
     * only the holder, never profile, so edits are read back through these properties.
     */
    private val nameState = mutableStateOf(profile.name ?: "")
    private val lastNameState = mutableStateOf(profile.last_name ?: "")
    private val companyNameState = mutableStateOf(profile.company_name ?: "")
    private val emailState = mutableStateOf(profile.email ?: "")
    private val phoneState = mutableStateOf(profile.phone ?: "")
    private val officePhoneState = mutableStateOf(profile.office_phone ?: "")
    private val titleState = mutableStateOf(profile.title ?: "")
    private val websiteState = mutableStateOf(profile.website ?: "")
    private val bioState = mutableStateOf(profile.bio ?: "")

    /**
     * Reading this inside a composable subscribes it to nameState, so assigning a new value
     * recomposes that reader.
     */
    var name: String
        get() = nameState.value
        set(value) { nameState.value = value }

    var lastName: String
        get() = lastNameState.value
        set(value) { lastNameState.value = value }

    var companyName: String
        get() = companyNameState.value
        set(value) { companyNameState.value = value }

    var email: String
        get() = emailState.value
        set(value) { emailState.value = value }

    var phone: String
        get() = phoneState.value
        set(value) { phoneState.value = value }

    var officePhone: String
        get() = officePhoneState.value
        set(value) { officePhoneState.value = value }

    var title: String
        get() = titleState.value
        set(value) { titleState.value = value }

    var website: String
        get() = websiteState.value
        set(value) { websiteState.value = value }

    var bio: String
        get() = bioState.value
        set(value) { bioState.value = value }
}
