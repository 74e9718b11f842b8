/*
 * Wraps the subheader layout's LinearLayout root and its single TextView; inflate creates the
 * views and passes the root to bind, which casts it and runs the constructor's lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of credit_subheader.xml: the subheader line under the credit screens' title
 */
public final class CreditSubheaderBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView text;

  private CreditSubheaderBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Unchecked findViewById: a root without credit_subheader_text gives a null text field, not an
    // exception.
    this.text = rootView.findViewById(R.id.credit_subheader_text);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; the parent is
    // passed only so the root gets layout params for it.
    View root = inflater.inflate(R.layout.credit_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditSubheaderBinding bind(@NonNull View rootView) {
    return new CreditSubheaderBinding((android.widget.LinearLayout) rootView);
  }
}
