/*
 * Binds the tabbed contacts screen, whose SNDrawerLayout root holds a page layout with a results
 * TabLayout and ViewPager. The root also holds a progress bar, a search include, a sync container,
 * a Compose bottom bar and a top toolbar. inflate loads activity_tabbed_contacts and passes its
 * root to bind. bind checks ids in a fixed order and casts the root to the drawer part way
 * through. It also hands two included views to SearchBarBinding2.bind and TopToolbarBinding.bind,
 * which check their own children. The first id not found, including one inside those includes,
 * ends binding with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

public final class TabbedContactsBinding implements ViewBinding {
  /**
   * The view given to bind; the drawer field points to the same SNDrawerLayout.
   */
  @NonNull
  private final SNDrawerLayout rootView;

  /**
   * The view with this id must be a ComposeView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ComposeView bottomBarInclude;

  @NonNull
  public final FrameLayout crmSyncContainer;

  @NonNull
  public final SNDrawerLayout drawer;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final SNProgressBar progress;

  @NonNull
  public final ViewPager resultsPager;

  @NonNull
  public final TabLayout resultsTab;

  @NonNull
  public final FrameLayout resultsTabContainer;

  /**
   * A FrameLayout looked up separately from sn_search_view; the layout must contain both ids.
   */
  @NonNull
  public final FrameLayout searchViewInclude;

  /**
   * A nested binding built from the sn_search_view child; its fields give access to the views
   * inside it.
   */
  @NonNull
  public final SearchBarBinding2 snSearchView;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TopToolbarBinding topToolbarInclude;

  private TabbedContactsBinding(@NonNull SNDrawerLayout rootView,
      @NonNull ComposeView bottomBarInclude, @NonNull FrameLayout crmSyncContainer,
      @NonNull SNDrawerLayout drawer, @NonNull ConstraintLayout pageLayout,
      @NonNull SNProgressBar progress, @NonNull ViewPager resultsPager,
      @NonNull TabLayout resultsTab, @NonNull FrameLayout resultsTabContainer,
      @NonNull FrameLayout searchViewInclude, @NonNull SearchBarBinding2 snSearchView,
      @NonNull View tabDivider, @NonNull TopToolbarBinding topToolbarInclude) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.crmSyncContainer = crmSyncContainer;
    this.drawer = drawer;
    this.pageLayout = pageLayout;
    this.progress = progress;
    this.resultsPager = resultsPager;
    this.resultsTab = resultsTab;
    this.resultsTabContainer = resultsTabContainer;
    this.searchViewInclude = searchViewInclude;
    this.snSearchView = snSearchView;
    this.tabDivider = tabDivider;
    this.topToolbarInclude = topToolbarInclude;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so bind gets the layout's root and not
    // the parent that inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.activity_tabbed_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TabbedContactsBinding.bind(root);
  }

  @NonNull
  public static TabbedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the screen is returned detached, for example for use as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedContactsBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.bottom_bar_include;
      ComposeView bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarInclude == null) {
        break missingId;
      }

      id = R.id.crm_sync_container;
      FrameLayout crmSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncContainer == null) {
        break missingId;
      }

      // The cast sits between lookups: if bottom_bar_include and crm_sync_container are found but
      // the root is not an SNDrawerLayout, ClassCastException is thrown here.
      SNDrawerLayout drawer = (SNDrawerLayout) rootView;

      id = R.id.page_layout;
      ConstraintLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SNProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.results_tab_container;
      FrameLayout resultsTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsTabContainer == null) {
        break missingId;
      }

      id = R.id.search_view_include;
      FrameLayout searchViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchViewInclude == null) {
        break missingId;
      }

      id = R.id.sn_search_view;
      View snSearchView = ViewBindings.findChildViewById(rootView, id);
      if (snSearchView == null) {
        break missingId;
      }
      // Found as a plain View and then bound; if the nested bind throws, its exception propagates
      // and the tab_divider and top_toolbar_include lookups never run.
      SearchBarBinding2 binding_snSearchView = SearchBarBinding2.bind(snSearchView);

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.top_toolbar_include;
      View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarInclude == null) {
        break missingId;
      }
      // The last lookup; TopToolbarBinding.bind checks eighteen more ids inside this view before
      // this method can return.
      TopToolbarBinding binding_topToolbarInclude = TopToolbarBinding.bind(topToolbarInclude);

      // The root is cast again here, so the rootView and drawer fields hold the same object.
      return new TabbedContactsBinding((SNDrawerLayout) rootView, bottomBarInclude,
          crmSyncContainer, drawer, pageLayout, progress, resultsPager, resultsTab,
          resultsTabContainer, searchViewInclude, binding_snSearchView, tabDivider,
          binding_topToolbarInclude);
    }
    // Reports only ids checked directly in this method; missing ids inside either include are
    // reported by the nested bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
