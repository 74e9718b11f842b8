/*
 * Binds a layout whose root is itself a DatePicker. bind null-checks the view, casts it and stores
 * the same object as both root and picker, so no child lookup happens, and a root of any other
 * class throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  @NonNull
  public final DatePicker picker;

  private DatePickerBinding(@NonNull DatePicker rootView, @NonNull DatePicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    DatePicker picker = (DatePicker) rootView;
    return new DatePickerBinding((DatePicker) rootView, picker);
  }
}
