/*
 * Binds an option group and the error text below it, for a view that has already been inflated
 * elsewhere. Only bind is offered, so the caller supplies the root. bind requires both children
 * and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a RADIO authentication field's option group and error text (layout themed_radio_group).
 */
public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView errorView;

  private RadioGroupBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull TextView errorView) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate overloads, the caller must inflate the themed_radio_group layout first and
   * pass its LinearLayout root here.
   */
  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The option group is looked up first, so when both views are missing the exception names
      // radioGroup.
      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null; a root that is not a LinearLayout makes
      // the cast throw.
      return new RadioGroupBinding((LinearLayout) rootView, radioGroup, errorView);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
