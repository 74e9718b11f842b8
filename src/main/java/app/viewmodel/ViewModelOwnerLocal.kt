package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object ViewModelOwnerLocal {

  private val viewModelOwnerLocal = compositionLocalOf(defaultFactory = NullOwnerProvider)

  /**
   * An owner supplied through provideOwner wins; otherwise the lookup falls back to the view-tree owner of the
   * hosting view, so current may still be null.
   */
  val current: ViewModelStoreOwner?
    @Composable
    get() = viewModelOwnerLocal.current ?: LocalView.current.findViewTreeViewModelStoreOwner()

  fun provideOwner(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
    return viewModelOwnerLocal provides viewModelStoreOwner
  }

  private object NullOwnerProvider : () -> ViewModelStoreOwner? {
    override operator fun invoke(): ViewModelStoreOwner? {
      return null
    }
  }
}
