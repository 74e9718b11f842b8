/*
 * Binds an inflated card layout that holds two SNUIInput fields, an SNUISpinner, an ImageView and
 * two error TextViews. bind looks up the six children under the root in a fixed order, then casts
 * the root to CardView. Any absent child stops the process with an exception that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISpinner;

public final class CustomLinkItemBinding implements ViewBinding {
  /**
   * The same object as the View passed to bind; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SNUIInput customLinkInput;

  @NonNull
  public final SNUIInput customLinkTitleInput;

  @NonNull
  public final SNUISpinner customLinkTypeSpinner;

  @NonNull
  public final ImageView deleteCustomLink;

  @NonNull
  public final TextView titleErrorMessage;

  @NonNull
  public final TextView urlErrorMessage;

  /**
   * Private; it is built only by bind after every child has been found, so none of the stored
   * references is null.
   */
  private CustomLinkItemBinding(@NonNull CardView rootView, @NonNull SNUIInput customLinkInput,
      @NonNull SNUIInput customLinkTitleInput, @NonNull SNUISpinner customLinkTypeSpinner,
      @NonNull ImageView deleteCustomLink, @NonNull TextView titleErrorMessage,
      @NonNull TextView urlErrorMessage) {
    this.rootView = rootView;
    this.customLinkInput = customLinkInput;
    this.customLinkTitleInput = customLinkTitleInput;
    this.customLinkTypeSpinner = customLinkTypeSpinner;
    this.deleteCustomLink = deleteCustomLink;
    this.titleErrorMessage = titleErrorMessage;
    this.urlErrorMessage = urlErrorMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already inflated, since this class has no inflate method.
   */
  @NonNull
  public static CustomLinkItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order of checks is fixed: with custom_link_type_spinner and url_error_message both
      // absent, the thrown message names custom_link_type_spinner, the earlier lookup.
      id = R.id.custom_link_input;
      SNUIInput customLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (customLinkInput == null) {
        break missingId;
      }

      id = R.id.custom_link_title_input;
      SNUIInput customLinkTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (customLinkTitleInput == null) {
        break missingId;
      }

      id = R.id.custom_link_type_spinner;
      SNUISpinner customLinkTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customLinkTypeSpinner == null) {
        break missingId;
      }

      id = R.id.delete_custom_link;
      ImageView deleteCustomLink = ViewBindings.findChildViewById(rootView, id);
      if (deleteCustomLink == null) {
        break missingId;
      }

      id = R.id.title_error_message;
      TextView titleErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleErrorMessage == null) {
        break missingId;
      }

      id = R.id.url_error_message;
      TextView urlErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (urlErrorMessage == null) {
        break missingId;
      }

      // The CardView cast runs only after the six children are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new CustomLinkItemBinding((CardView) rootView, customLinkInput, customLinkTitleInput,
          customLinkTypeSpinner, deleteCustomLink, titleErrorMessage, urlErrorMessage);
    }
    // Resolves the id stored at the break into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
