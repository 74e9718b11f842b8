/*
 * Binds a share view under a ConstraintLayout root: a send button, a circular button for adding a
 * link, a title text and a LinearLayout container for links. bind resolves them in constructor
 * order, send button first, and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id. linkContainer is held as a LinearLayout, so
 * callers can add or remove child views in it directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUICircularButton;

public final class ShareFlowBinding2 implements ViewBinding {
    @NonNull
    public final SNUICircularButton addLinkButton;

    @NonNull
    public final TextView customLinkTitle;

    @NonNull
    public final LinearLayout linkContainer;

    @NonNull
    public final Button sendButton;

    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The parameters start with sendButton, unlike the field order, which starts with
     * addLinkButton. bind passes its arguments in this parameter order.
     */
    private ShareFlowBinding2(@NonNull ConstraintLayout root, @NonNull Button sendButton,
            @NonNull SNUICircularButton addLinkButton, @NonNull TextView customLinkTitle,
            @NonNull LinearLayout linkContainer) {
        this.root = root;
        this.sendButton = sendButton;
        this.addLinkButton = addLinkButton;
        this.customLinkTitle = customLinkTitle;
        this.linkContainer = linkContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareFlowBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in constructor-parameter order, so a missing send_button is reported
            // before any other missing id.
            id = R.id.send_button;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.share_flow_add_link;
            // The generic lookup casts to SNUICircularButton on assignment, so a view of another
            // type throws ClassCastException instead of taking the missing-id path.
            SNUICircularButton addLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (addLinkButton == null) {
                break missingId;
            }
            id = R.id.share_flow_custom_link_title;
            TextView customLinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (customLinkTitle == null) {
                break missingId;
            }
            id = R.id.share_flow_link_container;
            LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
            if (linkContainer == null) {
                break missingId;
            }
            // Reached only after all four lookups succeeded; the root cast is the only check on
            // the top view's type.
            return new ShareFlowBinding2((ConstraintLayout) rootView, sendButton, addLinkButton, customLinkTitle, linkContainer);
        }
        // Example: if share_flow_custom_link_title and share_flow_link_container are both absent,
        // id holds R.id.share_flow_custom_link_title, and that is the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
