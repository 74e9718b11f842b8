/*
 * Wraps a LinearLayout root and exposes its error text, agreement switch and web view container as
 * typed fields. Callers pass an already inflated view to bind. bind looks up the three children by
 * resource ID, then either returns a binding or throws a NullPointerException naming the first ID
 * it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgreementFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final SwitchCompat agreementSwitch;

  @NonNull
  public final FrameLayout webViewContainer;

  private AgreementFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView errorView,
      @NonNull SwitchCompat agreementSwitch, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.agreementSwitch = agreementSwitch;
    this.webViewContainer = webViewContainer;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static AgreementFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is assigned before each lookup, so after a break it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.agreementErrorView;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.agreementSwitch;
      SwitchCompat agreementSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (agreementSwitch == null) {
        break missingId;
      }

      id = R.id.agreementWebViewContainer;
      FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-view error.
      return new AgreementFragmentBinding((LinearLayout) rootView, errorView, agreementSwitch,
          webViewContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing switch gives a message ending in id/agreementSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
