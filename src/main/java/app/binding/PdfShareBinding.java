/*
 * Holds typed references to the views of a page viewer rooted in a LinearLayout: a
 * ScrollableTouchImageView, previous and next Buttons, a page-index TextView, two LinearLayout
 * containers, a FrameLayout named progressBar, a FloatingActionMenu and five
 * FloatingActionButtons. Only bind is offered, so the caller supplies a tree that was already
 * inflated. bind resolves the thirteen children in a fixed order. It either returns a binding
 * whose fields are all non-null or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.pdf.ScrollableTouchImageView;

public final class PdfShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names do not always match their ids: acceptButton comes from accept_btn, emailPdfButton
   * from email_pdf and pdfNextButton from pdf_next. Search the layout by id, not by field name.
   */
  @NonNull
  public final FloatingActionButton acceptButton;

  @NonNull
  public final FloatingActionButton emailPdfButton;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final ScrollableTouchImageView pdfImageView;

  @NonNull
  public final Button pdfNextButton;

  @NonNull
  public final TextView pdfPageIndex;

  @NonNull
  public final Button pdfPrevButton;

  @NonNull
  public final LinearLayout pdfToolbar;

  @NonNull
  public final FloatingActionButton printPdfButton;

  /**
   * This field is typed as a FrameLayout, so ProgressBar methods are not available on it directly.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final FloatingActionButton rejectButton;

  @NonNull
  public final FloatingActionMenu sharePdfFab;

  @NonNull
  public final FloatingActionButton uploadPdfButton;

  private PdfShareBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton acceptButton, @NonNull FloatingActionButton emailPdfButton,
      @NonNull LinearLayout fabContainer, @NonNull ScrollableTouchImageView pdfImageView,
      @NonNull Button pdfNextButton, @NonNull TextView pdfPageIndex, @NonNull Button pdfPrevButton,
      @NonNull LinearLayout pdfToolbar, @NonNull FloatingActionButton printPdfButton,
      @NonNull FrameLayout progressBar, @NonNull FloatingActionButton rejectButton,
      @NonNull FloatingActionMenu sharePdfFab, @NonNull FloatingActionButton uploadPdfButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.emailPdfButton = emailPdfButton;
    this.fabContainer = fabContainer;
    this.pdfImageView = pdfImageView;
    this.pdfNextButton = pdfNextButton;
    this.pdfPageIndex = pdfPageIndex;
    this.pdfPrevButton = pdfPrevButton;
    this.pdfToolbar = pdfToolbar;
    this.printPdfButton = printPdfButton;
    this.progressBar = progressBar;
    this.rejectButton = rejectButton;
    this.sharePdfFab = sharePdfFab;
    this.uploadPdfButton = uploadPdfButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfShareBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup leaves the block with id naming that lookup. Because the
    // lookups follow the field order, a tree lacking both pdf_next and upload_pdf is reported as
    // missing pdf_next.
    missingId: {
      id = R.id.accept_btn;
      FloatingActionButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.email_pdf;
      FloatingActionButton emailPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (emailPdfButton == null) {
        break missingId;
      }

      id = R.id.fab_container;
      LinearLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.pdf_image_view;
      // findChildViewById has a generic return type, so if the view with this id is not a
      // ScrollableTouchImageView, the assignment throws ClassCastException rather than reporting a
      // missing id.
      ScrollableTouchImageView pdfImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.pdf_next;
      Button pdfNextButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfNextButton == null) {
        break missingId;
      }

      id = R.id.pdf_page_index;
      TextView pdfPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageIndex == null) {
        break missingId;
      }

      id = R.id.pdf_prev;
      Button pdfPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfPrevButton == null) {
        break missingId;
      }

      id = R.id.pdf_toolbar;
      LinearLayout pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.print_pdf;
      FloatingActionButton printPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (printPdfButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      FloatingActionButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.share_pdf_fab;
      FloatingActionMenu sharePdfFab = ViewBindings.findChildViewById(rootView, id);
      if (sharePdfFab == null) {
        break missingId;
      }

      id = R.id.upload_pdf;
      FloatingActionButton uploadPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPdfButton == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded. The cast of rootView is the last
      // check and fails with ClassCastException for a root that is not a LinearLayout.
      return new PdfShareBinding((LinearLayout) rootView, acceptButton, emailPdfButton,
          fabContainer, pdfImageView, pdfNextButton, pdfPageIndex, pdfPrevButton, pdfToolbar,
          printPdfButton, progressBar, rejectButton, sharePdfFab, uploadPdfButton);
    }
    // getResourceName yields the package:type/entry form of id. If id has no name, it throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
