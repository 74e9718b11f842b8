/*
 * Holds the message text and action button of a loan_details_request_access tree, resolved once at
 * construction. inflate creates the tree and bind accepts one the caller already has; both end in
 * the constructor. Both require a LinearLayout root, since bind casts it and any other root type
 * throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of loan_details_request_access.xml. The request-access row of the loan details: its message and button. */
public final class LoanDetailsRequestAccessBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView message;
  @NonNull public final Button button;

  private LoanDetailsRequestAccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.message = (TextView) find(rootView, R.id.message);
    // The cast checks the found view's class, so a view with id button that is not a Button throws
    // ClassCastException here, not when it is first used.
    this.button = (Button) find(rootView, R.id.button);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDetailsRequestAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_details_request_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsRequestAccessBinding bind(@NonNull View rootView) {
    return new LoanDetailsRequestAccessBinding((LinearLayout) rootView);
  }
}
