/*
 * Wraps an inflated picker group row in a ViewBinding: a LinearLayout root plus its icon and title
 * children, exposed as public final fields. The inflate overloads build the view from the
 * borrower_context_picker_group layout, attach it to a parent if asked, then pass it to bind. bind
 * finds each child by ID and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class BorrowerContextPickerGroupBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView groupIcon;

    public final TextView groupTitle;

    private BorrowerContextPickerGroupBinding(
            LinearLayout rootView,
            ImageView groupIcon,
            TextView groupTitle) {
        this.rootView = rootView;
        this.groupIcon = groupIcon;
        this.groupTitle = groupTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order and id is reassigned before each one, so a break always carries
     * the ID that was just tried. With group_icon present and group_title absent, the message
     * names group_title. The root must be a LinearLayout or the cast at the return throws
     * ClassCastException.
     */
    public static BorrowerContextPickerGroupBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.group_icon;
            ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupIcon == null) {
                break missingId;
            }

            id = R.id.group_title;
            TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            return new BorrowerContextPickerGroupBinding((LinearLayout) rootView, groupIcon, groupTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BorrowerContextPickerGroupBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static BorrowerContextPickerGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself and uses parent
        // only for layout params. Attaching is done by the explicit addView, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.borrower_context_picker_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
