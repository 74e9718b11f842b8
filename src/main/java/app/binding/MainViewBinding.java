/*
 * Holds the single container layout of a new_loan_detail_item tree, resolved once when the binding
 * is built. inflate creates the tree and passes it to bind, which casts the root to LinearLayout
 * before the constructor looks up container through find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of new_loan_detail_item.xml. One row of the loan details list: the container that LoanDetailViewHolder fills. */
public final class MainViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout container;

  private MainViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // container is found by id under the root, not taken from the root itself. A layout without
    // that id throws NullPointerException naming it, and a view with that id that is not a
    // LinearLayout throws ClassCastException.
    this.container = (LinearLayout) find(rootView, R.id.container);
  }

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
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_loan_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewBinding bind(@NonNull View rootView) {
    return new MainViewBinding((LinearLayout) rootView);
  }
}
