package app.aus.views

import androidx.compose.runtime.Composable

/**
 * A provider's empty state as AusProvider draws it: message under the title, and the loading
 * animation while isLoading.
 */
@Composable
fun NoFindings(title: String, message: String, buttonText: String? = null, isLoading: Boolean = false) =
    NoFindings(title = title, subTitle = message, buttonText = buttonText, showButton = isLoading)
