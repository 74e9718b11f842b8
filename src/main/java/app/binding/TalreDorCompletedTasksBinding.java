/*
 * Binds the borrower dashboard completed tasks fragment layout: a ConstraintLayout root with a
 * LinearLayout list, an included footer and a SwipeRefreshLayout. inflate creates the root
 * detached, attaches it on request and calls bind. bind resolves the list, wraps the footer
 * include in a TalreDorFooterBinding, then finds the refresh container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TalreDorCompletedTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TalreDorFooterBinding footer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private TalreDorCompletedTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout list, @NonNull TalreDorFooterBinding footer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.footer = footer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreDorCompletedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_dashboard_completed_tasks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreDorCompletedTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go list, footer, swipe container, and whichever fails first leaves its id in place
    // for the message after the block.
    missingId: {
      id = R.id.borrower_dashboard_list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footer_extras;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer include is bound as its own binding, so its children are reached through
      // footer; this runs before the swipe container is checked, so a layout missing
      // swipe_container still binds the footer first.
      TalreDorFooterBinding binding_footer = TalreDorFooterBinding.bind(footer);

      id = R.id.swipe_container;
      // The root here is a ConstraintLayout, so the SwipeRefreshLayout is a child found by id
      // rather than the root itself.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new TalreDorCompletedTasksBinding((ConstraintLayout) rootView, list,
          binding_footer, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
