package com.ralmetia.forms.controllers

import app.customform.LoanForm
import app.customform.ProspectViewModel

/*
 * The form screens read the view model's position, phase and form as properties
 * (viewModel.selectedPosition = 2) and as getters; both go through its own accessors.
 */
var ProspectViewModel.selectedPosition: Int
    get() = getSelectedPosition()
    set(value) = setSelectedPosition(value)

var ProspectViewModel.prospectCount: Int
    get() = getProspectCount()
    set(value) = setProspectCount(value)

val ProspectViewModel.selectedProspect: LoanForm?
    get() = getSelectedProspect()

fun ProspectViewModel.getSelectedPositionOrNull(): Int? = selectedPositionOrNull
