/*
 * Binds the sign-in screen under a NestedScrollView root: an error icon and a message inside a
 * message container, a forgot-password link, a custom progress bar, and a ComposeView. bind
 * resolves the six IDs in order, one of them from a different resource class. It returns the
 * instance only when all six are present, and otherwise throws naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

public final class SignInBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final SNProgressBar progressBar;

  /**
   * The binding only finds this ComposeView; it sets no content on it.
   */
  @NonNull
  public final ComposeView signInView;

  private SignInBinding(@NonNull NestedScrollView rootView, @NonNull ImageView errorIcon,
      @NonNull TextView forgotPasswordLink, @NonNull TextView message,
      @NonNull LinearLayout messageContainer, @NonNull SNProgressBar progressBar,
      @NonNull ComposeView signInView) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.forgotPasswordLink = forgotPasswordLink;
    this.message = message;
    this.messageContainer = messageContainer;
    this.progressBar = progressBar;
    this.signInView = signInView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.forgot_password_link;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      // Unlike the other five lookups, this ID is taken from another package's R class rather than
      // the app's resources package.
      id = sdk.pendo.io.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_in_view;
      ComposeView signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. The cast here throws ClassCastException for any other
      // root type, and only after all six children were found.
      return new SignInBinding((NestedScrollView) rootView, errorIcon, forgotPasswordLink, message,
          messageContainer, progressBar, signInView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
