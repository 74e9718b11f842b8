/*
 * Lists three load modes as plain constants with no behaviour attached.
 */
package app.chat2

enum class LoadMode {
    RELOADING,
    PAGING,
    FILTERING,
}
