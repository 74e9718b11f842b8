/*
 * Wraps the credit order pending layout in an object holding typed references to its five
 * TextViews and its Lottie loading animation, so callers read fields instead of looking views up.
 * inflate builds the view tree and hands it to bind. bind also works on a tree inflated elsewhere:
 * it resolves each child by id and passes them all to the private constructor. Lookup stops at the
 * first absent view and throws an exception naming that id, so a binding that is returned has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetia.loans.client.AppResources.R;

public final class CreditOrderPendingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView borrowers;

  @NonNull
  public final TextView creditOrderType;

  @NonNull
  public final TextView creditReportOrdered;

  @NonNull
  public final TextView creditReportOrderedDescription;

  @NonNull
  public final TextView lastUpdatedDate;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private CreditOrderPendingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView borrowers, @NonNull TextView creditOrderType,
      @NonNull TextView creditReportOrdered, @NonNull TextView creditReportOrderedDescription,
      @NonNull TextView lastUpdatedDate, @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.borrowers = borrowers;
    this.creditOrderType = creditOrderType;
    this.creditReportOrdered = creditReportOrdered;
    this.creditReportOrderedDescription = creditReportOrderedDescription;
    this.lastUpdatedDate = lastUpdatedDate;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then attaches
   * by hand when asked; passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static CreditOrderPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_order_pending_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderPendingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a null result breaks out of the labeled
    // block, id still names the first missing view in lookup order and the code after the block
    // reports it.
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

      id = R.id.credit_report_ordered;
      TextView creditReportOrdered = ViewBindings.findChildViewById(rootView, id);
      if (creditReportOrdered == null) {
        break missingId;
      }

      id = R.id.credit_report_ordered_description;
      TextView creditReportOrderedDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditReportOrderedDescription == null) {
        break missingId;
      }

      id = R.id.last_updated_date;
      TextView lastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedDate == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new CreditOrderPendingFragmentBinding((ConstraintLayout) rootView, borrowers,
          creditOrderType, creditReportOrdered, creditReportOrderedDescription, lastUpdatedDate,
          loadingAnimation);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message shows the layout's id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
