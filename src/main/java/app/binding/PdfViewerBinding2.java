/*
 * Gives typed access to the views of a PDF viewer layout: the page list, title and rejection text,
 * progress views, and the picture and send-file buttons. No inflate method is offered, so the
 * caller inflates the layout itself and passes its root to bind. bind looks up twelve child views
 * in declaration order and stops at the first one not found, reporting it by resource name through
 * a NullPointerException. When all twelve are found, it casts the root to FrameLayout and builds
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Created only by bind, so the root and all twelve view fields are non-null once an instance
 * exists.
 */
public final class PdfViewerBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomButtons;

  @NonNull
  public final TextView fixButton;

  /**
   * Looked up under the id no_permission_to_view, so the field name and the layout id differ;
   * search the layout by the id, not by the field.
   */
  @NonNull
  public final TextView noPermissionText;

  @NonNull
  public final LinearLayout pdfInfoBox;

  @NonNull
  public final RecyclerView pdfPages;

  @NonNull
  public final TextView pdfRejectionReason;

  @NonNull
  public final TextView pdfTitle;

  /**
   * The two progress fields map to pdf_viewer_progress_bar and pdf_viewer_progress_view in the
   * layout.
   */
  @NonNull
  public final ProgressBar pdfProgressBar;

  @NonNull
  public final LinearLayout pdfProgressView;

  /**
   * send_file and take_picture are bound as ImageViews, so giving those ids another widget type in
   * the layout makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView sendFileButton;

  @NonNull
  public final ImageView takePictureButton;

  @NonNull
  public final FrameLayout takePictureSendFileButtons;

  private PdfViewerBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomButtons,
      @NonNull TextView fixButton, @NonNull TextView noPermissionText,
      @NonNull LinearLayout pdfInfoBox, @NonNull RecyclerView pdfPages,
      @NonNull TextView pdfRejectionReason, @NonNull TextView pdfTitle,
      @NonNull ProgressBar pdfProgressBar, @NonNull LinearLayout pdfProgressView,
      @NonNull ImageView sendFileButton, @NonNull ImageView takePictureButton,
      @NonNull FrameLayout takePictureSendFileButtons) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.fixButton = fixButton;
    this.noPermissionText = noPermissionText;
    this.pdfInfoBox = pdfInfoBox;
    this.pdfPages = pdfPages;
    this.pdfRejectionReason = pdfRejectionReason;
    this.pdfTitle = pdfTitle;
    this.pdfProgressBar = pdfProgressBar;
    this.pdfProgressView = pdfProgressView;
    this.sendFileButton = sendFileButton;
    this.takePictureButton = takePictureButton;
    this.takePictureSendFileButtons = takePictureSendFileButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root already inflated from the matching layout; the root must be a FrameLayout, or
   * the final cast throws ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static PdfViewerBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several views are missing: only the first
    // one found absent is named.
    missingId: {
      id = R.id.bottom_buttons;
      FrameLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.fix_button;
      TextView fixButton = ViewBindings.findChildViewById(rootView, id);
      if (fixButton == null) {
        break missingId;
      }

      id = R.id.no_permission_to_view;
      TextView noPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionText == null) {
        break missingId;
      }

      id = R.id.pdf_info_box;
      LinearLayout pdfInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (pdfInfoBox == null) {
        break missingId;
      }

      id = R.id.pdf_pages;
      RecyclerView pdfPages = ViewBindings.findChildViewById(rootView, id);
      if (pdfPages == null) {
        break missingId;
      }

      id = R.id.pdf_rejection_reason;
      TextView pdfRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (pdfRejectionReason == null) {
        break missingId;
      }

      id = R.id.pdf_title;
      TextView pdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitle == null) {
        break missingId;
      }

      id = R.id.pdf_viewer_progress_bar;
      ProgressBar pdfProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pdfProgressBar == null) {
        break missingId;
      }

      id = R.id.pdf_viewer_progress_view;
      LinearLayout pdfProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pdfProgressView == null) {
        break missingId;
      }

      id = R.id.send_file;
      ImageView sendFileButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFileButton == null) {
        break missingId;
      }

      id = R.id.take_picture;
      ImageView takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.take_picture_send_file_buttons;
      FrameLayout takePictureSendFileButtons = ViewBindings.findChildViewById(rootView, id);
      if (takePictureSendFileButtons == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups have passed.
      return new PdfViewerBinding2((FrameLayout) rootView, bottomButtons, fixButton,
          noPermissionText, pdfInfoBox, pdfPages, pdfRejectionReason, pdfTitle, pdfProgressBar,
          pdfProgressView, sendFileButton, takePictureButton, takePictureSendFileButtons);
    }
    // Example: with pdf_pages absent, the block breaks at that check, id equals R.id.pdf_pages,
    // and the message names that resource even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
