/*
 * Wraps an inflated feed activity layout whose root is an SNDrawerLayout, and keeps its progress
 * bar, ComposeView bottom bar and included toolbar as final fields. Both inflate overloads inflate
 * the layout detached, may add it to a parent, then pass the root to bind. bind checks each
 * required child in turn and throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  @NonNull
  public final SNProgressBar loading;

  @NonNull
  public final ComposeView bottomBar;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final SNDrawerLayout drawer;

  @NonNull
  public final TopToolbarBinding toolbar;

  private ActivityFeedBinding(@NonNull SNDrawerLayout rootView, @NonNull SNProgressBar loading,
      @NonNull ComposeView bottomBar, @NonNull SNDrawerLayout drawer,
      @NonNull TopToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.bottomBar = bottomBar;
    this.drawer = drawer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root; with true it would
    // return parent, and bind would search the wrong view. A given parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before its null test, so on break id names the missing view; e.g. if
    // loading is found but the bottom bar is not, the message names bottom_bar_include.
    missingId: {
      id = R.id.activity_feed_loading;
      SNProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.bottom_bar_include;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      SNDrawerLayout drawer = (SNDrawerLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TopToolbarBinding binding_toolbar = TopToolbarBinding.bind(toolbar);

      return new ActivityFeedBinding((SNDrawerLayout) rootView, loading, bottomBar, drawer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
