/*
 * Binds the views of the credit_order_failed_fragment layout: seven children under a
 * ConstraintLayout root. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and then hands the root to bind. bind looks up each child by ID in field order and
 * either returns a fully populated instance or throws, naming the first ID it could not find. All
 * fields are final, and getRoot returns the same root that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class CreditOrderFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView borrowers;

  @NonNull
  public final TextView creditOrderType;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorRunningCredit;

  @NonNull
  public final TextView errorRunningCreditDescription;

  @NonNull
  public final TextView lastUpdatedDate;

  @NonNull
  public final Button reorderCreditButton;

  private CreditOrderFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView borrowers, @NonNull TextView creditOrderType,
      @NonNull ImageView errorIcon, @NonNull TextView errorRunningCredit,
      @NonNull TextView errorRunningCreditDescription, @NonNull TextView lastUpdatedDate,
      @NonNull Button reorderCreditButton) {
    this.rootView = rootView;
    this.borrowers = borrowers;
    this.creditOrderType = creditOrderType;
    this.errorIcon = errorIcon;
    this.errorRunningCredit = errorRunningCredit;
    this.errorRunningCreditDescription = errorRunningCreditDescription;
    this.lastUpdatedDate = lastUpdatedDate;
    this.reorderCreditButton = reorderCreditButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout params,
   * and attachment happens afterwards through addView. That way inflate returns the layout's own
   * root rather than the parent, and bind receives the same root either way.
   */
  @NonNull
  public static CreditOrderFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_order_failed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout carrying all seven IDs. A missing child throws
   * NullPointerException before the cast; a root of another type throws ClassCastException at the
   * cast, and only after every lookup has succeeded.
   */
  @NonNull
  public static CreditOrderFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.borrowers;
      TextView borrowers = ViewBindings.findChildViewById(rootView, id);
      if (borrowers == null) {
        break missingId;
      }

      id = R.id.credit_order_type;
      TextView creditOrderType = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderType == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_running_credit;
      TextView errorRunningCredit = ViewBindings.findChildViewById(rootView, id);
      if (errorRunningCredit == null) {
        break missingId;
      }

      id = R.id.error_running_credit_description;
      TextView errorRunningCreditDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorRunningCreditDescription == null) {
        break missingId;
      }

      id = R.id.last_updated_date;
      TextView lastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedDate == null) {
        break missingId;
      }

      id = R.id.reorder_credit_button;
      Button reorderCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderCreditButton == null) {
        break missingId;
      }

      return new CreditOrderFailedBinding((ConstraintLayout) rootView, borrowers, creditOrderType,
          errorIcon, errorRunningCredit, errorRunningCreditDescription, lastUpdatedDate,
          reorderCreditButton);
    }
    // Lookup order decides which ID is reported. With both error_icon and reorder_credit_button
    // absent, the message names error_icon, because its check runs third and the block is left
    // before the button is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
