package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.util.Objects;

/**
 * The themed title include is a single TextView, so title and rootView are the same object.
 */
public final class ThemedTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ThemedTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedTitleBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ThemedTitleBinding((TextView) rootView, (TextView) rootView);
  }
}
