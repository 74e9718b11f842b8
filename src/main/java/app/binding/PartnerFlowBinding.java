/*
 * Holds typed references to the views of the partner_flow_fragment1 form: a title, four text-input
 * layouts each paired with its edit field, four checkboxes and three buttons. The inflate
 * overloads create that layout and pass the new root to bind. bind looks up all sixteen children
 * under an existing root by id, in a fixed order, and builds the binding only when every lookup
 * succeeds. The first view that is absent stops the search, and bind throws with that view's
 * resource name, so a caller never receives a binding with a field left unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of partner_flow_fragment1.xml: PartnerFlowFragment1: the partner's name, phone and email, the notification checkboxes and the buttons.
 */
public final class PartnerFlowBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; bind casts the view it is
   * given to LinearLayout, so any other root type fails with ClassCastException before the
   * constructor runs.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView titleText;
  /**
   * Each input is held twice: the TextInputLayout wrapper and the TextInputEditText inside it, so
   * callers can read text from one and set hints or errors on the other.
   */
  @NonNull public final TextInputLayout firstNameLayout;
  @NonNull public final TextInputEditText firstNameEdit;
  @NonNull public final TextInputLayout lastNameLayout;
  @NonNull public final TextInputEditText lastNameEdit;
  @NonNull public final TextInputLayout phoneLayout;
  @NonNull public final TextInputEditText phoneEdit;
  @NonNull public final TextInputLayout emailLayout;
  @NonNull public final TextInputEditText emailEdit;
  /**
   * The four notification checkboxes are separate views with no grouping here, so any number of
   * them can be checked at once.
   */
  @NonNull public final CheckBox sendInstallCheckbox;
  @NonNull public final CheckBox pushMilestoneCheckbox;
  @NonNull public final CheckBox emailMilestoneCheckbox;
  @NonNull public final CheckBox pushDocumentCheckbox;
  @NonNull public final Button saveButton;
  @NonNull public final Button createButton;
  @NonNull public final Button secondaryButton;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private PartnerFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameEdit, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameEdit, @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneEdit, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdit, @NonNull CheckBox sendInstallCheckbox, @NonNull CheckBox pushMilestoneCheckbox, @NonNull CheckBox emailMilestoneCheckbox, @NonNull CheckBox pushDocumentCheckbox, @NonNull Button saveButton, @NonNull Button createButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstNameLayout = firstNameLayout;
    this.firstNameEdit = firstNameEdit;
    this.lastNameLayout = lastNameLayout;
    this.lastNameEdit = lastNameEdit;
    this.phoneLayout = phoneLayout;
    this.phoneEdit = phoneEdit;
    this.emailLayout = emailLayout;
    this.emailEdit = emailEdit;
    this.sendInstallCheckbox = sendInstallCheckbox;
    this.pushMilestoneCheckbox = pushMilestoneCheckbox;
    this.emailMilestoneCheckbox = emailMilestoneCheckbox;
    this.pushDocumentCheckbox = pushDocumentCheckbox;
    this.saveButton = saveButton;
    this.createButton = createButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, for callers that add the root to a hierarchy
   * themselves.
   */
  @NonNull
  public static PartnerFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; with a null parent the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static PartnerFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here, which makes inflate return the new root instead of the parent.
    View root = inflater.inflate(R.layout.partner_flow_fragment1, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation, rather than through the inflater, keeps root pointing
      // at the layout's own root view for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below; only a run through
    // all sixteen checks reaches the return. For example, if the first six views are found but the
    // phone edit field is absent, id holds partner_flow1_phone_edit when the block exits.
    missingId: {
      id = R.id.partner_flow1_title_text;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.partner_flow1_first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }
      id = R.id.partner_flow1_first_name_edit;
      TextInputEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }
      id = R.id.partner_flow1_last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }
      id = R.id.partner_flow1_last_name_edit;
      TextInputEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }
      id = R.id.partner_flow1_phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      id = R.id.partner_flow1_phone_edit;
      TextInputEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }
      id = R.id.partner_flow1_email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.partner_flow1_email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }
      id = R.id.partner_flow1_send_install_checkbox;
      CheckBox sendInstallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sendInstallCheckbox == null) {
        break missingId;
      }
      id = R.id.partner_flow1_push_milestone_checkbox;
      CheckBox pushMilestoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pushMilestoneCheckbox == null) {
        break missingId;
      }
      id = R.id.partner_flow1_email_milestone_checkbox;
      CheckBox emailMilestoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (emailMilestoneCheckbox == null) {
        break missingId;
      }
      id = R.id.partner_flow1_push_document_checkbox;
      CheckBox pushDocumentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pushDocumentCheckbox == null) {
        break missingId;
      }
      id = R.id.partner_flow1_save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.partner_flow1_create_button;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }
      id = R.id.partner_flow1_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // Reached only after all sixteen lookups return non-null, so every constructor argument is
      // set.
      return new PartnerFlowBinding((LinearLayout) rootView, titleText, firstNameLayout, firstNameEdit, lastNameLayout, lastNameEdit, phoneLayout, phoneEdit, emailLayout, emailEdit, sendInstallCheckbox, pushMilestoneCheckbox, emailMilestoneCheckbox, pushDocumentCheckbox, saveButton, createButton, secondaryButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is far
    // easier to read in the exception than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown as a NullPointerException, so callers that catch it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
