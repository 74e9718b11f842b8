/*
 * Binds a recipient selection screen: a LinearLayout root with a select-all CheckBox, two header
 * texts, a RecyclerView for the recipient list and a send button. bind finds each of the five
 * children by ID in a fixed order. If all are present it returns the binding, otherwise it throws
 * naming the first missing ID. The binding only holds references; it sets no adapter, listener or
 * state on the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class RecipientSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkAll;

    public final TextView contactHeader;

    /**
     * Stored as found. This class gives the RecyclerView no layout manager or adapter.
     */
    public final RecyclerView recipientList;

    public final Button sendRequestButton;

    public final TextView statusHeader;

    private RecipientSelectionBinding(
            LinearLayout rootView,
            CheckBox checkAll,
            TextView contactHeader,
            RecyclerView recipientList,
            Button sendRequestButton,
            TextView statusHeader) {
        this.rootView = rootView;
        this.checkAll = checkAll;
        this.contactHeader = contactHeader;
        this.recipientList = recipientList;
        this.sendRequestButton = sendRequestButton;
        this.statusHeader = statusHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is overwritten before each lookup, so when a lookup returns null the break carries that
     * lookup's ID. For example, a layout missing only send_request_button fails with that name
     * even though status_header is checked later. The root must be a LinearLayout, checked by the
     * cast at the return.
     */
    public static RecipientSelectionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.check_all;
            CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
            if (checkAll == null) {
                break missingId;
            }

            id = R.id.contact_header;
            TextView contactHeader = ViewBindings.findChildViewById(rootView, id);
            if (contactHeader == null) {
                break missingId;
            }

            id = R.id.recipient_list;
            RecyclerView recipientList = ViewBindings.findChildViewById(rootView, id);
            if (recipientList == null) {
                break missingId;
            }

            id = R.id.send_request_button;
            Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
            if (sendRequestButton == null) {
                break missingId;
            }

            id = R.id.status_header;
            TextView statusHeader = ViewBindings.findChildViewById(rootView, id);
            if (statusHeader == null) {
                break missingId;
            }

            return new RecipientSelectionBinding((LinearLayout) rootView, checkAll, contactHeader,
                    recipientList, sendRequestButton, statusHeader);
        }
        // Reached only by a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
