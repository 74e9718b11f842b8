/*
 * Binds a loan list row whose LinearLayout root holds an inner line-item LinearLayout, an amount
 * text, an arrow image, a notification badge text and a title. bind looks up all five children in
 * a fixed order, each by its own ID. It returns a binding whose fields are never null, or throws
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class LoanLineItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * A separate LinearLayout found by the lineItem ID, not the root. findChildViewById skips the
     * root itself, so this is always a descendant.
     */
    public final LinearLayout lineItem;

    public final TextView loanAmountText;

    public final ImageView loanArrowImg;

    public final TextView notificationBadge;

    public final TextView titleView;

    private LoanLineItemBinding(
            LinearLayout rootView,
            LinearLayout lineItem,
            TextView loanAmountText,
            ImageView loanArrowImg,
            TextView notificationBadge,
            TextView titleView) {
        this.rootView = rootView;
        this.lineItem = lineItem;
        this.loanAmountText = loanAmountText;
        this.loanArrowImg = loanArrowImg;
        this.notificationBadge = notificationBadge;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The order of the lookups decides what is reported. If both notificationBadge and titleView
     * are absent, only notificationBadge appears in the message, because the first null breaks
     * out. A type mismatch under any of these IDs throws ClassCastException at the assignment and
     * never reaches the missing-ID path.
     */
    public static LoanLineItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.lineItem;
            LinearLayout lineItem = ViewBindings.findChildViewById(rootView, id);
            if (lineItem == null) {
                break missingId;
            }

            id = R.id.loanAmountText;
            TextView loanAmountText = ViewBindings.findChildViewById(rootView, id);
            if (loanAmountText == null) {
                break missingId;
            }

            id = R.id.loan_arrow_img;
            ImageView loanArrowImg = ViewBindings.findChildViewById(rootView, id);
            if (loanArrowImg == null) {
                break missingId;
            }

            id = R.id.notificationBadge;
            TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
            if (notificationBadge == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last, so a root of the wrong type is detected only
            // after every child was found.
            return new LoanLineItemBinding((LinearLayout) rootView, lineItem, loanAmountText,
                    loanArrowImg, notificationBadge, titleView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
