/*
 * Inflates pdf_viewer, a LinearLayout root holding an included toolbar, a container, a progress
 * bar and a progress view. bind first finds the toolbar include and wraps it in an
 * AmortToolbarBinding, then resolves the remaining ids, and finally reuses the root as rootLayout.
 * inflate builds an unattached tree, adds it to parent when asked, and passes it to bind. Any
 * missing id ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the pdf_viewer layout.
 */
public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This is a nested binding for the include; the toolbar's children are reached through it.
     */
    @NonNull
    public final AmortToolbarBinding fullTopButtonBarInclude;

    /**
     * LinearLayout found by R.id.pdf_viewer_container; bind only locates it and adds nothing to
     * it.
     */
    @NonNull
    public final LinearLayout pdfViewerContainer;

    @NonNull
    public final SNProgressBar pdfViewerProgressBar;

    @NonNull
    public final LinearLayout pdfViewerProgressView;

    /**
     * This is the same object as root, taken from the cast of rootView rather than from a lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private PdfViewerBinding(@NonNull LinearLayout root,
            @NonNull AmortToolbarBinding fullTopButtonBarInclude,
            @NonNull LinearLayout pdfViewerContainer,
            @NonNull SNProgressBar pdfViewerProgressBar,
            @NonNull LinearLayout pdfViewerProgressView, @NonNull LinearLayout rootLayout) {
        this.root = root;
        this.fullTopButtonBarInclude = fullTopButtonBarInclude;
        this.pdfViewerContainer = pdfViewerContainer;
        this.pdfViewerProgressBar = pdfViewerProgressBar;
        this.pdfViewerProgressView = pdfViewerProgressView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; attaching is done by addView when asked, which
        // requires a non-null parent.
        final View root = inflater.inflate(R.layout.pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfViewerBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.full_top_button_bar_include;
            View fullTopButtonBarInclude = ViewBindings.findChildViewById(rootView, id);
            if (fullTopButtonBarInclude == null) {
                break missingId;
            }
            // This nested bind runs before any other lookup, so it happens even if later views are
            // missing.
            AmortToolbarBinding binding_fullTopButtonBarInclude = AmortToolbarBinding.bind(fullTopButtonBarInclude);

            id = R.id.pdf_viewer_container;
            LinearLayout pdfViewerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewerContainer == null) {
                break missingId;
            }

            id = R.id.pdf_viewer_progress_bar;
            SNProgressBar pdfViewerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewerProgressBar == null) {
                break missingId;
            }

            id = R.id.pdf_viewer_progress_view;
            LinearLayout pdfViewerProgressView = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewerProgressView == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing child is reported before a wrong root
            // type would be.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new PdfViewerBinding((LinearLayout) rootView, binding_fullTopButtonBarInclude,
                    pdfViewerContainer, pdfViewerProgressBar, pdfViewerProgressView, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
