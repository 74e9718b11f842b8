/*
 * Pairs snackbar display content with click and dismiss callbacks, which default to no-ops,
 * dismissing on click.
 */
package pg

data class SNUISnackbarData(
    val snuiSnackbarDisplayData: SNUISnackbarDisplayData,
    val dismissOnClick: Boolean = true,
    val onClick: () -> Unit = {},
    val onDismiss: () -> Unit = {},
)
