/*
 * Wraps a ConstraintLayout whose one required child is the order credit Button; bind finds it, or
 * throws a NullPointerException naming order_credit_button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class OrderCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button orderCreditButton;

  private OrderCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button orderCreditButton) {
    this.rootView = rootView;
    this.orderCreditButton = orderCreditButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreditBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.order_credit_button;
      // A view with this id that is not a Button fails with ClassCastException here, not with the
      // missing-view exception.
      Button orderCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a missing button is reported before a
      // wrong root type.
      return new OrderCreditBinding((ConstraintLayout) rootView, orderCreditButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
