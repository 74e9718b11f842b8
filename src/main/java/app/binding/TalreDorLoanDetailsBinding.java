/*
 * Binds a SwipeRefreshLayout and a LinearLayout list under a LinearLayout root: inflate builds
 * borrower_dashboard_loan_details_fragment and passes it to bind, which finds the swipe container
 * first and then the list, throwing on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Loan-details tab of the borrower dashboard: its cards go into a list inside a swipe container.
 */
public final class TalreDorLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout talreDorList;

  private TalreDorLoanDetailsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout talreDorList) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.talreDorList = talreDorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreDorLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true with a null parent throws
    // at addView below.
    View root = inflater.inflate(R.layout.borrower_dashboard_loan_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreDorLoanDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id: if the swipe container
    // is found but talre_dor_list is not, the message names talre_dor_list.
    missingId: {
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.talre_dor_list;
      // The list is searched from the root, not from the swipe container, so it only has to sit
      // somewhere below the root.
      LinearLayout talreDorList = ViewBindings.findChildViewById(rootView, id);
      if (talreDorList == null) {
        break missingId;
      }

      return new TalreDorLoanDetailsBinding((LinearLayout) rootView, swipeContainer, talreDorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
