/*
 * Binds the loan_detail_doc layout's root LinearLayout to two TextViews and an ImageView found by
 * the ids title, status and action. inflate creates the tree and calls bind, which casts the root
 * and lets the constructor resolve the children through find. find throws a NullPointerException
 * that names the first missing id.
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

/** Binding of loan_detail_doc.xml. A requested document of the loan details: its title, status and open arrow. */
public final class LoanDetailDocBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final TextView status;
  @NonNull public final ImageView action;

  private LoanDetailDocBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Resolved in declaration order, so with title present and status absent the message names
    // status and action is never searched.
    this.title = (TextView) find(rootView, R.id.title);
    this.status = (TextView) find(rootView, R.id.status);
    this.action = (ImageView) find(rootView, R.id.action);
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
  public static LoanDetailDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root rather than parent. attachToParent true needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.loan_detail_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailDocBinding bind(@NonNull View rootView) {
    return new LoanDetailDocBinding((LinearLayout) rootView);
  }
}
