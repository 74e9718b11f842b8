/*
 * Binds the rss_detail layout: a LinearLayout root with an included top toolbar and a WebView.
 * Both inflate overloads end in bind, which first resolves the toolbar include and builds a
 * TopToolbarBinding for it, then finds the WebView, and returns only once both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RssDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopToolbarBinding topToolbar;

  @NonNull
  public final WebView webView;

  private RssDetailBinding(@NonNull LinearLayout rootView, @NonNull TopToolbarBinding topToolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the LinearLayout root, and
    // parent, when given, only supplies layout params unless attachToParent adds the root
    // afterward.
    View root = inflater.inflate(R.layout.rss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The nested binding is created before the WebView check, so a layout that lacks the WebView
      // still runs TopToolbarBinding.bind before failing on webview.
      TopToolbarBinding binding_topToolbar = TopToolbarBinding.bind(topToolbar);

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new RssDetailBinding((LinearLayout) rootView, binding_topToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
