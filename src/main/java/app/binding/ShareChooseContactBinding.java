/*
 * Binds the share_choose_contact_activity screen: a close button, a title, a tab strip with a view
 * pager for results, and an included search view wrapped in its own SearchViewBinding. The
 * one-argument inflate delegates to the three-argument one, which inflates, optionally attaches
 * and then calls bind. bind looks up each child in order and binds the included search layout as
 * soon as it is found. It constructs the instance only after all five succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.loans.client.AppResources.R;

public final class ShareChooseContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ViewPager resultsPager;

  @NonNull
  public final TabLayout resultsTab;

  /**
   * Holds a nested binding, not a view. Its children are resolved by SearchViewBinding.bind from
   * the view found by search_view_include.
   */
  @NonNull
  public final SearchViewBinding searchView;

  @NonNull
  public final TextView shareTitle;

  private ShareChooseContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ViewPager resultsPager,
      @NonNull TabLayout resultsTab, @NonNull SearchViewBinding searchView,
      @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.resultsPager = resultsPager;
    this.resultsTab = resultsTab;
    this.searchView = searchView;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. The three-argument form needs a non-null
    // parent whenever attachToParent is true, because it calls addView on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_choose_contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareChooseContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.results_pager;
      ViewPager resultsPager = ViewBindings.findChildViewById(rootView, id);
      if (resultsPager == null) {
        break missingId;
      }

      id = R.id.results_tab;
      TabLayout resultsTab = ViewBindings.findChildViewById(rootView, id);
      if (resultsTab == null) {
        break missingId;
      }

      id = R.id.search_view_include;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // The nested bind runs before share_title is looked up. Any exception from the included
      // layout is therefore raised first, even if share_title is also missing.
      SearchViewBinding binding_searchView = SearchViewBinding.bind(searchView);

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      return new ShareChooseContactBinding((ConstraintLayout) rootView, closeButton, resultsPager,
          resultsTab, binding_searchView, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
