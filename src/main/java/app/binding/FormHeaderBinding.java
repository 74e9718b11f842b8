/*
 * Binds the custom form header: inflate creates its LinearLayout and bind checks for the close
 * ImageButton and the secondary Button before building the binding. FragmentFormBinding calls bind
 * on the included header root, so an absent button surfaces while that screen binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * The custom form screen's header: the close button and a secondary text button.
 */
public final class FormHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button secondaryButton;

  private FormHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach happens separately so bind receives the
    // header's root.
    View root = inflater.inflate(R.layout.form_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHeaderBinding bind(@NonNull View rootView) {
    // id is set just before each lookup; a null result breaks out with id still naming the absent
    // view, close_button being checked before secondary_button.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, including when the header is bound from an include
      // in another layout.
      return new FormHeaderBinding((LinearLayout) rootView, closeButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
