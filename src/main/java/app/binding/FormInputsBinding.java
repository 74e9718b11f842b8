/*
 * Binds the borrower form inputs from an already inflated view: there is no inflate, so callers
 * pass an existing root to bind. bind finds four CreditInputbox fields, three buttons and the
 * title label under that root, in alphabetical order of their ids, and builds the binding only
 * when all eight are present; otherwise it throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.creditV2.views.CreditInputbox;

/**
 * Binds the borrower form inputs that the credit order form includes as edit_form.
 */
public final class FormInputsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreditInputbox dobInput;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CreditInputbox firstNameInput;

  @NonNull
  public final CreditInputbox lastNameInput;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final CreditInputbox ssnInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleLabel;

  private FormInputsBinding(@NonNull LinearLayout rootView, @NonNull CreditInputbox dobInput, @NonNull Button doneButton, @NonNull CreditInputbox firstNameInput, @NonNull CreditInputbox lastNameInput, @NonNull Button resetButton, @NonNull CreditInputbox ssnInput, @NonNull Button submitButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.dobInput = dobInput;
    this.doneButton = doneButton;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.resetButton = resetButton;
    this.ssnInput = ssnInput;
    this.submitButton = submitButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already part of a hierarchy; no views are created here, only looked up.
   */
  @NonNull
  public static FormInputsBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so a break reports it; with both ssn_input and title_label absent,
    // ssn_input is named because it is looked up first.
    int id;
    missingId: {
      id = R.id.dob_input;
      // The lookup's type comes from the declared variable, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view exception below.
      CreditInputbox dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      CreditInputbox firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      CreditInputbox lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.ssn_input;
      CreditInputbox ssnInput = ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FormInputsBinding((LinearLayout) rootView, dobInput, doneButton, firstNameInput, lastNameInput, resetButton, ssnInput, submitButton, titleLabel);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
