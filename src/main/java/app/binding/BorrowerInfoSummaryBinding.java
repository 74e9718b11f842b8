/*
 * Binds a read-only borrower summary under a ConstraintLayout root. It holds a section label,
 * label/value pairs for first name, last name, date of birth and SSN, and an edit control. bind
 * resolves all ten child IDs in turn and returns the binding only if every one is present. The
 * first absent ID is reported by resource name in a NullPointerException. Values are shown by
 * setting text on the exposed TextViews; the binding keeps nothing else.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorrowerInfoSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView borrowerLabel;

  @NonNull
  public final TextView dob;

  @NonNull
  public final TextView dobLabel;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView ssn;

  @NonNull
  public final TextView ssnLabel;

  private BorrowerInfoSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView borrowerLabel, @NonNull TextView dob, @NonNull TextView dobLabel,
      @NonNull TextView editButton, @NonNull TextView firstName, @NonNull TextView firstNameLabel,
      @NonNull TextView lastName, @NonNull TextView lastNameLabel, @NonNull TextView ssn,
      @NonNull TextView ssnLabel) {
    this.rootView = rootView;
    this.borrowerLabel = borrowerLabel;
    this.dob = dob;
    this.dobLabel = dobLabel;
    this.editButton = editButton;
    this.firstName = firstName;
    this.firstNameLabel = firstNameLabel;
    this.lastName = lastName;
    this.lastNameLabel = lastNameLabel;
    this.ssn = ssn;
    this.ssnLabel = ssnLabel;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerInfoSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.borrower_label;
      TextView borrowerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (borrowerLabel == null) {
        break missingId;
      }

      // Lookups follow alphabetical ID order: borrower_label, dob, dob_label, edit_button and so
      // on to ssn_label. A layout missing both dob and ssn therefore reports dob.
      id = R.id.dob;
      TextView dob = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_label;
      TextView dobLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dobLabel == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // The edit control is typed as a TextView, not a Button. Any view with this ID that is not a
      // TextView fails the cast.
      TextView editButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextView lastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.ssn;
      TextView ssn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssn == null) {
        break missingId;
      }

      id = R.id.ssn_label;
      TextView ssnLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssnLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children resolve.
      return new BorrowerInfoSummaryBinding((ConstraintLayout) rootView, borrowerLabel, dob,
          dobLabel, editButton, firstName, firstNameLabel, lastName, lastNameLabel, ssn, ssnLabel);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
