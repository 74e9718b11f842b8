/*
 * Binds a welcome layout rooted in a LinearLayout to its three text views. The caller inflates the
 * layout and passes the root to bind, which finds welcomeFromText, welcomeText1 and welcomeText2
 * in that order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class WelcomeBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeFromText;

  @NonNull
  public final TextView welcomeText1;

  @NonNull
  public final TextView welcomeText2;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private WelcomeBinding2(@NonNull LinearLayout rootView, @NonNull TextView welcomeFromText,
      @NonNull TextView welcomeText1, @NonNull TextView welcomeText2) {
    this.rootView = rootView;
    this.welcomeFromText = welcomeFromText;
    this.welcomeText1 = welcomeText1;
    this.welcomeText2 = welcomeText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block breaks with id set to the failing lookup; completing it returns the binding.
    missingId: {
      id = R.id.welcomeFromText;
      TextView welcomeFromText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFromText == null) {
        break missingId;
      }

      id = R.id.welcomeText1;
      TextView welcomeText1 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText1 == null) {
        break missingId;
      }

      id = R.id.welcomeText2;
      TextView welcomeText2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText2 == null) {
        break missingId;
      }

      return new WelcomeBinding2((LinearLayout) rootView, welcomeFromText, welcomeText1,
          welcomeText2);
    }
    // Example: if only welcomeText2 is absent, the first two lookups succeed, id holds
    // R.id.welcomeText2, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
