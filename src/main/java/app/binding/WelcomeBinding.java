/*
 * Gives typed access to the views of the welcome layout, rooted in a LinearLayout: a logo
 * ImageView, three TextViews, a CardView, a TabLayout and a ViewPager2. Either inflate overload
 * ends in bind, which resolves the seven children in order and throws, naming the first one that
 * is absent. Nothing here links the TabLayout to the ViewPager2; callers that need them connected
 * must do it themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.loans.client.AppResources.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * This field is bound from R.id.cardView, the only camelCase id here. Renaming it in the layout
   * changes the generated R field that this code refers to.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TabLayout signInTabLayout;

  @NonNull
  public final ViewPager2 signInViewPager;

  @NonNull
  public final ImageView welcomeLogo;

  @NonNull
  public final TextView welcomeText;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull CardView cardView, @NonNull TextView privacyPolicy,
      @NonNull TabLayout signInTabLayout, @NonNull ViewPager2 signInViewPager,
      @NonNull ImageView welcomeLogo, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.cardView = cardView;
    this.privacyPolicy = privacyPolicy;
    this.signInTabLayout = signInTabLayout;
    this.signInViewPager = signInViewPager;
    this.welcomeLogo = welcomeLogo;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached; addView attaches it only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so leaving the block early reports exactly the view
    // that failed. For example, a layout missing only welcome_text is reported as id/welcome_text.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.sign_in_tab_layout;
      TabLayout signInTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInTabLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_view_pager;
      ViewPager2 signInViewPager = ViewBindings.findChildViewById(rootView, id);
      if (signInViewPager == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown after all seven lookups have succeeded.
      return new WelcomeBinding((LinearLayout) rootView, appVersion, cardView, privacyPolicy,
          signInTabLayout, signInViewPager, welcomeLogo, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
