package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * Binds the loan officer selector text include, a single TextView.
 */
public final class TmLoSelectorTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TmLoSelectorTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmLoSelectorTextBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new TmLoSelectorTextBinding((TextView) rootView);
  }
}
