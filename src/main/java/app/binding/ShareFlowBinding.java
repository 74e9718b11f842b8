/*
 * Binds the share-flow customization layout: a continue button, header and logo images, two
 * profile cards, add-logo and add-photo buttons, a title, a label and a toggle. The two profile
 * cards come from included layouts, so bind finds each include's root view and wraps it in a
 * nested ProfileCardBinding. Lookups run in a fixed order, and the first id not found ends bind
 * with a NullPointerException that names it. The root is cast to ConstraintLayout only when every
 * lookup succeeds, and the caller inflates the layout itself, since no inflate method is offered.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUICircularButton;

public final class ShareFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView mockHeader;

  @NonNull
  public final ImageView mockLogo;

  /**
   * Nested binding built from the view with id mock_primary_profile; its own fields reach into
   * that included layout.
   */
  @NonNull
  public final ProfileCardBinding primaryProfile;

  @NonNull
  public final ImageView profileImageHidden;

  /**
   * Built the same way as primaryProfile but from mock_secondary_profile; both have the
   * ProfileCardBinding type, so they expose the same set of fields.
   */
  @NonNull
  public final ProfileCardBinding secondaryProfile;

  /**
   * Both add buttons use a custom circular button type; the layout must declare that class for
   * share_flow_add_logo and share_flow_add_photo, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SNUICircularButton shareFlowAddLogo;

  @NonNull
  public final SNUICircularButton shareFlowAddPhoto;

  @NonNull
  public final TextView customizeTitle;

  @NonNull
  public final TextView showFirstText;

  @NonNull
  public final ToggleButton showPartnerFirstSwitch;

  private ShareFlowBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull ImageView mockHeader, @NonNull ImageView mockLogo,
      @NonNull ProfileCardBinding primaryProfile, @NonNull ImageView profileImageHidden,
      @NonNull ProfileCardBinding secondaryProfile, @NonNull SNUICircularButton shareFlowAddLogo,
      @NonNull SNUICircularButton shareFlowAddPhoto, @NonNull TextView customizeTitle,
      @NonNull TextView showFirstText, @NonNull ToggleButton showPartnerFirstSwitch) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mockHeader = mockHeader;
    this.mockLogo = mockLogo;
    this.primaryProfile = primaryProfile;
    this.profileImageHidden = profileImageHidden;
    this.secondaryProfile = secondaryProfile;
    this.shareFlowAddLogo = shareFlowAddLogo;
    this.shareFlowAddPhoto = shareFlowAddPhoto;
    this.customizeTitle = customizeTitle;
    this.showFirstText = showFirstText;
    this.showPartnerFirstSwitch = showPartnerFirstSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is the root of the share-flow layout and is a ConstraintLayout.
   */
  @NonNull
  public static ShareFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.mock_header;
      ImageView mockHeader = ViewBindings.findChildViewById(rootView, id);
      if (mockHeader == null) {
        break missingId;
      }

      id = R.id.mock_logo;
      ImageView mockLogo = ViewBindings.findChildViewById(rootView, id);
      if (mockLogo == null) {
        break missingId;
      }

      id = R.id.mock_primary_profile;
      // Looked up as a plain View, since only the nested binding needs the concrete contents of
      // the included layout.
      View mockPrimaryProfile = ViewBindings.findChildViewById(rootView, id);
      if (mockPrimaryProfile == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining ids are checked.
      ProfileCardBinding binding_primaryProfile = ProfileCardBinding.bind(mockPrimaryProfile);

      id = R.id.mock_profile_image_hidden;
      ImageView profileImageHidden = ViewBindings.findChildViewById(rootView, id);
      if (profileImageHidden == null) {
        break missingId;
      }

      id = R.id.mock_secondary_profile;
      View mockSecondaryProfile = ViewBindings.findChildViewById(rootView, id);
      if (mockSecondaryProfile == null) {
        break missingId;
      }
      ProfileCardBinding binding_secondaryProfile = ProfileCardBinding.bind(mockSecondaryProfile);

      id = R.id.share_flow_add_logo;
      SNUICircularButton shareFlowAddLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareFlowAddLogo == null) {
        break missingId;
      }

      id = R.id.share_flow_add_photo;
      SNUICircularButton shareFlowAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (shareFlowAddPhoto == null) {
        break missingId;
      }

      id = R.id.share_flow_customize_title;
      TextView customizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customizeTitle == null) {
        break missingId;
      }

      id = R.id.share_flow_show_first_text;
      TextView showFirstText = ViewBindings.findChildViewById(rootView, id);
      if (showFirstText == null) {
        break missingId;
      }

      id = R.id.share_flow_show_partner_first_switch;
      ToggleButton showPartnerFirstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showPartnerFirstSwitch == null) {
        break missingId;
      }

      // The constructor receives the binding objects in place of the raw include views, which are
      // not stored.
      return new ShareFlowBinding((ConstraintLayout) rootView, continueButton, mockHeader, mockLogo,
          binding_primaryProfile, profileImageHidden, binding_secondaryProfile, shareFlowAddLogo,
          shareFlowAddPhoto, customizeTitle, showFirstText, showPartnerFirstSwitch);
    }
    // Example: if mock_secondary_profile is missing, the primary card has already been bound, id
    // holds R.id.mock_secondary_profile, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
