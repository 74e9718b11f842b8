/*
 * Gives the profile screen typed access to its views and checks that each one exists before the
 * binding is built. bind looks up each id under the root in a fixed order and reports the first
 * missing one by its resource name. Only when all of them are found does it cast the root and call
 * the private constructor. inflate builds the layout and goes through the same bind, so both paths
 * share the check. The toolbar view is wrapped in its own nested binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ralmetia.snui.widget.SNUICircularButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of activity_profile.xml: ProfileActivity: its toolbar, the profile header, the call, text, email and share buttons, the actions and info tabs with their pager, and the loading view.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /** The toolbar, included as its own binding. */
  @NonNull public final app.binding.ToolbarBinding toolbarInclude;
  @NonNull public final SwipeRefreshLayout swipeContainer;
  @NonNull public final ProgressBar loadingView;
  @NonNull public final LinearLayout contentContainer;
  @NonNull public final FrameLayout headerContainer;
  @NonNull public final SNUICircularButton callButton;
  @NonNull public final SNUICircularButton textButton;
  @NonNull public final SNUICircularButton emailButton;
  @NonNull public final SNUICircularButton shareButton;
  @NonNull public final TabLayout tabs;
  @NonNull public final ViewPager viewPager;

  /**
   * Takes views that bind has already found and checked, and only stores them; the constructor
   * does no lookups of its own.
   */
  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull ProgressBar loadingView, @NonNull LinearLayout contentContainer, @NonNull FrameLayout headerContainer, @NonNull SNUICircularButton callButton, @NonNull SNUICircularButton textButton, @NonNull SNUICircularButton emailButton, @NonNull SNUICircularButton shareButton, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    // The found toolbar view is handed to ToolbarBinding.bind, so its own children are reached
    // through toolbarInclude.
    this.toolbarInclude = app.binding.ToolbarBinding.bind(toolbarView);
    this.swipeContainer = swipeContainer;
    this.loadingView = loadingView;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
    this.callButton = callButton;
    this.textButton = textButton;
    this.emailButton = emailButton;
    this.shareButton = shareButton;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens just below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // The labelled block is an early exit: each break jumps past the return to the error path
    // below and skips all later lookups.
    missingId: {
      id = R.id.profile_activity_toolbar;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.profile_activity_swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.profile_activity_loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.profile_activity_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.profile_activity_header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      id = R.id.profile_activity_call_button;
      SNUICircularButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }
      id = R.id.profile_activity_text_button;
      SNUICircularButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }
      id = R.id.profile_activity_email_button;
      SNUICircularButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }
      id = R.id.profile_activity_share_button;
      SNUICircularButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.profile_activity_tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.profile_activity_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only when all eleven views exist. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ProfileBinding((LinearLayout) rootView, toolbarView, swipeContainer, loadingView, contentContainer, headerContainer, callButton, textButton, emailButton, shareButton, tabs, viewPager);
    }
    // For example, if the email button is absent, id still holds profile_activity_email_button,
    // and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, so no field is left null behind its NonNull
    // declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
