/*
 * Binds one employer row: the icon, employerName and amount views are found once from the
 * LinearLayout root and kept as final fields for reuse.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of voie_employer_row.xml: one employer of the income report: its confidence icon, name and amount
 */
public final class LoanDetailsStatus implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView icon;
  @NonNull public final android.widget.TextView employerName;
  @NonNull public final android.widget.TextView amount;

  /**
   * All three lookups search the root's whole subtree, so the views may sit at any depth under it.
   */
  private LoanDetailsStatus(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.voie_employer_icon);
    this.employerName = rootView.findViewById(R.id.voie_employer_name);
    this.amount = rootView.findViewById(R.id.voie_employer_amount);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDetailsStatus inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanDetailsStatus inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached even when attachToParent is true, so parent only supplies
    // layout params and the attach happens below.
    View root = inflater.inflate(R.layout.voie_employer_row, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsStatus bind(@NonNull View rootView) {
    // rootView must be the layout's LinearLayout root, or the cast throws ClassCastException.
    return new LoanDetailsStatus((android.widget.LinearLayout) rootView);
  }
}
