/*
 * Binds an inflated card layout and exposes six child views: two TextInputLayouts with their
 * TextInputEditTexts, an AppCompatSpinner and an ImageView. bind finds the children under the root
 * in a fixed order, then either returns a binding or throws, naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.AppResources.R;

public final class CustomButtonBinding implements ViewBinding {
  /**
   * The CardView root given to bind; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Bound to the id button_custom_title, which has no _layout suffix; likewise buttonUrlLayout
   * reads button_url.
   */
  @NonNull
  public final TextInputLayout buttonCustomTitleLayout;

  @NonNull
  public final TextInputEditText buttonCustomTitleText;

  @NonNull
  public final AppCompatSpinner buttonSpinner;

  @NonNull
  public final TextInputLayout buttonUrlLayout;

  @NonNull
  public final TextInputEditText buttonUrlText;

  @NonNull
  public final ImageView deleteButton;

  private CustomButtonBinding(@NonNull CardView rootView,
      @NonNull TextInputLayout buttonCustomTitleLayout,
      @NonNull TextInputEditText buttonCustomTitleText, @NonNull AppCompatSpinner buttonSpinner,
      @NonNull TextInputLayout buttonUrlLayout, @NonNull TextInputEditText buttonUrlText,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.buttonCustomTitleLayout = buttonCustomTitleLayout;
    this.buttonCustomTitleText = buttonCustomTitleText;
    this.buttonSpinner = buttonSpinner;
    this.buttonUrlLayout = buttonUrlLayout;
    this.buttonUrlText = buttonUrlText;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so callers inflate the card themselves and pass its root.
   */
  @NonNull
  public static CustomButtonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order: title layout, title text, spinner, URL layout, URL text, delete
      // image. With button_spinner and delete_button both absent, the exception names
      // button_spinner because it is checked first.
      id = R.id.button_custom_title;
      TextInputLayout buttonCustomTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomTitleLayout == null) {
        break missingId;
      }

      id = R.id.button_custom_title_text;
      TextInputEditText buttonCustomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomTitleText == null) {
        break missingId;
      }

      id = R.id.button_spinner;
      AppCompatSpinner buttonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.button_url;
      TextInputLayout buttonUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonUrlLayout == null) {
        break missingId;
      }

      id = R.id.button_url_text;
      TextInputEditText buttonUrlText = ViewBindings.findChildViewById(rootView, id);
      if (buttonUrlText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the CardView cast throws ClassCastException
      // for any other root type.
      return new CustomButtonBinding((CardView) rootView, buttonCustomTitleLayout,
          buttonCustomTitleText, buttonSpinner, buttonUrlLayout, buttonUrlText, deleteButton);
    }
    // Converts the last assigned id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
