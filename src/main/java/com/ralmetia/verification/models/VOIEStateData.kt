/*
 * The states a borrower's verification page can be in. The four objects carry no data; each class
 * carries what its state needs, such as form data, a list of orders, an order's guid and date, a
 * loan document or a message. The class is abstract rather than sealed, so a when over it needs an
 * else branch.
 */
package com.ralmetia.verification.models

import app.loan.LoanDoc

/**
 * The states a borrower's verification page goes through, posted by VOIEViewModel per borrower
 * position.
 */
abstract class VOIEStateData {
    object VOIENoOrder : VOIEStateData()
    object VOIEOrderWithErrors : VOIEStateData()
    object VOIERefreshed : VOIEStateData()
    object VOIEApproved : VOIEStateData()
    class VOIEOrderFormStateData(val formData: VOIEOrderFormData) : VOIEStateData()
    class VOIEOrderSummary(val orders: List<VOIEOrder>) : VOIEStateData()
    /**
     * VOIEOrdered and VOIERefreshOrdered carry the same fields; orderDate is already a string
     * here.
     */
    class VOIEOrdered(val orderGuid: String, val borrowerName: String?, val orderDate: String?) : VOIEStateData()
    class VOIERefreshOrdered(val orderGuid: String, val borrowerName: String?, val orderDate: String?) : VOIEStateData()
    class VOIEOrderSuccess(val borrowerName: String?) : VOIEStateData()
    class VOIEOrderPDF(val loanDoc: LoanDoc) : VOIEStateData()
    class VOIEError(val message: String) : VOIEStateData()
    class VOIEBreakingError(val message: String) : VOIEStateData()
}
