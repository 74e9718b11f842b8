/*
 * Binds a LinearLayout root holding one SegmentedGroup found by the segmented_item_group ID. bind
 * is the only way to build the binding, and it throws naming that ID if the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.loans.client.views.SegmentedGroup;

public final class SegmentedItemGroupBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final SegmentedGroup segmentedItemGroup;

    private SegmentedItemGroupBinding(
            LinearLayout rootView,
            SegmentedGroup segmentedItemGroup) {
        this.rootView = rootView;
        this.segmentedItemGroup = segmentedItemGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup, any break reports segmented_item_group. A view of another class under
     * that ID throws ClassCastException at the assignment instead.
     */
    public static SegmentedItemGroupBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.segmented_item_group;
            SegmentedGroup segmentedItemGroup = ViewBindings.findChildViewById(rootView, id);
            if (segmentedItemGroup == null) {
                break missingId;
            }

            // The root cast runs only after the child was found.
            return new SegmentedItemGroupBinding((LinearLayout) rootView, segmentedItemGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
