/*
 * Binds a profile view under a LinearLayout root: a picture, two title lines, an info container, a
 * right arrow, and two contact buttons, one plain and one inverted. inflate builds the layout
 * without a parent and calls bind. bind finds seven children by ID and reuses the root itself as
 * rootContainer. The binding only stores references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button contactButtonInverted;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView titleLine1;

  @NonNull
  public final TextView titleLine2;

  /**
   * Not looked up by ID: bind assigns the root cast to LinearLayout, so this always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootContainer;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull Button contactButton,
      @NonNull Button contactButtonInverted, @NonNull ImageView profileImage,
      @NonNull LinearLayout infoContainer, @NonNull ImageView rightArrow,
      @NonNull TextView titleLine1, @NonNull TextView titleLine2,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.contactButtonInverted = contactButtonInverted;
    this.profileImage = profileImage;
    this.infoContainer = infoContainer;
    this.rightArrow = rightArrow;
    this.titleLine1 = titleLine1;
    this.titleLine2 = titleLine2;
    this.rootContainer = rootContainer;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other inflate methods here, there is no parent or attach option. The view is always
   * inflated with a null parent, so the layout's root-level layout parameters are not applied, and
   * the caller attaches the returned root itself.
   */
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.profile_view, null, false));
  }


  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order, from profile_contact_btn to profile_title_line_2. The first null
    // breaks out with id naming that child. For example, a layout lacking only profile_right_arrow
    // passes four lookups and reports profile_right_arrow.
    missingId: {
      id = R.id.profile_contact_btn;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.profile_contact_btn_inverted;
      Button contactButtonInverted = ViewBindings.findChildViewById(rootView, id);
      if (contactButtonInverted == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.profile_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.profile_title_line_1;
      TextView titleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine1 == null) {
        break missingId;
      }

      id = R.id.profile_title_line_2;
      TextView titleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine2 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. The cast throws ClassCastException if the root is
      // not a LinearLayout, and the constructor then receives the same object as both rootView and
      // rootContainer.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ProfileBinding((LinearLayout) rootView, contactButton, contactButtonInverted,
          profileImage, infoContainer, rightArrow, titleLine1, titleLine2, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
