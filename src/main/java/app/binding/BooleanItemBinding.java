/*
 * Wraps a checkbox row: a check box and its label text inside a LinearLayout root, found by bind
 * and fixed for the lifetime of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class BooleanItemBinding implements ViewBinding {
    @NonNull
    public final CheckBox checkbox;

    /**
     * The same LinearLayout object as root, exposed as a public field.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView text;

    @NonNull
    private final LinearLayout root;

    private BooleanItemBinding(@NonNull LinearLayout root, @NonNull CheckBox checkbox,
            @NonNull LinearLayout layout, @NonNull TextView text) {
        this.root = root;
        this.checkbox = checkbox;
        this.layout = layout;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BooleanItemBinding bind(@NonNull View rootView) {
        int id;
        // The id is set before each lookup, so the error path below reports the one that failed.
        missingId: {
            id = R.id.boolean_item_checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            // The root is cast between the two lookups. A root of the wrong type therefore throws
            // ClassCastException only after the checkbox was found and before the text lookup.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.boolean_item_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // layout fills both the root argument and the public layout argument.
            return new BooleanItemBinding(layout, checkbox, layout, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
