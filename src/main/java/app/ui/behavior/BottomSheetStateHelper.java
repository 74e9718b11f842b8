package app.ui.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class BottomSheetStateHelper {
    private final View view;
    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    /**
     * The argument must be a View at run time; otherwise the cast throws ClassCastException.
     */
    public BottomSheetStateHelper(ExpandableWidget view) {
        this.view = (View) view;
    }

    private void attachToCoordinator() {
        // passes the view to its parent coordinator layout, if it has one
        if (view.getParent() instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) view.getParent());
            coordinatorLayout.dispatchDependentViewsChanged(view);
        }
    }

    /**
     * Restores the expanded state and the expanded component id hint from the given bundle
     */
    public void restoreState(Bundle state) {
        // state must not be null; missing keys fall back to false and 0. The keys must match those
        // written by saveState.
        expanded = state.getBoolean("expanded", false);
        expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
        // Only an expanded state triggers attachToCoordinator; a collapsed state just updates the
        // fields.
        if (expanded) {
            attachToCoordinator();
        }
    }

    public Bundle saveState() {
        // A new Bundle on every call, holding both values.
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets a hint, in form of a resource id, of the component the view is expanded to;
     * the hint is saved and restored together with the expanded state.
     */
    public void setExpandedComponentIdHint(int expandedComponentId) {
        // Changes only the hint; expanded is left as it is and attachToCoordinator is not called.
        this.expandedComponentIdHint = expandedComponentId;
    }
}
