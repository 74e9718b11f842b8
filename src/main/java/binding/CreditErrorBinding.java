/*
 * Holds the credit error layout's titleText, messageText, gqlErrorText and retryButton, each
 * looked up once from the LinearLayout root when the binding is built through inflate or bind.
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
 * Binding of credit_error_fragment.xml: CreditErrorFragment: a failed credit request, its server error, and retry
 */
public final class CreditErrorBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.widget.TextView messageText;
  @NonNull public final android.widget.TextView gqlErrorText;
  @NonNull public final android.widget.Button retryButton;

  /**
   * Each view is found once, by id under rootView, and kept for the binding's life, so callers
   * reuse these references instead of searching again.
   */
  private CreditErrorBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.titleText = rootView.findViewById(R.id.credit_error_title);
    this.messageText = rootView.findViewById(R.id.credit_error_message);
    this.gqlErrorText = rootView.findViewById(R.id.credit_error_gql);
    this.retryButton = rootView.findViewById(R.id.credit_error_retry);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's layout params while the
    // attach step stays under this method's control.
    View root = inflater.inflate(R.layout.credit_error_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditErrorBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
    return new CreditErrorBinding((android.widget.LinearLayout) rootView);
  }
}
