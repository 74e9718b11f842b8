/*
 * Binds a layout whose ConstraintLayout root holds a SwipeRefreshLayout, a FrameLayout and an
 * included toolbar. The toolbar is found as a generic View and wrapped in its own
 * TopToolbarBinding2 through that class's bind, so callers reach the toolbar's children through
 * topToolbar. Both inflate overloads end in bind, which fails with the name of the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class DynamicLetterWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TopToolbarBinding2 topToolbar;

  @NonNull
  public final FrameLayout webViewLayout;

  private DynamicLetterWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TopToolbarBinding2 topToolbar,
      @NonNull FrameLayout webViewLayout) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topToolbar = topToolbar;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicLetterWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicLetterWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is dynamic_letter_web_activity, so renaming the layout file means
    // changing this reference and not the class name.
    View root = inflater.inflate(R.layout.dynamic_letter_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicLetterWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field swipeRefreshLayout is paired with the resource id
      // dl_webview_swipe_refresh_container; the two names differ, so a rename on either side must
      // keep them matched.
      id = R.id.dl_webview_swipe_refresh_container;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // The include is fetched as a plain View because only its root is needed here.
      // TopToolbarBinding2.bind then resolves its inner views and can throw its own missing-id
      // error, before web_view_layout is even checked.
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      TopToolbarBinding2 binding_topToolbar = TopToolbarBinding2.bind(topToolbar);

      id = R.id.web_view_layout;
      FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new DynamicLetterWebBinding((ConstraintLayout) rootView, swipeRefreshLayout,
          binding_topToolbar, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
