/*
 * Inflates or wraps a layout whose root is a LinearLayout holding a list container and a name
 * TextView, and exposes both as final fields. inflate builds the view tree and hands it to bind,
 * which looks up each child by id, casts the root and returns a binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the af_settings_group layout.
 */
public final class AfSettingsGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout afSettingsGroupList;

    @NonNull
    public final TextView afSettingsGroupName;

    private AfSettingsGroupBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout afSettingsGroupList, @NonNull TextView afSettingsGroupName) {
        this.root = root;
        this.afSettingsGroupList = afSettingsGroupList;
        this.afSettingsGroupName = afSettingsGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null here, because addView is called on it when attachToParent is true.
     */
    @NonNull
    public static AfSettingsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, so attaching happens only
        // through the addView call below.
        final View root = inflater.inflate(R.layout.af_settings_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfSettingsGroupBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.af_settings_group_list;
            LinearLayout afSettingsGroupList = ViewBindings.findChildViewById(rootView, id);
            if (afSettingsGroupList == null) {
                break missingId;
            }

            id = R.id.af_settings_group_name;
            TextView afSettingsGroupName = ViewBindings.findChildViewById(rootView, id);
            if (afSettingsGroupName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new AfSettingsGroupBinding((LinearLayout) rootView, afSettingsGroupList,
                    afSettingsGroupName);
        }
        // getResourceName turns the failed id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
