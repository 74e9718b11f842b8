/*
 * Binds a ConstraintLayout-rooted contact-selection screen to a title, a continue button, and a
 * heading text and radio group each for email and for phone. bind looks up the six children in a
 * fixed order and throws a NullPointerException naming the first absent id. The private
 * constructor is reached only when all six are found. inflate builds the layout from its resource
 * without attaching, optionally adds it to parent, and then passes the root through the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ShareContactInfoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactInfoTitle;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView emailContactTitle;

  @NonNull
  public final RadioGroup emailRadioGroup;

  @NonNull
  public final TextView phoneContactTitle;

  @NonNull
  public final RadioGroup phoneRadioGroup;

  private ShareContactInfoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactInfoTitle, @NonNull Button continueButton,
      @NonNull TextView emailContactTitle, @NonNull RadioGroup emailRadioGroup,
      @NonNull TextView phoneContactTitle, @NonNull RadioGroup phoneRadioGroup) {
    this.rootView = rootView;
    this.contactInfoTitle = contactInfoTitle;
    this.continueButton = continueButton;
    this.emailContactTitle = emailContactTitle;
    this.emailRadioGroup = emailRadioGroup;
    this.phoneContactTitle = phoneContactTitle;
    this.phoneRadioGroup = phoneRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContactInfoSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.contact_info_title;
      TextView contactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // Typed as Button, so the continue view must be a Button or a subclass. Otherwise the
      // generic lookup's cast fails with ClassCastException at this assignment.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_contact_title;
      TextView emailContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailContactTitle == null) {
        break missingId;
      }

      id = R.id.email_radio_group;
      RadioGroup emailRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailRadioGroup == null) {
        break missingId;
      }

      id = R.id.phone_contact_title;
      TextView phoneContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneContactTitle == null) {
        break missingId;
      }

      id = R.id.phone_radio_group;
      RadioGroup phoneRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneRadioGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups, so a wrong root
      // type surfaces after the missing-id checks.
      return new ShareContactInfoSelectBinding((ConstraintLayout) rootView, contactInfoTitle, 
          continueButton, emailContactTitle, emailRadioGroup, phoneContactTitle, phoneRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareContactInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout parameters from
    // parent while deferring the attach, so attaching happens at most once.
    View root = inflater.inflate(R.layout.unified_share_flow_contact_info_select_fragment, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a root missing one of the six ids has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }
}
