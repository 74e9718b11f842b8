/*
 * Wraps an already inflated ConstraintLayout that holds a dismiss button, a divider, two Groups,
 * and an icon and text for each of two options. It has no inflate method, so the caller inflates
 * the layout and passes its root to bind. bind resolves all eight children in field order and
 * returns a binding only when each one is present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for a bottom sheet with payroll and paystub options.
 */
public final class PayrollBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton bottomSheetDismiss;

    /**
     * Typed as a plain View, so bind accepts any view class under R.id.divider.
     */
    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group is found like any other view; setting its visibility also affects
     * the views it references, which are bound separately below.
     */
    @NonNull
    public final Group payrollGroup;

    @NonNull
    public final ImageView payrollIcon;

    @NonNull
    public final TextView payrollText;

    @NonNull
    public final Group paystubGroup;

    @NonNull
    public final TextView paystubText;

    @NonNull
    public final ImageView paystubTextIcon;

    private PayrollBottomSheetBinding(@NonNull ConstraintLayout root,
            @NonNull ImageButton bottomSheetDismiss, @NonNull View divider,
            @NonNull Group payrollGroup, @NonNull ImageView payrollIcon,
            @NonNull TextView payrollText, @NonNull Group paystubGroup,
            @NonNull TextView paystubText, @NonNull ImageView paystubTextIcon) {
        this.root = root;
        this.bottomSheetDismiss = bottomSheetDismiss;
        this.divider = divider;
        this.payrollGroup = payrollGroup;
        this.payrollIcon = payrollIcon;
        this.payrollText = payrollText;
        this.paystubGroup = paystubGroup;
        this.paystubText = paystubText;
        this.paystubTextIcon = paystubTextIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each of the eight lookups can end bind. When several views are absent, only the earliest in
     * this order appears in the message; for example, if both payroll_icon and paystub_text are
     * missing, the message names payroll_icon.
     */
    @NonNull
    public static PayrollBottomSheetBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.bottom_sheet_dismiss;
            ImageButton bottomSheetDismiss = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetDismiss == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.payroll_group;
            Group payrollGroup = ViewBindings.findChildViewById(rootView, id);
            if (payrollGroup == null) {
                break missingId;
            }

            id = R.id.payroll_icon;
            ImageView payrollIcon = ViewBindings.findChildViewById(rootView, id);
            if (payrollIcon == null) {
                break missingId;
            }

            id = R.id.payroll_text;
            TextView payrollText = ViewBindings.findChildViewById(rootView, id);
            if (payrollText == null) {
                break missingId;
            }

            id = R.id.paystub_group;
            Group paystubGroup = ViewBindings.findChildViewById(rootView, id);
            if (paystubGroup == null) {
                break missingId;
            }

            id = R.id.paystub_text;
            TextView paystubText = ViewBindings.findChildViewById(rootView, id);
            if (paystubText == null) {
                break missingId;
            }

            id = R.id.paystub_text_icon;
            ImageView paystubTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (paystubTextIcon == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new PayrollBottomSheetBinding((ConstraintLayout) rootView, bottomSheetDismiss,
                    divider, payrollGroup, payrollIcon, payrollText, paystubGroup, paystubText,
                    paystubTextIcon);
        }
        // getResourceName yields the package:type/entry form, so the message shows which layout id
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
