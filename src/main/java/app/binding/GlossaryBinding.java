/*
 * Inflates main_glossary, a LinearLayout root containing a ListView, a SwipeRefreshLayout, a
 * LinearLayout named topTable and an included toolbar. inflate creates the tree unattached, adds
 * it to parent when asked, and delegates to bind. bind checks the four ids in field order and
 * wraps the toolbar include in a TopToolbarBinding. If any lookup returns null, the missing id is
 * turned into its resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the main_glossary layout.
 */
public final class GlossaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ListView glossary;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Found by R.id.topTable; if that id is renamed in the layout, this lookup must change to
     * match.
     */
    @NonNull
    public final LinearLayout topTable;

    @NonNull
    public final TopToolbarBinding topToolbar;

    private GlossaryBinding(
            @NonNull LinearLayout root, @NonNull ListView glossary,
            @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout topTable,
            @NonNull TopToolbarBinding topToolbar) {
        this.root = root;
        this.glossary = glossary;
        this.swipeContainer = swipeContainer;
        this.topTable = topTable;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GlossaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlossaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.main_glossary, parent, false);
        // With attachToParent true the parent must not be null, or the addView call fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlossaryBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.glossary;
            ListView glossary = ViewBindings.findChildViewById(rootView, id);
            if (glossary == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.topTable;
            LinearLayout topTable = ViewBindings.findChildViewById(rootView, id);
            if (topTable == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            View topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }
            // This wraps the include's root; the toolbar's own children are resolved by
            // TopToolbarBinding.bind, not here.
            TopToolbarBinding binding_topToolbar = TopToolbarBinding.bind(topToolbar);

            return new GlossaryBinding((LinearLayout) rootView, glossary, swipeContainer, topTable,
                    binding_topToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
