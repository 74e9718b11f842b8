/*
 * Binds a layout whose root is a single TextView, exposing that view both as the root and as text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }


  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before the cast
    // is attempted.
    Objects.requireNonNull(rootView, "rootView");
    TextView rootView2 = (TextView) rootView;
    // The same TextView fills both fields, so getRoot and text return one object.
    return new TextOnlyBinding(rootView2, rootView2);
  }
}
