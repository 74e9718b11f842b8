/*
 * Inflates the doc_list layout, a LinearLayout root holding a RecyclerView and an included
 * toolbar, and exposes them as fields. bind looks up the RecyclerView, reuses the root as
 * rootLayout, then finds the toolbar include and wraps it in its own AmortToolbarBinding. Callers
 * reach the toolbar's children through that nested binding. A missing child ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the doc_list layout.
 */
public final class DocListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView docContainer;

    /**
     * This is the same view as root; both come from casting rootView in bind.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AmortToolbarBinding topToolbar;

    private DocListBinding(@NonNull LinearLayout root, @NonNull RecyclerView docContainer,
            @NonNull LinearLayout rootLayout, @NonNull AmortToolbarBinding topToolbar) {
        this.root = root;
        this.docContainer = docContainer;
        this.rootLayout = rootLayout;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DocListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true, attaching is done by
        // addView, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.doc_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.doc_container;
            RecyclerView docContainer = ViewBindings.findChildViewById(rootView, id);
            if (docContainer == null) {
                break missingId;
            }

            // The cast runs before the toolbar lookup, so a root of another type throws
            // ClassCastException even when top_toolbar is absent.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.top_toolbar;
            View topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }
            // The include's root is passed to AmortToolbarBinding.bind, and the result is stored
            // in topToolbar.
            AmortToolbarBinding binding_topToolbar = AmortToolbarBinding.bind(topToolbar);

            return new DocListBinding((LinearLayout) rootView, docContainer, rootLayout,
                    binding_topToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
