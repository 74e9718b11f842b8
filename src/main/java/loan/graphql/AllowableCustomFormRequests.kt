/*
 * Pairs a custom form type with a button label, compared and hashed by both fields.
 */
package loan.graphql

import app.hermes.CustomFormType

class AllowableCustomFormRequests(
  val formType: CustomFormType,
  val buttonLabel: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllowableCustomFormRequests) return false

    if (formType != other.formType) return false
    if (buttonLabel != other.buttonLabel) return false

    return true
  }

  override fun hashCode(): Int {
    var result = formType.hashCode()
    // With formType hashing to 2 and buttonLabel to 5, this gives 31 * 2 + 5 = 67.
    result = 31 * result + buttonLabel.hashCode()
    return result
  }

  override fun toString(): String {
    return "AllowableCustomFormRequestsFragment(" +
        "form_type=$formType, " +
        "button_label=$buttonLabel" +
        ")"
  }
}
