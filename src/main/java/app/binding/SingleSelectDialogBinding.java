/*
 * Inflates single_select_dialog, a LinearLayout root with one ListView, and keeps that list as its
 * only public field. inflate builds the tree unattached, adds it to parent when asked, and calls
 * bind. bind throws a NullPointerException naming single_select_list if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the single_select_dialog layout.
 */
public final class SingleSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ListView singleSelectList;

    private SingleSelectDialogBinding(@NonNull LinearLayout root,
            @NonNull ListView singleSelectList) {
        this.root = root;
        this.singleSelectList = singleSelectList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null.
        final View root = inflater.inflate(R.layout.single_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleSelectDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.single_select_list;
            // With only one lookup, a failure here is the only way to reach the throw below.
            ListView singleSelectList = ViewBindings.findChildViewById(rootView, id);
            if (singleSelectList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the list has
            // been found.
            return new SingleSelectDialogBinding((LinearLayout) rootView, singleSelectList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
