/*
 * Binds a single PDF page layout, a LinearLayout holding a ScrollableTouchImageView and a Space
 * footer. There is no inflate, so bind receives an existing view and throws on the first of the
 * two IDs it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.pdf.ScrollableTouchImageView;

public final class PdfPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space footer;

  @NonNull
  public final ScrollableTouchImageView pdfPage;

  private PdfPageBinding(@NonNull LinearLayout rootView, @NonNull Space footer,
      @NonNull ScrollableTouchImageView pdfPage) {
    this.rootView = rootView;
    this.footer = footer;
    this.pdfPage = pdfPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      Space footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.pdf_page;
      ScrollableTouchImageView pdfPage = ViewBindings.findChildViewById(rootView, id);
      if (pdfPage == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed.
      return new PdfPageBinding((LinearLayout) rootView, footer, pdfPage);
    }
    // If footer is missing, pdf_page is never searched, so its absence goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
