/*
 * Binds the dashboard main tab: a swipe container, a list and a nested footer binding under a
 * LinearLayout root. inflate builds borrower_dashboard_main_fragment and passes it to bind, which
 * looks up the three children in order and wraps the bottom_bar view with TalreDorFooterBinding
 * before constructing this binding.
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
 * Main tab of the borrower dashboard: its cards in a list inside a swipe container, and the bottom bar below.
 */
public final class TalreDorMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout talreDorList;

  /**
   * Holds the footer's own binding rather than its view; that binding's root is the bottom_bar
   * view.
   */
  @NonNull
  public final TalreDorFooterBinding bottomBar;

  private TalreDorMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout talreDorList, @NonNull TalreDorFooterBinding bottomBar) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.talreDorList = talreDorList;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreDorMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_dashboard_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreDorMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so the first missing child is the one reported; with all
    // three found, the block returns and the error lines below are skipped.
    missingId: {
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.talre_dor_list;
      LinearLayout talreDorList = ViewBindings.findChildViewById(rootView, id);
      if (talreDorList == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // TalreDorFooterBinding.bind casts bottom_bar to LinearLayout, so a bottom_bar of another
      // type throws ClassCastException here even though its lookup succeeded.
      return new TalreDorMainFragmentBinding((LinearLayout) rootView, swipeContainer, talreDorList, TalreDorFooterBinding.bind(bottomBar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
