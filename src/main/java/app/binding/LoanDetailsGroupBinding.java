/*
 * Wraps a loan_details_group view tree and looks up its title text and chevron image once, so
 * callers reach them through fields instead of repeated lookups. inflate builds the tree and
 * passes it to bind. bind casts the root to LinearLayout, and the constructor then resolves each
 * child with find.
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

/** Binding of loan_details_group.xml. A group heading of the loan details: its title and chevron. */
public final class LoanDetailsGroupBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final ImageView chevron;

  private LoanDetailsGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = (TextView) find(rootView, R.id.title);
    this.chevron = (ImageView) find(rootView, R.id.chevron);
  }

  /**
   * Matches id on rootView itself or any descendant. A missing view throws NullPointerException
   * naming the resource, such as one ending in id/chevron, so a layout change fails when the
   * binding is built rather than at first use.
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
  public static LoanDetailsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_details_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsGroupBinding bind(@NonNull View rootView) {
    return new LoanDetailsGroupBinding((LinearLayout) rootView);
  }
}
