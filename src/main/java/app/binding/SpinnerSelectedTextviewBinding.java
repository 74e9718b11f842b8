/*
 * Binds a single text view under a LinearLayout root; there is only bind and no inflate, so
 * callers supply a view already built from the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of spinner_selected_textview.xml, the selected entry of an SNUISpinner: one text view.
 */
public final class SpinnerSelectedTextviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView text;

  private SpinnerSelectedTextviewBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSelectedTextviewBinding bind(@NonNull View rootView) {
    int id = R.id.spinner_selected_text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    // A missing text view stops binding with NullPointerException naming spinner_selected_text;
    // the root is cast only after the lookup, so a wrong root type fails with ClassCastException
    // only when the text is present.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SpinnerSelectedTextviewBinding((LinearLayout) rootView, text);
  }
}
