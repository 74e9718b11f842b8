/*
 * Binds a small info block with a title and a subtitle under a LinearLayout root. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates the multi-loan
 * info layout and passes the result to bind, which fills both fields or throws.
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

public final class MultiLoanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MultiLoanInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters on the inflated root element are not applied.
    // attachToParent false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_loan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLoanInfoBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is looked up before the title, so if both are missing the message names
    // multi_loan_line_subtitle.
    missingId: {
      id = R.id.multi_loan_line_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.multi_loan_line_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MultiLoanInfoBinding((LinearLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
