/*
 * Binds the credit report type chooser fragment layout: a LinearLayout root holding two TextViews,
 * hardCreditPull and softCreditPull. inflate builds the view tree detached, attaches it to parent
 * on request and returns bind of that root, so both paths end in the same lookups and null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditChooseReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hardCreditPull;

  @NonNull
  public final TextView softCreditPull;

  private CreditChooseReportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hardCreditPull, @NonNull TextView softCreditPull) {
    this.rootView = rootView;
    this.hardCreditPull = hardCreditPull;
    this.softCreditPull = softCreditPull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditChooseReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_choose_report_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditChooseReportTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // hard_credit_pull is checked before soft_credit_pull, and if both are missing only the first
    // is reported, because the break leaves id at the first failing value.
    missingId: {
      id = R.id.hard_credit_pull;
      TextView hardCreditPull = ViewBindings.findChildViewById(rootView, id);
      if (hardCreditPull == null) {
        break missingId;
      }

      id = R.id.soft_credit_pull;
      TextView softCreditPull = ViewBindings.findChildViewById(rootView, id);
      if (softCreditPull == null) {
        break missingId;
      }

      return new CreditChooseReportTypeBinding((LinearLayout) rootView, hardCreditPull,
          softCreditPull);
    }
    // getResourceName gives the package-qualified name for id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
