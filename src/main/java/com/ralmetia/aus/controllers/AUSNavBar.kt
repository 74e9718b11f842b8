package com.ralmetia.aus.controllers

import app.ui.composables.AUSViewModel
import kotlinx.coroutines.flow.StateFlow

// The AUS view model's toolbar state under the names the activity reads.
val AUSViewModel.NavBarState.showBackButton: Boolean get() = showBackIcon
val AUSViewModel.NavBarState.elevated: Boolean get() = showElevation

/** Whether a provider's run is in progress; the activity recomposes when it changes. */
val AUSViewModel.loadState: StateFlow<Boolean> get() = isRunning
