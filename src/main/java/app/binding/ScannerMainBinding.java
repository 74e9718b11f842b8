/*
 * Binds the scanner start screen under a ConstraintLayout root: a ComposeView, three text views
 * used as buttons for taking a picture, sending a file and opening drafts, and three constraint
 * Groups. inflate builds the scanner_main layout and passes its root to bind. bind finds all seven
 * children by id in order and throws with the resource name of the first absent one. Callers show
 * or hide each option by changing the visibility of its Group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * The scanner start screen: take a picture, send a file, or open drafts and sent documents.
 */
public final class ScannerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Compose UI inside this view hierarchy; its content must be set by the
   * caller, since nothing here sets it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Each option is a TextView rather than a Button, so click handling depends only on the listener
   * the caller attaches.
   */
  @NonNull
  public final TextView takePictureButton;

  @NonNull
  public final TextView sendFileButton;

  @NonNull
  public final TextView draftsButton;

  /**
   * A ConstraintLayout Group is not drawn; setting its visibility applies that visibility to every
   * view it references, which is how a whole option can be hidden with one call.
   */
  @NonNull
  public final Group pictureGroup;

  @NonNull
  public final Group sendFileGroup;

  @NonNull
  public final Group draftsGroup;

  /**
   * Private so that instances come only from bind, once all seven children have been found.
   */
  private ScannerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull TextView takePictureButton,
      @NonNull TextView sendFileButton,
      @NonNull TextView draftsButton,
      @NonNull Group pictureGroup,
      @NonNull Group sendFileGroup,
      @NonNull Group draftsGroup) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.takePictureButton = takePictureButton;
    this.sendFileButton = sendFileButton;
    this.draftsButton = draftsButton;
    this.pictureGroup = pictureGroup;
    this.sendFileGroup = sendFileGroup;
    this.draftsGroup = draftsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the ConstraintLayout itself; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerMainBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the seven lookups breaks to the throw, with id set to the view not found;
    // a missing picture_group, for instance, fails even when all four views before it exist.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      TextView takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.send_file_button;
      TextView sendFileButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFileButton == null) {
        break missingId;
      }

      id = R.id.drafts_button;
      TextView draftsButton = ViewBindings.findChildViewById(rootView, id);
      if (draftsButton == null) {
        break missingId;
      }

      id = R.id.picture_group;
      // findChildViewById finds Group helpers like any other view, since Group is a View subclass.
      Group pictureGroup = ViewBindings.findChildViewById(rootView, id);
      if (pictureGroup == null) {
        break missingId;
      }

      id = R.id.send_file_group;
      Group sendFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendFileGroup == null) {
        break missingId;
      }

      id = R.id.drafts_group;
      Group draftsGroup = ViewBindings.findChildViewById(rootView, id);
      if (draftsGroup == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ScannerMainBinding((ConstraintLayout) rootView, composeView, takePictureButton, sendFileButton, draftsButton, pictureGroup, sendFileGroup, draftsGroup);
    }
    // getResourceName names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
