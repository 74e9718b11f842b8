package app.customform

/* The field definition's flags under the names that the form screens and validators read. */

val CustomFormFieldDef.required: Boolean get() = isRequired

val CustomFormFieldDef.editable: Boolean get() = isEditable

val CustomFormFieldDef.isOtherRequiredWhenSelected: Boolean get() = otherValueIsRequiredWhenSelected
