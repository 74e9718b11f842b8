/*
 * Binds a LinearLayout of floating action buttons for adjusting, cropping, retaking and rotating a
 * scan, plus a floating action menu for zoom. bind resolves the four buttons and then the menu,
 * and throws a NullPointerException with the name of the first missing id. It casts the root only
 * after all five views were found, and the result is an immutable holder of those references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ralmetia.loans.client.AppResources.R;

public final class ScanActionsBinding implements ViewBinding {
    /**
     * The button and menu types come from a floating-action-button library, not from the platform
     * widgets.
     */
    @NonNull
    public final FloatingActionButton adjustScan;

    @NonNull
    public final FloatingActionButton cropScan;

    @NonNull
    public final FloatingActionButton retakeScan;

    @NonNull
    public final FloatingActionButton rotateScan;

    /**
     * A menu container rather than a single button, found by the id zoom_menu_button.
     */
    @NonNull
    public final FloatingActionMenu zoomMenu;

    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    private ScanActionsBinding(@NonNull LinearLayout root,
            @NonNull FloatingActionButton adjustScan, @NonNull FloatingActionButton cropScan,
            @NonNull FloatingActionButton retakeScan, @NonNull FloatingActionButton rotateScan,
            @NonNull FloatingActionMenu zoomMenu) {
        this.root = root;
        this.adjustScan = adjustScan;
        this.cropScan = cropScan;
        this.retakeScan = retakeScan;
        this.rotateScan = rotateScan;
        this.zoomMenu = zoomMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScanActionsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow field order, which decides which id is reported when several are
        // missing.
        missingId: {
            id = R.id.adjust_scan;
            FloatingActionButton adjustScan = ViewBindings.findChildViewById(rootView, id);
            if (adjustScan == null) {
                break missingId;
            }
            id = R.id.crop_scan;
            FloatingActionButton cropScan = ViewBindings.findChildViewById(rootView, id);
            if (cropScan == null) {
                break missingId;
            }
            id = R.id.retake_scan;
            FloatingActionButton retakeScan = ViewBindings.findChildViewById(rootView, id);
            if (retakeScan == null) {
                break missingId;
            }
            id = R.id.rotate_scan;
            FloatingActionButton rotateScan = ViewBindings.findChildViewById(rootView, id);
            if (rotateScan == null) {
                break missingId;
            }
            id = R.id.zoom_menu_button;
            // Typed as FloatingActionMenu, and the generic lookup casts on assignment. A view with
            // this id of another type throws ClassCastException rather than the missing-id error.
            FloatingActionMenu zoomMenu = ViewBindings.findChildViewById(rootView, id);
            if (zoomMenu == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ScanActionsBinding((LinearLayout) rootView, adjustScan, cropScan, retakeScan, rotateScan, zoomMenu);
        }
        // Example: with the four buttons present but no zoom_menu_button, id holds
        // R.id.zoom_menu_button when the name is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
