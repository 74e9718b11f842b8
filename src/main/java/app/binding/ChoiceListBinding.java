/*
 * Binds a choice list's four required child views to public final fields in one pass: cancel and
 * OK buttons, a ListView and an error TextView. Only bind is offered, so the layout must be
 * inflated elsewhere and its root, which has to be a LinearLayout, passed in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ListView choiceList;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button okButton;

  private ChoiceListBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull ListView choiceList, @NonNull TextView errorMessage, @NonNull Button okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.choiceList = choiceList;
    this.errorMessage = errorMessage;
    this.okButton = okButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ChoiceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view. When the block is left by
    // break, id holds that view's ID, so the exception names exactly one missing view even if
    // several are absent.
    missingId: {
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.choice_list;
      ListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ChoiceListBinding((LinearLayout) rootView, cancelButton, choiceList, errorMessage,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
