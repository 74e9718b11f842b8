/*
 * Binds the home screen layout, whose root is an SNDrawerLayout, exposing a ComposeView, a banner
 * ImageView, a ListCard, a Button and TextView, three LinearLayouts, a ConstraintLayout, a
 * SwipeRefreshLayout and an included toolbar. bind resolves each child by id in a fixed order,
 * wraps the toolbar through TopToolbarBinding.bind and passes everything to the private
 * constructor. The root appears twice: getRoot returns it, and drawerLayout holds the same object
 * because the drawer is the top element itself, not a child. Any missing child stops lookup and
 * throws with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.loans.client.AppResources.R;

public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  @NonNull
  public final ComposeView bottomBarInclude;

  /**
   * Same instance as rootView; bind obtains it by casting the root, not by id lookup.
   */
  @NonNull
  public final SNDrawerLayout drawerLayout;

  @NonNull
  public final ImageView homeCompanyBanner;

  @NonNull
  public final LinearLayout homeGetStarted;

  @NonNull
  public final ListCard homeListCard;

  @NonNull
  public final Button homeLoanButton;

  @NonNull
  public final TextView homeLoanText;

  @NonNull
  public final ConstraintLayout homeMainLayout;

  @NonNull
  public final SwipeRefreshLayout homeSwipeContainer;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout quickLinksContainer;

  @NonNull
  public final TopToolbarBinding toolbar;

  private HomeLayoutBinding(@NonNull SNDrawerLayout rootView,
      @NonNull ComposeView bottomBarInclude, @NonNull SNDrawerLayout drawerLayout,
      @NonNull ImageView homeCompanyBanner, @NonNull LinearLayout homeGetStarted,
      @NonNull ListCard homeListCard, @NonNull Button homeLoanButton,
      @NonNull TextView homeLoanText, @NonNull ConstraintLayout homeMainLayout,
      @NonNull SwipeRefreshLayout homeSwipeContainer, @NonNull LinearLayout profileContainer,
      @NonNull LinearLayout quickLinksContainer, @NonNull TopToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.drawerLayout = drawerLayout;
    this.homeCompanyBanner = homeCompanyBanner;
    this.homeGetStarted = homeGetStarted;
    this.homeListCard = homeListCard;
    this.homeLoanButton = homeLoanButton;
    this.homeLoanText = homeLoanText;
    this.homeMainLayout = homeMainLayout;
    this.homeSwipeContainer = homeSwipeContainer;
    this.profileContainer = profileContainer;
    this.quickLinksContainer = quickLinksContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can supply layout parameters; attachment happens only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar_include;
      ComposeView bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarInclude == null) {
        break missingId;
      }

      // The drawer is the root, and findChildViewById searches only beneath the root, so the
      // drawer is taken by cast. A root of another type throws ClassCastException here, after
      // bottom_bar_include has already been found.
      SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;

      id = R.id.home_company_banner;
      ImageView homeCompanyBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeCompanyBanner == null) {
        break missingId;
      }

      id = R.id.home_get_started;
      LinearLayout homeGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (homeGetStarted == null) {
        break missingId;
      }

      id = R.id.home_list_card;
      ListCard homeListCard = ViewBindings.findChildViewById(rootView, id);
      if (homeListCard == null) {
        break missingId;
      }

      id = R.id.home_loan_button;
      Button homeLoanButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLoanButton == null) {
        break missingId;
      }

      id = R.id.home_loan_text;
      TextView homeLoanText = ViewBindings.findChildViewById(rootView, id);
      if (homeLoanText == null) {
        break missingId;
      }

      id = R.id.home_main_layout;
      ConstraintLayout homeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMainLayout == null) {
        break missingId;
      }

      id = R.id.home_swipe_container;
      SwipeRefreshLayout homeSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeContainer == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.quick_links_container;
      LinearLayout quickLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickLinksContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is an included layout: its root is found as a plain View and its inner views are
      // bound by TopToolbarBinding.bind, which may fail with its own missing-id error.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TopToolbarBinding binding_toolbar = TopToolbarBinding.bind(toolbar);

      // Repeats the earlier SNDrawerLayout cast, so rootView and drawerLayout end up as the same
      // object in the binding.
      return new HomeLayoutBinding((SNDrawerLayout) rootView, bottomBarInclude, drawerLayout,
          homeCompanyBanner, homeGetStarted, homeListCard, homeLoanButton, homeLoanText,
          homeMainLayout, homeSwipeContainer, profileContainer, quickLinksContainer,
          binding_toolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null. If
    // home_list_card is absent, for example, the message ends with that id's resource name, and
    // later lookups such as home_loan_button are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
