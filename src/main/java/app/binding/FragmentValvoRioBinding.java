/*
 * Binds the document portal layout's root LinearLayout to a SwipeRefreshLayout, an inner
 * LinearLayout and a nested TalreDorFooterBinding. inflate builds the tree and passes its root to
 * bind, which finds each child by id in order and throws a NullPointerException naming the first
 * id it cannot find. When all three are found, bind wraps the third view with
 * TalreDorFooterBinding.bind before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Document portal of the borrower dashboard: its document cards in a list inside a swipe container, above a spacer for the bottom bar.
 */
public final class FragmentValvoRioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout valvoRioList;

  /**
   * Holds the result of TalreDorFooterBinding.bind for the bottom_bar_spacer view, not that view
   * itself.
   */
  @NonNull
  public final TalreDorFooterBinding bottomBarSpacer;

  private FragmentValvoRioBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout valvoRioList, @NonNull TalreDorFooterBinding bottomBarSpacer) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.valvoRioList = valvoRioList;
    this.bottomBarSpacer = bottomBarSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValvoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back. attachToParent true
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.borrower_document_portal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValvoRioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.valvo_rio_list;
      LinearLayout valvoRioList = ViewBindings.findChildViewById(rootView, id);
      if (valvoRioList == null) {
        break missingId;
      }

      id = R.id.bottom_bar_spacer;
      View bottomBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSpacer == null) {
        break missingId;
      }

      // TalreDorFooterBinding.bind runs only after all three lookups succeed. The root cast throws
      // ClassCastException for any root that is not a LinearLayout.
      return new FragmentValvoRioBinding((LinearLayout) rootView, swipeContainer, valvoRioList, TalreDorFooterBinding.bind(bottomBarSpacer));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
