/*
 * Binds a SwipeRefreshLayout root and the FrameLayout found by voie_main_fragment_container within
 * it. Only that one child is looked up. refreshLayout is the root itself, so getRoot() and
 * refreshLayout return the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class VoieMainFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private VoieMainFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.voie_main_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup is done here. The cast throws ClassCastException if the root is not a
      // SwipeRefreshLayout, and the constructor call below repeats the same cast.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new VoieMainFragmentBinding((SwipeRefreshLayout) rootView, fragmentContainer,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
