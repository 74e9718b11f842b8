/*
 * Binds an avatar view and a text view under a LinearLayout root; bind looks them up in that order
 * and casts the root only afterwards, throwing on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

/**
 * Binds the loan officer selector text include: the selected officer's avatar and name in a
 * LinearLayout (the rows of SpinnerItemBinding3).
 */
public final class TmLoSelectorTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SNUIAvatar, so the spinner_avatar view must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SNUIAvatar spinnerAvatar;

  @NonNull
  public final TextView spinnerTextView;

  private TmLoSelectorTextBinding(@NonNull LinearLayout rootView, @NonNull SNUIAvatar spinnerAvatar,
      @NonNull TextView spinnerTextView) {
    this.rootView = rootView;
    this.spinnerAvatar = spinnerAvatar;
    this.spinnerTextView = spinnerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmLoSelectorTextBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so a missing spinner_textview after a found avatar leaves id
    // at R.id.spinner_textview for the message, and the root is never cast.
    missingId: {
      id = R.id.spinner_avatar;
      SNUIAvatar spinnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAvatar == null) {
        break missingId;
      }

      id = R.id.spinner_textview;
      TextView spinnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextView == null) {
        break missingId;
      }

      return new TmLoSelectorTextBinding((LinearLayout) rootView, spinnerAvatar, spinnerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
