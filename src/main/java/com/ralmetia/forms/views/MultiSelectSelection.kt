package com.ralmetia.forms.views

/** The chosen values of a multiple choice field, read and set as a property by the form screens. */
var MultiSelectTextView.selected: Array<String>
    get() = getSelected()
    set(values) = setSelected(values)
