package contacts

import app.loan.LoanBorrower
import org.json.JSONObject
import app.drawing.JsonUtils

class CoBorrowerFromJsonMapper private constructor() : (JSONObject) -> Contact.BorrowerContact {
    /**
     * The id comes from "contact_guid", not "guid"; the nested "borrower" object is parsed with
     * LoanBorrower.FROM_JSON.
     */
    override fun invoke(json: JSONObject): Contact.BorrowerContact =
        Contact.BorrowerContact(
            contactId = json.parseContactOrEmpty(ContactType.BORROWER, "contact_guid"),
            isCoBorrower = JsonUtils.getBoolean(json, "is_co_borrower", false),
            borrower = JsonUtils.getObject(json, "borrower", LoanBorrower.FROM_JSON)
        )

    companion object {
        @JvmField
        val INSTANCE = CoBorrowerFromJsonMapper()
    }
}
