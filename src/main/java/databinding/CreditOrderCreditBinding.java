/*
 * Binds the credit order form layout: a scroll view, the LinearLayout that holds the forms and the
 * submit button. Here the lookups run in the private constructor and their results are stored as
 * found, so bind only casts the root and constructs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of credit_order_credit_fragment.xml: CreditOrderCreditFragment: one order form per borrower, and the submit button
 */
public final class CreditOrderCreditBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ScrollView scroll;
  @NonNull public final android.widget.LinearLayout creditFormsList;
  @NonNull public final android.widget.Button submitButton;

  /**
   * Each field is filled by a findViewById on the root, so every one of these views must lie
   * inside it.
   */
  private CreditOrderCreditBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.scroll = rootView.findViewById(R.id.credit_order_credit_scroll);
    this.creditFormsList = rootView.findViewById(R.id.credit_order_credit_forms);
    this.submitButton = rootView.findViewById(R.id.credit_order_credit_submit);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent, so no layout params come from a parent and
    // nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_order_credit_fragment, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderCreditBinding bind(@NonNull View rootView) {
    return new CreditOrderCreditBinding((android.widget.LinearLayout) rootView);
  }
}
