/*
 * Binds a date picker header: cancel and finish text buttons, a title inside its own layout, and
 * an included date picker with its own nested binding. The root LinearLayout doubles as the
 * content layout, so contentLayout and getRoot return the same object. bind checks each child ID
 * in order and delegates the included view to DatePickerBinding.bind. It throws with the resource
 * name of the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content layout which contains the cancel button, title layout and finish button.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The cancel button.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * The binding of the included date picker.
   */
  @NonNull
  public final DatePickerBinding datePicker;

  /**
   * The finish button.
   */
  @NonNull
  public final TextView finishButton;

  /**
   * The title view.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The title layout.
   */
  @NonNull
  public final LinearLayout titleLayout;

  private DatePickerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView cancelButton,
      @NonNull DatePickerBinding datePicker, @NonNull TextView finishButton,
      @NonNull TextView titleText, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.datePicker = datePicker;
    this.finishButton = finishButton;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static DatePickerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type throws ClassCastException
      // before any missing children are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.cancel;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_picker_include;
      // Kept as a plain View and only handed to DatePickerBinding.bind, which builds the nested
      // binding from it.
      View datePickerInclude = ViewBindings.findChildViewById(rootView, id);
      if (datePickerInclude == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates directly, outside this block's
      // missing-ID handling.
      DatePickerBinding datePicker = DatePickerBinding.bind(datePickerInclude);

      id = R.id.finish_btn;
      TextView finishButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // This title ID comes from another package's R class, not the app's own R, so the title view
      // must use that ID.
      id = sdk.pendo.io.R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the content layout.
      return new DatePickerHeaderBinding(contentLayout, contentLayout, cancelButton,
          datePicker, finishButton, titleText, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
