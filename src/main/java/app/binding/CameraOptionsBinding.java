/*
 * Binds an already inflated options layout by finding its four required child views by id and
 * wrapping them together with the LinearLayout root. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class CameraOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View callDivider;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView savedPictures;

  private CameraOptionsBinding(@NonNull LinearLayout rootView, @NonNull View callDivider,
      @NonNull TextView callTitle, @NonNull TextView camera, @NonNull TextView savedPictures) {
    this.rootView = rootView;
    this.callDivider = callDivider;
    this.callTitle = callTitle;
    this.camera = camera;
    this.savedPictures = savedPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a child is missing, the break leaves id
    // naming that child and the code after the block reports it. Lookups stop at the first missing
    // view.
    missingId: {
      id = R.id.call_divider;
      View callDivider = ViewBindings.findChildViewById(rootView, id);
      if (callDivider == null) {
        break missingId;
      }

      id = R.id.call_title;
      TextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.saved_pictures;
      TextView savedPictures = ViewBindings.findChildViewById(rootView, id);
      if (savedPictures == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or the cast
      // throws.
      return new CameraOptionsBinding((LinearLayout) rootView, callDivider, callTitle, camera,
          savedPictures);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing camera view
    // gives a message ending in id/camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
