/*
 * Binds a checkbox row: a LinearLayout holding a CheckBox, a spacer view and a TextView, each
 * looked up by ID. The only entry point is bind, which takes a view the caller has already
 * inflated. It returns the binding or throws with the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sdk.pendo.io.R;

public final class IndentedCheckBoxRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkbox;

    public final View indentationSpacer;

    public final TextView text;

    private IndentedCheckBoxRowBinding(
            LinearLayout rootView,
            CheckBox checkbox,
            View indentationSpacer,
            TextView text) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.indentationSpacer = indentationSpacer;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IndentedCheckBoxRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The checkbox and text IDs come from the imported R class, while indentation_spacer
            // uses the fully qualified AppResources R class. The layout must therefore carry IDs
            // from both resource sets.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = com.ralmetia.loans.client.AppResources.R.id.indentation_spacer;
            // The spacer is typed as plain View, so any view class with this ID is accepted.
            View indentationSpacer = ViewBindings.findChildViewById(rootView, id);
            if (indentationSpacer == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new IndentedCheckBoxRowBinding((LinearLayout) rootView, checkbox, indentationSpacer,
                    text);
        }
        // Reached only through a break. id still holds the failing lookup's ID, so getResourceName
        // produces a string of the form package:id/entry for that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
