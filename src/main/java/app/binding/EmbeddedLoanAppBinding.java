/*
 * Binds a screen built from embedded_loan_app_activity: a ConstraintLayout root holding a WebView,
 * a progress bar inside a progress view, and an included top toolbar. inflate loads the layout,
 * attaches it if asked, and passes the root to bind. bind checks four ids in order and hands the
 * toolbar's view to TopToolbarBinding.bind, so the toolbar's own children are checked too. The
 * first id not found, at either level, stops binding with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

public final class EmbeddedLoanAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  /**
   * A nested binding, so the toolbar's views are reached as topToolbarInclude.toolbarTitle and so
   * on, rather than as fields here.
   */
  @NonNull
  public final TopToolbarBinding topToolbarInclude;

  @NonNull
  public final WebView webView;

  private EmbeddedLoanAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNProgressBar progressBar, @NonNull LinearLayout progressView,
      @NonNull TopToolbarBinding topToolbarInclude, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.topToolbarInclude = topToolbarInclude;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedLoanAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params. The
    // view is added by hand next, because inflating with attach set to true would return the
    // parent, not the layout's own root that bind expects.
    View root = inflater.inflate(R.layout.embedded_loan_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EmbeddedLoanAppBinding.bind(root);
  }

  @NonNull
  public static EmbeddedLoanAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedLoanAppBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.loan_app_progress_bar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loan_app_progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.top_toolbar_include;
      View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarInclude == null) {
        break missingId;
      }
      // The include's own id was checked above; this call then checks the ids inside it. If one is
      // missing, its exception leaves this method before web_view is looked up.
      TopToolbarBinding binding_topToolbarInclude = TopToolbarBinding.bind(topToolbarInclude);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new EmbeddedLoanAppBinding((ConstraintLayout) rootView, progressBar, progressView,
          binding_topToolbarInclude, webView);
    }
    // Reached only by a break in this method; a failure inside the nested toolbar bind throws from
    // there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
