/*
 * Wraps a layout whose root is the button itself: bind casts the view to Button and stores that
 * one object as both root and button, and inflate builds the layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of themed_secondary_action.xml: one row of the sign-in screen's secondary actions, a
 * single button that is also the root.
 */
public final class SecondaryActionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private SecondaryActionBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryActionBinding bind(@NonNull View rootView) {
    return new SecondaryActionBinding((Button) rootView, (Button) rootView);
  }

  @NonNull
  public static SecondaryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is added below, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.themed_secondary_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
