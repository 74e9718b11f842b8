/*
 * Binds an inflated spinner row that must contain an avatar and a text view under a LinearLayout
 * root. There is no inflate method, so the caller inflates the row and passes its root to bind.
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

public final class SpinnerItemBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNUIAvatar spinnerAvatar;

  @NonNull
  public final TextView spinnerTextView;

  private SpinnerItemBinding3(@NonNull LinearLayout rootView, @NonNull SNUIAvatar spinnerAvatar,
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
  public static SpinnerItemBinding3 bind(@NonNull View rootView) {
    // The avatar is looked up first, so if both children are missing the error names
    // spinner_avatar.
    int id;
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

      // The root is only cast, not looked up by id, and it must be a LinearLayout.
      return new SpinnerItemBinding3((LinearLayout) rootView, spinnerAvatar, spinnerTextView);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
