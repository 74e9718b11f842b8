/*
 * Holds the immutable state of the dashboard's top-level screen. Each helper returns a changed
 * copy, so callers must keep the returned value for the change to take effect.
 */
package app.dashboard.state

import cards.ComponentModel
import pg.SNUISnackbarData as SnackbarData

data class DashboardTopLevelScreenState(
        val borrowerContextState: BorrowerContextState = BorrowerContextState.empty,
        val clickedItem: ComponentModel? = null,
        val outsideFolderGuid: String? = null,
        val snackbars: List<SnackbarData> = listOf()
) {


    /**
     * The snackbar is appended to a new list, so the previous state's list stays unchanged, and
     * duplicates are kept.
     */
    fun addSnackbar(snackbar: SnackbarData) =
            copy(snackbars = snackbars.toMutableList().apply { add(snackbar) })

    /**
     * Only the first equal entry is removed. A snackbar that is not present leaves the list as it
     * was.
     */
    fun removeSnackbar(snackbar: SnackbarData) =
            copy(snackbars = snackbars.toMutableList().apply { remove(snackbar) })

    fun withBorrowerContextState(borrowerContextState: BorrowerContextState): DashboardTopLevelScreenState =
            copy(borrowerContextState =  borrowerContextState)

    fun withClickedItem(item: ComponentModel?): DashboardTopLevelScreenState =
            copy(clickedItem = item)

    fun withOutsideFolderGuid(guid: String?): DashboardTopLevelScreenState =
            copy(outsideFolderGuid = guid)
}
