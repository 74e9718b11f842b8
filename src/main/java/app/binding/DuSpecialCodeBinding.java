/*
 * Binds two TextViews, found by the IDs du_special_code_num and du_special_code_text, under a
 * LinearLayout root. bind is the only way to build an instance, since the constructor is private.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class DuSpecialCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field named code holds the view found by du_special_code_num, so the field name and the ID
   * name differ.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final TextView codeText;

  private DuSpecialCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull TextView codeText) {
    this.rootView = rootView;
    this.code = code;
    this.codeText = codeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuSpecialCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.du_special_code_num;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.du_special_code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      return new DuSpecialCodeBinding((LinearLayout) rootView, code, codeText);
    }
    // If the first lookup fails, the second never runs, so the message names du_special_code_num
    // even when both IDs are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
