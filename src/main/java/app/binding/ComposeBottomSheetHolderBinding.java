/*
 * Binds a LinearLayout that holds one ComposeView, found by ID, which serves as the host for
 * bottom sheet content. Views come from the compose_generic_bottom_sheet_holder layout through
 * inflate, or from any existing view through bind. Either way, bind fails with the resource name
 * of bottom_sheet_holder if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ComposeBottomSheetHolderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ComposeView bottomSheetHolder;

    private ComposeBottomSheetHolderBinding(
            LinearLayout rootView,
            ComposeView bottomSheetHolder) {
        this.rootView = rootView;
        this.bottomSheetHolder = bottomSheetHolder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is only one lookup, so a break here always reports bottom_sheet_holder. The root
     * itself is never matched by findChildViewById, so the ComposeView must be a descendant and
     * not the root.
     */
    public static ComposeBottomSheetHolderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bottom_sheet_holder;
            ComposeView bottomSheetHolder = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHolder == null) {
                break missingId;
            }

            return new ComposeBottomSheetHolderBinding((LinearLayout) rootView, bottomSheetHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ComposeBottomSheetHolderBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static ComposeBottomSheetHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.compose_generic_bottom_sheet_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
