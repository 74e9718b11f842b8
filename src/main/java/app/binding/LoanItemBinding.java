/*
 * Binds one loan_line row tree to typed fields for its texts, its badge and its rate-lock image,
 * all resolved once when the binding is built. inflate creates the tree and calls bind. bind casts
 * the root to LinearLayout, and the constructor resolves each id through find, failing on the
 * first one that is absent.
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

/** Binding of loan_line.xml. One loan of the loan list (loan_line.xml, LoanViewHolder). */
public final class LoanItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView titleView;
  @NonNull public final TextView coTitleView;
  @NonNull public final TextView statusText;
  @NonNull public final TextView progressText;
  @NonNull public final TextView loanAmountText;
  @NonNull public final TextView createdAtText;
  @NonNull public final TextView updatedAtText;
  @NonNull public final TextView notificationBadge;
  @NonNull public final ImageView rateLockIndicator;

  private LoanItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order and all nine views are required. The first absent id is the one
    // the exception names, for example loan_line_co_title when only the title exists.
    this.titleView = (TextView) find(rootView, R.id.loan_line_title);
    this.coTitleView = (TextView) find(rootView, R.id.loan_line_co_title);
    this.statusText = (TextView) find(rootView, R.id.loan_line_status);
    this.progressText = (TextView) find(rootView, R.id.loan_line_progress);
    this.loanAmountText = (TextView) find(rootView, R.id.loan_line_amount);
    this.createdAtText = (TextView) find(rootView, R.id.loan_line_created_at);
    this.updatedAtText = (TextView) find(rootView, R.id.loan_line_updated_at);
    this.notificationBadge = (TextView) find(rootView, R.id.loan_line_notification_badge);
    this.rateLockIndicator = (ImageView) find(rootView, R.id.loan_line_rate_lock);
  }

  /**
   * Searches rootView and its descendants and applies no cast itself; the caller's cast turns a
   * view of the wrong type into ClassCastException.
   */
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
  public static LoanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters for the root. addView below is the one place
    // the row joins parent, and it throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loan_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanItemBinding bind(@NonNull View rootView) {
    return new LoanItemBinding((LinearLayout) rootView);
  }
}
