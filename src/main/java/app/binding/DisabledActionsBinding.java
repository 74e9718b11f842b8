/*
 * Binds a ConstraintLayout that shows a message text with two circular action buttons, one for
 * scanning and one for uploading a document. bind checks the message first, then the scan button,
 * then the upload button. It throws a NullPointerException naming the first absent id, and only
 * when all three exist does it cast the root and build the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUICircularButton;

public final class DisabledActionsBinding implements ViewBinding {
    @NonNull
    public final TextView disabledMessage;

    @NonNull
    public final SNUICircularButton scanDocAction;

    @NonNull
    public final SNUICircularButton uploadDocAction;

    /**
     * Private; read it through getRoot, which returns the ConstraintLayout type rather than a
     * plain View.
     */
    @NonNull
    private final ConstraintLayout root;

    private DisabledActionsBinding(@NonNull ConstraintLayout root,
            @NonNull TextView disabledMessage, @NonNull SNUICircularButton scanDocAction,
            @NonNull SNUICircularButton uploadDocAction) {
        this.root = root;
        this.disabledMessage = disabledMessage;
        this.scanDocAction = scanDocAction;
        this.uploadDocAction = uploadDocAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DisabledActionsBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id names the lookup that failed, because it is assigned before each
        // search.
        missingId: {
            id = R.id.disabled_message;
            TextView disabledMessage = ViewBindings.findChildViewById(rootView, id);
            if (disabledMessage == null) {
                break missingId;
            }
            id = R.id.scan_doc_action;
            // findChildViewById is generic, so the cast to SNUICircularButton happens on
            // assignment. A view with this id of another type throws ClassCastException instead of
            // taking the missing-id path.
            SNUICircularButton scanDocAction = ViewBindings.findChildViewById(rootView, id);
            if (scanDocAction == null) {
                break missingId;
            }
            id = R.id.upload_doc_action;
            SNUICircularButton uploadDocAction = ViewBindings.findChildViewById(rootView, id);
            if (uploadDocAction == null) {
                break missingId;
            }
            // The root cast is the only check that the top view is a ConstraintLayout.
            return new DisabledActionsBinding((ConstraintLayout) rootView, disabledMessage, scanDocAction, uploadDocAction);
        }
        // Example: a layout with disabled_message and scan_doc_action but no upload_doc_action
        // leaves id at R.id.upload_doc_action, so the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
