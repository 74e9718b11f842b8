/*
 * Inflates or binds a rate lock error screen: a FrameLayout with a label container, a failure
 * image, label and text, and a back button. inflate builds the view from the
 * ob_rate_lock_error_fragment layout, optionally adds it to a parent, and passes it to bind. bind
 * resolves the five children in order and throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateLockErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView failureImage;

  @NonNull
  public final TextView failureLabel;

  @NonNull
  public final TextView failureText;

  private RateLockErrorFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout labelContainer, @NonNull Button backButton,
      @NonNull ImageView failureImage, @NonNull TextView failureLabel,
      @NonNull TextView failureText) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.backButton = backButton;
    this.failureImage = failureImage;
    this.failureLabel = failureLabel;
    this.failureText = failureText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers with no parent pass null and false.
   */
  @NonNull
  public static RateLockErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. Inflating with true would return the parent rather
    // than this root, which bind could not cast to FrameLayout.
    View root = inflater.inflate(R.layout.ob_rate_lock_error_fragment, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateLockErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_container;
      LinearLayout labelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.ob_failure_back_button;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ob_failure_img;
      ImageView failureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (failureImage == null) {
        break missingId;
      }

      id = R.id.ob_failure_label;
      TextView failureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failureLabel == null) {
        break missingId;
      }

      id = R.id.ob_failure_text;
      TextView failureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failureText == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all five children are found.
      return new RateLockErrorFragmentBinding((FrameLayout) rootView, labelContainer, backButton,
          failureImage, failureLabel, failureText);
    }
    // id is the ID of the failed lookup. For example, it is ob_failure_img when the label
    // container and back button exist but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
