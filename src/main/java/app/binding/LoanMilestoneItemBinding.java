/*
 * Binds one milestone entry: a ConstraintLayout holding two barriers, count and check images,
 * name, step and progress text, a container, and top and bottom vertical lines. The inflate
 * overloads build the loan_milestone_list_item_v2 layout and hand it to bind. bind resolves ten
 * required ids in declaration order and returns a complete instance or throws with the first
 * missing id's resource name. The object only holds final references, so setting text or
 * visibility is left to whoever holds the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoanMilestoneItemBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * A ConstraintLayout Barrier positions constrained views from the edges of the views it
     * references; this field only exposes it, typed so its Barrier methods are reachable without a
     * cast.
     */
    public final androidx.constraintlayout.widget.Barrier leftCircleBarrier;

    public final ImageView milestoneCount;

    public final TextView milestoneName;

    public final TextView milestoneStep;

    public final ImageView milestoneCheck;

    public final LinearLayout milestoneContainer;

    public final TextView milestoneProgress;

    public final androidx.constraintlayout.widget.Barrier rightCircleBarrier;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available on it without
     * a cast; the same holds for verticalLineTop.
     */
    public final View verticalLineBottom;

    public final View verticalLineTop;

    private LoanMilestoneItemBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.constraintlayout.widget.Barrier leftCircleBarrier,
            ImageView milestoneCount,
            TextView milestoneName,
            TextView milestoneStep,
            ImageView milestoneCheck,
            LinearLayout milestoneContainer,
            TextView milestoneProgress,
            androidx.constraintlayout.widget.Barrier rightCircleBarrier,
            View verticalLineBottom,
            View verticalLineTop) {
        this.root = root;
        this.leftCircleBarrier = leftCircleBarrier;
        this.milestoneCount = milestoneCount;
        this.milestoneName = milestoneName;
        this.milestoneStep = milestoneStep;
        this.milestoneCheck = milestoneCheck;
        this.milestoneContainer = milestoneContainer;
        this.milestoneProgress = milestoneProgress;
        this.rightCircleBarrier = rightCircleBarrier;
        this.verticalLineBottom = verticalLineBottom;
        this.verticalLineTop = verticalLineTop;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static LoanMilestoneItemBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent, so the layout_ attributes on the XML root are not
        // applied to the returned view.
        return inflate(inflater, null, false);
    }

    public static LoanMilestoneItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false and the view is added by hand, because inflate
        // returns the parent rather than the item when it attaches; this way bind always receives
        // the item root.
        View root = inflater.inflate(R.layout.loan_milestone_list_item_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides which id is reported: if both vertical lines are missing, only
     * vertical_line_bottom is named, because it is checked first.
     */
    public static LoanMilestoneItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.left_circle_barrier;
            // The generic lookup is assigned to Barrier, so a view with this id of another class
            // throws ClassCastException here rather than breaking out.
            androidx.constraintlayout.widget.Barrier leftCircleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (leftCircleBarrier == null) {
                break missingId;
            }

            id = R.id.loan_milestone_count;
            ImageView milestoneCount = ViewBindings.findChildViewById(rootView, id);
            if (milestoneCount == null) {
                break missingId;
            }

            id = R.id.loan_milestone_name;
            TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
            if (milestoneName == null) {
                break missingId;
            }

            id = R.id.loan_milestone_step;
            TextView milestoneStep = ViewBindings.findChildViewById(rootView, id);
            if (milestoneStep == null) {
                break missingId;
            }

            id = R.id.milestone_check;
            ImageView milestoneCheck = ViewBindings.findChildViewById(rootView, id);
            if (milestoneCheck == null) {
                break missingId;
            }

            id = R.id.milestone_container;
            LinearLayout milestoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (milestoneContainer == null) {
                break missingId;
            }

            id = R.id.milestone_progress;
            TextView milestoneProgress = ViewBindings.findChildViewById(rootView, id);
            if (milestoneProgress == null) {
                break missingId;
            }

            id = R.id.right_circle_barrier;
            androidx.constraintlayout.widget.Barrier rightCircleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (rightCircleBarrier == null) {
                break missingId;
            }

            id = R.id.vertical_line_bottom;
            View verticalLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (verticalLineBottom == null) {
                break missingId;
            }

            id = R.id.vertical_line_top;
            View verticalLineTop = ViewBindings.findChildViewById(rootView, id);
            if (verticalLineTop == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all ten children were found.
            return new LoanMilestoneItemBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    leftCircleBarrier,
                    milestoneCount,
                    milestoneName,
                    milestoneStep,
                    milestoneCheck,
                    milestoneContainer,
                    milestoneProgress,
                    rightCircleBarrier,
                    verticalLineBottom,
                    verticalLineTop);
        }
        // id still holds the last id tried, which is the one whose lookup returned null, so the
        // message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
