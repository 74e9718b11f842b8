/*
 * Binds the partner-flow layout, a ConstraintLayout root that holds a close-button image and a
 * NoSwipeViewPager. inflate builds R.layout.activity_partner_flow and passes it to bind. bind
 * finds both children in order and throws a NullPointerException naming the first ID that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.NoSwipeViewPager;
import com.ralmetia.loans.client.AppResources.R;

public final class PartnerFlowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePartnerButton;

  /**
   * Declared as NoSwipeViewPager, so the view at partner_view_pager must be that class or a
   * subclass.
   */
  @NonNull
  public final NoSwipeViewPager partnerViewPager;

  private PartnerFlowBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closePartnerButton, @NonNull NoSwipeViewPager partnerViewPager) {
    this.rootView = rootView;
    this.closePartnerButton = closePartnerButton;
    this.partnerViewPager = partnerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFlowBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the root, so the root's layout
    // attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFlowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_partner_flow, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_partner_button;
      ImageView closePartnerButton = ViewBindings.findChildViewById(rootView, id);
      if (closePartnerButton == null) {
        break missingId;
      }

      id = R.id.partner_view_pager;
      NoSwipeViewPager partnerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (partnerViewPager == null) {
        break missingId;
      }

      return new PartnerFlowBinding2((ConstraintLayout) rootView, closePartnerButton,
          partnerViewPager);
    }
    // Example: if close_partner_button is present but partner_view_pager is absent, id was last
    // set to R.id.partner_view_pager, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
