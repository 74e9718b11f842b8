/*
 * Turns a new_loan_app_notice_dialog tree into a binding with its title and body texts, its
 * checkbox and its three buttons. The one-argument inflate delegates with no parent; the
 * three-argument one creates the tree, attaches it when asked and calls bind. bind looks up the
 * six children in a fixed order, leaves the labeled block on the first one absent, and otherwise
 * casts the root and passes every view to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUICheckbox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds NewLoanAppDialog2's title, text, check row and buttons (layout new_loan_app_notice_dialog).
 */
public final class NewLoanAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final SNUICheckbox checkbox;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageButton closeButton;

  private NewLoanAppDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView text, @NonNull SNUICheckbox checkbox, @NonNull Button laterButton, @NonNull Button confirmButton, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.text = text;
    this.checkbox = checkbox;
    this.laterButton = laterButton;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLoanAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters and leaves it detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLoanAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_loan_app_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLoanAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the view that failed. With title, text and checkbox found but
    // laterButton absent, the message names laterButton, and confirmButton and closeButton are
    // never searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The checkbox field's type comes from this variable, so a view of another class under
      // checkbox throws ClassCastException at this lookup.
      SNUICheckbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.laterButton;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast runs after all six lookups succeed, so a root that is not a LinearLayout,
      // with every child present, throws ClassCastException here.
      return new NewLoanAppDialogBinding((LinearLayout) rootView, title, text, checkbox, laterButton, confirmButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
