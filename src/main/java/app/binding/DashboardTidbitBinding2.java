/*
 * Wraps a label-and-value tile rooted at a ConstraintLayout, giving typed access to the label
 * text, the value text and a LinearLayout. inflate builds the dashboard_tidbit_full layout,
 * optionally attaches it and passes it to bind. bind then looks up three required ids in order and
 * throws with the name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardTidbitBinding2 implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final TextView label;

    /**
     * Bound from the id tidbit1, not from an id matching this field's name.
     */
    public final LinearLayout tidbit;

    public final TextView value;

    private DashboardTidbitBinding2(
            androidx.constraintlayout.widget.ConstraintLayout root,
            TextView label,
            LinearLayout tidbit,
            TextView value) {
        this.root = root;
        this.label = label;
        this.tidbit = tidbit;
        this.value = value;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static DashboardTidbitBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.tidbit1;
            LinearLayout tidbit = ViewBindings.findChildViewById(rootView, id);
            if (tidbit == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // ClassCastException results here if rootView is not a ConstraintLayout; this cast
            // runs only after all three lookups have passed.
            return new DashboardTidbitBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    label, tidbit, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as the three-argument form with a null parent and false, so the result is detached and
     * the caller adds it to a hierarchy.
     */
    public static DashboardTidbitBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardTidbitBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_tidbit_full, parent, false);
        // When this flag is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
