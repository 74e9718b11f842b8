/*
 * Looks up a label and a value text view under a LinearLayout root; bind casts the root, and the
 * constructor resolves the title before the value through find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of du_name_price_field.xml: a findings label with its value on one row. */
public final class TitleValueBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView valueText;

  private TitleValueBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleText = (TextView) find(rootView, R.id.du_name_price_title);
    this.valueText = (TextView) find(rootView, R.id.du_name_price_value);
  }

  /**
   * Uses findViewById, which also checks the root itself, and throws NullPointerException with the
   * id's resource name on a miss; the constructor then never completes, so no partly bound
   * instance is returned.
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
  public static TitleValueBinding bind(@NonNull View rootView) {
    return new TitleValueBinding((LinearLayout) rootView);
  }
}
