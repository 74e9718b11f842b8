/*
 * Ways a share can be sent; the screen state starts at None.
 */
package share.borrower

enum class ShareMethod {
    None, Email, Text
}
