/*
 * Inflates embedded_loan_app_activity_v2, whose root is a ConstraintLayout, and binds a progress
 * container, its text, an included toolbar and a WebView. Callers either inflate a new tree or
 * pass an existing root to bind. bind resolves the four children in a fixed order, wraps the
 * toolbar include in a TopToolbarBinding2, and returns the binding only when every lookup has
 * succeeded. The first id that cannot be found is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the embedded_loan_app_activity_v2 layout.
 */
public final class EmbeddedLoanAppBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout loanAppProgressView;

    @NonNull
    public final TextView progressDialogText;

    /**
     * This is a nested binding rather than a raw View, so the included toolbar's children are
     * reached through it.
     */
    @NonNull
    public final TopToolbarBinding2 topToolbarInclude;

    @NonNull
    public final WebView webView;

    private EmbeddedLoanAppBinding2(@NonNull ConstraintLayout root,
            @NonNull LinearLayout loanAppProgressView, @NonNull TextView progressDialogText,
            @NonNull TopToolbarBinding2 topToolbarInclude, @NonNull WebView webView) {
        this.root = root;
        this.loanAppProgressView = loanAppProgressView;
        this.progressDialogText = progressDialogText;
        this.topToolbarInclude = topToolbarInclude;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmbeddedLoanAppBinding2 inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmbeddedLoanAppBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; when requested it is done by addView
        // below, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.embedded_loan_app_activity_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmbeddedLoanAppBinding2 bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.loan_app_progress_view;
            LinearLayout loanAppProgressView = ViewBindings.findChildViewById(rootView, id);
            if (loanAppProgressView == null) {
                break missingId;
            }

            id = R.id.progress_dialog_text;
            TextView progressDialogText = ViewBindings.findChildViewById(rootView, id);
            if (progressDialogText == null) {
                break missingId;
            }

            id = R.id.top_toolbar_include;
            View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarInclude == null) {
                break missingId;
            }
            // The nested bind runs before web_view is looked up, so it happens even when the web
            // view later turns out to be missing.
            TopToolbarBinding2 binding_topToolbarInclude = TopToolbarBinding2.bind(topToolbarInclude);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new EmbeddedLoanAppBinding2((ConstraintLayout) rootView, loanAppProgressView,
                    progressDialogText, binding_topToolbarInclude, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
