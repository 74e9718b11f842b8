package app.customform

/** The name the form screens and LoanForm use for a field's definition, CustomFormFieldDef. */
typealias CustomFormField = CustomFormFieldDef
