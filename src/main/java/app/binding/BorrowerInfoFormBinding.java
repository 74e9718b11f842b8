/*
 * Binds a borrower details form under a LinearLayout root: a title, ten SNUIInput fields, one
 * SNUISpinner for the state and a submit button. bind checks thirteen child IDs in a fixed order
 * and stops at the first one that is absent, throwing with its resource name. Otherwise it builds
 * a binding whose fields are all non-null. The class holds no state beyond these view references,
 * so callers read and fill the form through the widgets themselves.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and is set once in the constructor. The fields are the widgets
 * themselves, so reading input means asking them, not this class.
 */
public final class BorrowerInfoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView borrowerInfoTitle;

  @NonNull
  public final SNUIInput addressLine1Input;

  @NonNull
  public final SNUIInput addressLine2Input;

  @NonNull
  public final SNUIInput cityInput;

  @NonNull
  public final SNUIInput dobInput;

  @NonNull
  public final SNUIInput emailInput;

  @NonNull
  public final SNUIInput firstNameInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final SNUIInput lastNameInput;

  @NonNull
  public final SNUIInput phoneInput;

  @NonNull
  public final SNUIInput ssnInput;

  @NonNull
  public final SNUISpinner stateSpinner;

  @NonNull
  public final SNUIInput zipInput;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private BorrowerInfoFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView borrowerInfoTitle, @NonNull SNUIInput addressLine1Input,
      @NonNull SNUIInput addressLine2Input, @NonNull SNUIInput cityInput,
      @NonNull SNUIInput dobInput, @NonNull SNUIInput emailInput,
      @NonNull SNUIInput firstNameInput, @NonNull Button submitButton,
      @NonNull SNUIInput lastNameInput, @NonNull SNUIInput phoneInput, @NonNull SNUIInput ssnInput,
      @NonNull SNUISpinner stateSpinner, @NonNull SNUIInput zipInput) {
    this.rootView = rootView;
    this.borrowerInfoTitle = borrowerInfoTitle;
    this.addressLine1Input = addressLine1Input;
    this.addressLine2Input = addressLine2Input;
    this.cityInput = cityInput;
    this.dobInput = dobInput;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.submitButton = submitButton;
    this.lastNameInput = lastNameInput;
    this.phoneInput = phoneInput;
    this.ssnInput = ssnInput;
    this.stateSpinner = stateSpinner;
    this.zipInput = zipInput;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static BorrowerInfoFormBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block lets any failed lookup break out to the throw below, skipping the
    // remaining lookups. Only full success returns from inside it.
    missingId: {
      id = R.id.void_borrower_info_title;
      TextView borrowerInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (borrowerInfoTitle == null) {
        break missingId;
      }

      // Lookups run in the order listed here. When several views are missing, the exception names
      // the earliest one in this sequence. For example, a layout lacking both the city and zip
      // inputs reports the city ID.
      id = R.id.voie_address1_input;
      SNUIInput addressLine1Input = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Input == null) {
        break missingId;
      }

      id = R.id.voie_address2_input;
      SNUIInput addressLine2Input = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Input == null) {
        break missingId;
      }

      id = R.id.voie_city_input;
      SNUIInput cityInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.voie_dob_input;
      SNUIInput dobInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.voie_email_input;
      SNUIInput emailInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.voie_first_name_input;
      SNUIInput firstNameInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.voie_form_submit_button;
      // This view is cast to Button, not SNUIInput. A view with this ID of another type fails with
      // ClassCastException, not with the missing-view message.
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.voie_last_name_input;
      SNUIInput lastNameInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.voie_phone_input;
      SNUIInput phoneInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.voie_ssn_input;
      SNUIInput ssnInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }

      id = R.id.voie_state_input;
      // This is the only SNUISpinner among the fields; every other data field is an SNUIInput. A
      // view of another type with this ID fails the cast.
      SNUISpinner stateSpinner = (SNUISpinner) ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.voie_zip_input;
      SNUIInput zipInput = (SNUIInput) ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs last, after all thirteen lookups succeed.
      return new BorrowerInfoFormBinding((LinearLayout) rootView, borrowerInfoTitle,
          addressLine1Input, addressLine2Input, cityInput, dobInput, emailInput, firstNameInput,
          submitButton, lastNameInput, phoneInput, ssnInput, stateSpinner, zipInput);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
