/*
 * Wraps a view the caller already has as a typed LinearLayout root, with no child lookups; bind is
 * the only way to create one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * Binds the menu button layout include; only its root is used.
 */
public final class MenuButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuButtonLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonLayoutBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView before the cast; a
    // root that is not a LinearLayout throws ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new MenuButtonLayoutBinding((LinearLayout) rootView);
  }
}
