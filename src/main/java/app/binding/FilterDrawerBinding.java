/*
 * Binds a ScrollView layout with one required child, filterDrawerContent, and exposes the root
 * both through getRoot and as scrollView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class FilterDrawerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout filterDrawerContent;

  /**
   * The root itself, not a child; it is the same object as rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  private FilterDrawerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout filterDrawerContent, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.filterDrawerContent = filterDrawerContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ScrollView throws ClassCastException before
      // the child lookup.
      ScrollView scrollView = (ScrollView) rootView;

      LinearLayout filterDrawerContent = ViewBindings.findChildViewById(rootView, R.id.filterDrawerContent);
      if (filterDrawerContent == null) {
        // Here id is assigned only on failure; since the break is the only path to the throw
        // below, id is still definitely assigned there.
        id = R.id.filterDrawerContent;
        break missingId;
      }

      return new FilterDrawerBinding((ScrollView) rootView, filterDrawerContent, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
