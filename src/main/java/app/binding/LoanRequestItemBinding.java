/*
 * Binds one request row, all under a ConstraintLayout: a label, owner and status text, two
 * acceptance status texts, two text actions and a divider. bind resolves the eight children in a
 * fixed order and constructs the binding only when each one is present. The first missing child
 * ends the search with a NullPointerException naming its id. The root is cast to ConstraintLayout
 * partway through and stored both as root and as the public layout field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sdk.pendo.io.R;

public final class LoanRequestItemBinding implements ViewBinding {
    /**
     * Held as a plain View; no subtype is assumed for the divider.
     */
    @NonNull
    public final View actionDivider;

    @NonNull
    public final TextView borrowerAcceptedStatus;

    /**
     * The same object as root, exposed publicly.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView coborrowerAcceptedStatus;

    @NonNull
    public final TextView completeAction;

    @NonNull
    public final TextView requestLabel;

    @NonNull
    public final TextView requestOwner;

    @NonNull
    public final TextView requestStatus;

    @NonNull
    public final TextView viewDocAction;

    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    private LoanRequestItemBinding(@NonNull ConstraintLayout root, @NonNull View actionDivider,
            @NonNull TextView borrowerAcceptedStatus, @NonNull ConstraintLayout layout,
            @NonNull TextView coborrowerAcceptedStatus, @NonNull TextView completeAction,
            @NonNull TextView requestLabel, @NonNull TextView requestOwner,
            @NonNull TextView requestStatus, @NonNull TextView viewDocAction) {
        this.root = root;
        this.actionDivider = actionDivider;
        this.borrowerAcceptedStatus = borrowerAcceptedStatus;
        this.layout = layout;
        this.coborrowerAcceptedStatus = coborrowerAcceptedStatus;
        this.completeAction = completeAction;
        this.requestLabel = requestLabel;
        this.requestOwner = requestOwner;
        this.requestStatus = requestStatus;
        this.viewDocAction = viewDocAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoanRequestItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the lookups decides which id is reported when several are missing. With
            // both action_divider and request_status absent, the message names action_divider,
            // because its check runs first.
            id = R.id.action_divider;
            View actionDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionDivider == null) {
                break missingId;
            }
            id = com.ralmetia.loans.client.AppResources.R.id.borrower_accepted_status;
            // Each generic lookup casts on assignment. A view with this id that is not a TextView
            // throws ClassCastException rather than reaching the missing-id path.
            TextView borrowerAcceptedStatus = ViewBindings.findChildViewById(rootView, id);
            if (borrowerAcceptedStatus == null) {
                break missingId;
            }
            // Cast between lookups, so a wrong root type throws ClassCastException once the first
            // two lookups have passed.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = com.ralmetia.loans.client.AppResources.R.id.coborrower_accepted_status;
            TextView coborrowerAcceptedStatus = ViewBindings.findChildViewById(rootView, id);
            if (coborrowerAcceptedStatus == null) {
                break missingId;
            }
            id = com.ralmetia.loans.client.AppResources.R.id.complete_action;
            TextView completeAction = ViewBindings.findChildViewById(rootView, id);
            if (completeAction == null) {
                break missingId;
            }
            id = com.ralmetia.loans.client.AppResources.R.id.request_label;
            TextView requestLabel = ViewBindings.findChildViewById(rootView, id);
            if (requestLabel == null) {
                break missingId;
            }
            id = com.ralmetia.loans.client.AppResources.R.id.request_owner;
            TextView requestOwner = ViewBindings.findChildViewById(rootView, id);
            if (requestOwner == null) {
                break missingId;
            }
            id = com.ralmetia.loans.client.AppResources.R.id.request_status;
            TextView requestStatus = ViewBindings.findChildViewById(rootView, id);
            if (requestStatus == null) {
                break missingId;
            }
            id = com.ralmetia.loans.client.AppResources.R.id.view_doc_action;
            TextView viewDocAction = ViewBindings.findChildViewById(rootView, id);
            if (viewDocAction == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeeded; layout is passed as both root and
            // layout.
            return new LoanRequestItemBinding(layout, actionDivider, borrowerAcceptedStatus, layout, coborrowerAcceptedStatus, completeAction, requestLabel, requestOwner, requestStatus, viewDocAction);
        }
        // getResourceName turns the int id back into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
