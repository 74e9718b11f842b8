/*
 * Wraps a LinearLayout root with no child lookups; TalreDorMainFragmentBinding binds it from the
 * bottom_bar view it finds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * Binds the dashboard footer include; only its root is used.
 */
public final class TalreDorFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TalreDorFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreDorFooterBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException carrying the message rootView, before the
    // cast is tried.
    Objects.requireNonNull(rootView, "rootView");
    return new TalreDorFooterBinding((LinearLayout) rootView);
  }
}
