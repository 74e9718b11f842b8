/*
 * Turns a loan_dialog view tree into a binding that holds its exit and cancel buttons. The
 * one-argument inflate delegates with no parent, and the three-argument inflate creates the tree
 * and attaches it when asked. Both end in bind, which finds each button, stops at the first
 * missing one and only then builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds LoanDialogFactory's exit and cancel buttons (layout loan_dialog).
 */
public final class LoanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button cancelButton;

  private LoanDialogBinding(@NonNull LinearLayout rootView, @NonNull Button exitButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no parent-derived layout parameters, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the exception names
    // exactly the first missing one. If exitButton exists but cancelButton does not, the message
    // ends in id/cancelButton.
    missingId: {
      id = R.id.exitButton;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new LoanDialogBinding((LinearLayout) rootView, exitButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
