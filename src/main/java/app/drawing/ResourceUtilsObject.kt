package app.drawing

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The resource helpers of ResourceUtils.kt, called with the view model as first argument. */
object ResourceUtils {
    fun getString(viewModel: AndroidViewModel, @StringRes stringRes: Int): String = viewModel.getStringRes(stringRes)
}
