/*
 * Wraps an inflated loan officer selector so callers reach its root as a LinearLayout through
 * ViewBinding; bind is the only way to build one.
 */
package loselector;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * Binds the loan officer selector include; only its root is used.
 */
public final class LoSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoSelectorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoSelectorBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException when the given view is not a LinearLayout.
    return new LoSelectorBinding((LinearLayout) rootView);
  }
}
