/*
 * Holds direct references to the views of the embedded web calculator layout so callers can reach
 * them without repeated findViewById calls. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child in a fixed order and wraps the included toolbar in its
 * own binding before it runs the private constructor. The first absent view ends bind with a
 * NullPointerException that names that view's resource, and a successful result only forwards the
 * views it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class EmbeddedWebCalculatorBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  @NonNull
  public final ComposeView bottomBar;

  /**
   * Same object as the private rootView, exposed both as a field and through getRoot; bind fills
   * both from the same passed view.
   */
  @NonNull
  public final SNDrawerLayout root;

  @NonNull
  public final CardView loadingIndicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final SNProgressBar loanAppProgressBar;

  @NonNull
  public final LinearLayout loanAppProgressView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout swipeLayout;

  /**
   * A nested binding rather than a view: the included toolbar layout gets its own binding object,
   * built from the view with id top_toolbar_include.
   */
  @NonNull
  public final AmortToolbarBinding topToolbar;

  @NonNull
  public final FrameLayout webViewLayout;

  private EmbeddedWebCalculatorBinding(@NonNull SNDrawerLayout rootView,
      @NonNull ComposeView bottomBar, @NonNull SNDrawerLayout root,
      @NonNull CardView loadingIndicator, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingText, @NonNull SNProgressBar loanAppProgressBar,
      @NonNull LinearLayout loanAppProgressView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ConstraintLayout swipeLayout, @NonNull AmortToolbarBinding topToolbar,
      @NonNull FrameLayout webViewLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.root = root;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.loanAppProgressBar = loanAppProgressBar;
    this.loanAppProgressView = loanAppProgressView;
    this.swipeContainer = swipeContainer;
    this.swipeLayout = swipeLayout;
    this.topToolbar = topToolbar;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedWebCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root gets no layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedWebCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand, so bind
    // always gets the layout's own root rather than the parent; passing parent still lets the
    // inflater create layout parameters that suit it.
    View root = inflater.inflate(R.layout.embedded_web_calculator_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedWebCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bottom_bar;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookup helper searches only the root's
      // descendants; a root of another type throws ClassCastException here, but only after
      // bottom_bar was found.
      SNDrawerLayout root = (SNDrawerLayout) rootView;

      id = R.id.loading_indicator;
      CardView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loan_app_progress_bar;
      SNProgressBar loanAppProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loanAppProgressBar == null) {
        break missingId;
      }

      id = R.id.loan_app_progress_view;
      LinearLayout loanAppProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loanAppProgressView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      ConstraintLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.top_toolbar_include;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its binding as soon as it is found, before
      // web_view_layout is even checked.
      AmortToolbarBinding binding_topToolbar = AmortToolbarBinding.bind(topToolbar);

      id = R.id.web_view_layout;
      FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new EmbeddedWebCalculatorBinding((SNDrawerLayout) rootView, bottomBar, root,
          loadingIndicator, loadingProgressBar, loadingText, loanAppProgressBar, loanAppProgressView,
          swipeContainer, swipeLayout, binding_topToolbar, webViewLayout);
    }
    // Example: if loading_text is absent, id holds R.id.loading_text here, getResourceName turns
    // it into its full package:type/name string, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
