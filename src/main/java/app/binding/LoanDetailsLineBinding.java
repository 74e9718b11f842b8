/*
 * Gives typed access to the label and value text views of one loan_details_line tree. inflate
 * creates the tree and hands it to bind, which casts the root to LinearLayout. The constructor
 * then resolves title before value through find, so when both are absent the error names title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of loan_details_line.xml. A label and value line of the loan details. */
public final class LoanDetailsLineBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final TextView value;

  private LoanDetailsLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = (TextView) find(rootView, R.id.title);
    this.value = (TextView) find(rootView, R.id.value);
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
  public static LoanDetailsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent, but the inflater does not attach it. Attaching
    // is left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.loan_details_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsLineBinding bind(@NonNull View rootView) {
    return new LoanDetailsLineBinding((LinearLayout) rootView);
  }
}
