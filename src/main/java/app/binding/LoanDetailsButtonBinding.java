/*
 * Binds the loan_details_button layout's root LinearLayout to an ImageView and a TextView found by
 * the ids icon and label. inflate creates the tree and calls bind. bind casts the root, so a root
 * of another class fails with ClassCastException before any search, and the constructor then
 * resolves both children through find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of loan_details_button.xml. An action row of the loan details: its icon and label. */
public final class LoanDetailsButtonBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView icon;
  @NonNull public final TextView label;

  private LoanDetailsButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.icon = (ImageView) find(rootView, R.id.icon);
    this.label = (TextView) find(rootView, R.id.label);
  }

  private static View find(View rootView, int id) {
    // findViewById checks the root and its descendants, so the shared id names icon and label
    // match only inside this root's subtree. A miss throws a NullPointerException carrying the
    // id's resource name.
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
  public static LoanDetailsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_details_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsButtonBinding bind(@NonNull View rootView) {
    return new LoanDetailsButtonBinding((LinearLayout) rootView);
  }
}
