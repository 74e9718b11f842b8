/*
 * Binds a share mockup layout under a LinearLayout root: a header FrameLayout, a links
 * LinearLayout, a logo ImageView and two ProfileViewMockup views. Both inflate overloads funnel
 * into bind, which resolves the five children by id in order. It either returns a fully populated
 * binding or throws naming the first id not found. The two profile views share a type and differ
 * only by id, so primaryProfileView and secondaryProfileView depend on primary_profile_view and
 * secondary_profile_view staying distinct in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ProfileViewMockup;
import com.ralmetia.loans.client.AppResources.R;

public final class ShareMockupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProfileViewMockup primaryProfileView;

  @NonNull
  public final ProfileViewMockup secondaryProfileView;

  private ShareMockupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerLayout,
      @NonNull LinearLayout linksContainer, @NonNull ImageView logo,
      @NonNull ProfileViewMockup primaryProfileView,
      @NonNull ProfileViewMockup secondaryProfileView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.linksContainer = linksContainer;
    this.logo = logo;
    this.primaryProfileView = primaryProfileView;
    this.secondaryProfileView = secondaryProfileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMockupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout parameters for the root from its XML
    // layout attributes, so the returned root has none applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMockupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens below only when attachToParent is set,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.share_mockup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMockupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.links_container;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.primary_profile_view;
      // findChildViewById is generic, so its result is assigned without a written cast; a view
      // with this id of another type fails at this assignment with ClassCastException.
      ProfileViewMockup primaryProfileView = ViewBindings.findChildViewById(rootView, id);
      if (primaryProfileView == null) {
        break missingId;
      }

      id = R.id.secondary_profile_view;
      ProfileViewMockup secondaryProfileView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProfileView == null) {
        break missingId;
      }

      return new ShareMockupBinding((LinearLayout) rootView, headerLayout, linksContainer, logo,
          primaryProfileView, secondaryProfileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
