/*
 * Wraps an existing search view root with no child references; only getRoot is offered.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * Binds the search view include; only its root is used.
 */
public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView on null; a non-null root that is not
    // a LinearLayout throws ClassCastException at the cast.
    Objects.requireNonNull(rootView, "rootView");
    return new SearchViewBinding((LinearLayout) rootView);
  }
}
