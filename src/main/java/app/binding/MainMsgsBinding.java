/*
 * Inflates main_msgs, a LinearLayout root holding a RecyclerView, a TextView, a SwipeRefreshLayout
 * and an included toolbar. Both inflate overloads funnel into bind, which resolves the four ids in
 * order and wraps the toolbar include in a TopToolbarBinding. Every exposed view is non-null once
 * a binding exists, because bind throws a NullPointerException naming the first missing id instead
 * of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the main_msgs layout.
 */
public final class MainMsgsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView list;

    /**
     * Bound from R.id.noMessagesView; bind sets neither its visibility nor its text, so the caller
     * controls both.
     */
    @NonNull
    public final TextView noMessagesView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * This is a nested binding for the include; the toolbar's children are reached through its
     * fields, not through views here.
     */
    @NonNull
    public final TopToolbarBinding topToolbarInclude;

    private MainMsgsBinding(@NonNull LinearLayout root, @NonNull RecyclerView list,
            @NonNull TextView noMessagesView, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull TopToolbarBinding topToolbarInclude) {
        this.root = root;
        this.list = list;
        this.noMessagesView = noMessagesView;
        this.swipeContainer = swipeContainer;
        this.topToolbarInclude = topToolbarInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainMsgsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is unattached and has no layout params
        // taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMsgsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.main_msgs, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMsgsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // Lookups search only within rootView's subtree, so generic ids such as list or
            // swipe_container used in other layouts do not interfere.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.noMessagesView;
            TextView noMessagesView = ViewBindings.findChildViewById(rootView, id);
            if (noMessagesView == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.top_toolbar_include;
            View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarInclude == null) {
                break missingId;
            }
            TopToolbarBinding binding_topToolbarInclude = TopToolbarBinding.bind(topToolbarInclude);

            return new MainMsgsBinding((LinearLayout) rootView, list, noMessagesView, swipeContainer,
                    binding_topToolbarInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
