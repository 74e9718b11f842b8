package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * Binds one quick link include of the quick actions card; only its root is used.
 */
public final class FileType implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FileType(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileType bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new FileType((LinearLayout) rootView);
  }
}
