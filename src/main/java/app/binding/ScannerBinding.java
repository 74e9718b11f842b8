/*
 * Binds the scanner camera screen under a FrameLayout root: a camera container, four corner guide
 * images, two counter texts, three image buttons and two text buttons. inflate builds the
 * scanner_camera layout and calls bind, which finds those twelve children by id in declaration
 * order. The first lookup that returns null ends the search and bind throws with that id's
 * resource name, so a binding exists only when all twelve views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * The scanner camera screen: the camera preview with its corner guides, page counters, and the flash, tips, capture, secondary and bottom buttons.
 */
public final class ScannerBinding implements ViewBinding {
  /**
   * A FrameLayout root stacks its children, so the guides, counters and buttons can overlay the
   * camera container.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * An empty frame here; whatever preview the caller shows goes inside it.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  /**
   * The four corner guides are separate ImageViews, each with its own id and lookup, so a layout
   * missing any one of them fails to bind.
   */
  @NonNull
  public final ImageView scanGuideTopLeft;

  @NonNull
  public final ImageView scanGuideTopRight;

  @NonNull
  public final ImageView scanGuideBottomLeft;

  @NonNull
  public final ImageView scanGuideBottomRight;

  /**
   * Two independent counter texts; this binding only holds them and sets no text.
   */
  @NonNull
  public final TextView pageIndexText;

  @NonNull
  public final TextView imageCountText;

  /**
   * Three of the controls are ImageButtons and two are text Buttons, so the casts in bind assume
   * those types for the matching ids.
   */
  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton tipsButton;

  @NonNull
  public final ImageButton captureButton;

  /**
   * A text Button, unlike the image buttons above it.
   */
  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button bottomButton;

  /**
   * Private so that instances come only from bind, after it has found all twelve children.
   */
  private ScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraContainer,
      @NonNull ImageView scanGuideTopLeft,
      @NonNull ImageView scanGuideTopRight,
      @NonNull ImageView scanGuideBottomLeft,
      @NonNull ImageView scanGuideBottomRight,
      @NonNull TextView pageIndexText,
      @NonNull TextView imageCountText,
      @NonNull ImageButton flashButton,
      @NonNull ImageButton tipsButton,
      @NonNull ImageButton captureButton,
      @NonNull Button secondaryButton,
      @NonNull Button bottomButton) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.scanGuideTopLeft = scanGuideTopLeft;
    this.scanGuideTopRight = scanGuideTopRight;
    this.scanGuideBottomLeft = scanGuideBottomLeft;
    this.scanGuideBottomRight = scanGuideBottomRight;
    this.pageIndexText = pageIndexText;
    this.imageCountText = imageCountText;
    this.flashButton = flashButton;
    this.tipsButton = tipsButton;
    this.captureButton = captureButton;
    this.secondaryButton = secondaryButton;
    this.bottomButton = bottomButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, gives the root its layout params; attaching happens only through
    // the check below.
    View root = inflater.inflate(R.layout.scanner_camera, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and break out at the first null; for example, if camera_container
    // and all four guides are found but page_index_text is not, id holds page_index_text on exit.
    missingId: {
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.scan_guide_top_left;
      ImageView scanGuideTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideTopLeft == null) {
        break missingId;
      }

      id = R.id.scan_guide_top_right;
      ImageView scanGuideTopRight = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideTopRight == null) {
        break missingId;
      }

      id = R.id.scan_guide_bottom_left;
      ImageView scanGuideBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideBottomLeft == null) {
        break missingId;
      }

      id = R.id.scan_guide_bottom_right;
      ImageView scanGuideBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideBottomRight == null) {
        break missingId;
      }

      id = R.id.page_index_text;
      TextView pageIndexText = ViewBindings.findChildViewById(rootView, id);
      if (pageIndexText == null) {
        break missingId;
      }

      id = R.id.image_count_text;
      TextView imageCountText = ViewBindings.findChildViewById(rootView, id);
      if (imageCountText == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.tips_button;
      ImageButton tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new ScannerBinding((FrameLayout) rootView, cameraContainer, scanGuideTopLeft, scanGuideTopRight, scanGuideBottomLeft, scanGuideBottomRight, pageIndexText, imageCountText, flashButton, tipsButton, captureButton, secondaryButton, bottomButton);
    }
    // The thrown message uses the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
