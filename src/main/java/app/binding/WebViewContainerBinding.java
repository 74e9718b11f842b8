/*
 * Binds a Spinner and a FrameLayout, found by the spinner and webViewContainer IDs, under a
 * LinearLayout root. bind resolves both in that order and throws naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class WebViewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  /**
   * The binding only finds this FrameLayout and adds no children to it.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private WebViewContainerBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another type yields
      // ClassCastException rather than the missing-view message.
      return new WebViewContainerBinding((LinearLayout) rootView, spinner, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
