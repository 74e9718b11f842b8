/*
 * Binds one credit form field: its label, the EditText the user types in, and an error row holding
 * an icon and text, all found once from the LinearLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of credit_inputbox.xml: one labelled field of the credit order form (CreditInputbox), with its error line
 */
public final class CreditInputboxBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView label;
  @NonNull public final android.widget.EditText inputEdit;
  @NonNull public final android.widget.LinearLayout errorRow;
  @NonNull public final android.widget.ImageView errorIcon;
  @NonNull public final android.widget.TextView errorText;

  /**
   * Views are resolved by id once, here; errorIcon and errorText are searched from the root, not
   * from errorRow, so they resolve wherever they sit under it.
   */
  private CreditInputboxBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.label = rootView.findViewById(R.id.credit_inputbox_label);
    this.inputEdit = rootView.findViewById(R.id.credit_inputbox_edit);
    this.errorRow = rootView.findViewById(R.id.credit_inputbox_error_row);
    this.errorIcon = rootView.findViewById(R.id.credit_inputbox_error_icon);
    this.errorText = rootView.findViewById(R.id.credit_inputbox_error_text);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditInputboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditInputboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the add to parent under this method's control instead of
    // the inflater's.
    View root = inflater.inflate(R.layout.credit_inputbox, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditInputboxBinding bind(@NonNull View rootView) {
    // Binds an already inflated view; anything but a LinearLayout root fails the cast.
    return new CreditInputboxBinding((android.widget.LinearLayout) rootView);
  }
}
