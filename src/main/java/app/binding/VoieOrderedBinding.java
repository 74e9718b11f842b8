/*
 * Binds the button, image and message of a LinearLayout root, found by the voie_ordered_button,
 * voie_ordered_image and voie_ordered_msg IDs. bind checks them in that order, reports the first
 * absent ID by resource name, and casts the root only after all three are found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class VoieOrderedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so a layout element with this ID of an unrelated type fails with
   * ClassCastException in bind rather than with the missing-view NullPointerException.
   */
  @NonNull
  public final Button orderedButton;

  @NonNull
  public final ImageView orderedImage;

  @NonNull
  public final TextView orderedMessage;

  private VoieOrderedBinding(@NonNull LinearLayout rootView, @NonNull Button orderedButton,
      @NonNull ImageView orderedImage, @NonNull TextView orderedMessage) {
    this.rootView = rootView;
    this.orderedButton = orderedButton;
    this.orderedImage = orderedImage;
    this.orderedMessage = orderedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieOrderedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.voie_ordered_button;
      Button orderedButton = ViewBindings.findChildViewById(rootView, id);
      if (orderedButton == null) {
        break missingId;
      }

      id = R.id.voie_ordered_image;
      ImageView orderedImage = ViewBindings.findChildViewById(rootView, id);
      if (orderedImage == null) {
        break missingId;
      }

      id = R.id.voie_ordered_msg;
      TextView orderedMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderedMessage == null) {
        break missingId;
      }

      return new VoieOrderedBinding((LinearLayout) rootView, orderedButton, orderedImage,
          orderedMessage);
    }
    // For example, if voie_ordered_image is absent, the message names that ID and voie_ordered_msg
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
