/*
 * Gives typed access to a card rooted at a CardView, holding a title and a LinearLayout container.
 * bind requires both children, checking the container first, and throws naming whichever id is
 * missing first. There is no inflate here, so the card view must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DuSpecialCodesBinding implements ViewBinding {

    private final androidx.cardview.widget.CardView root;

    public final LinearLayout specialCodesRows;

    public final TextView specialCodesTitle;

    private DuSpecialCodesBinding(
            androidx.cardview.widget.CardView root,
            LinearLayout specialCodesRows,
            TextView specialCodesTitle) {
        this.root = root;
        this.specialCodesRows = specialCodesRows;
        this.specialCodesTitle = specialCodesTitle;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return root;
    }

    /**
     * If both ids are absent, only du_special_codes_rows is reported, because the first failed
     * lookup breaks out before the second runs.
     */
    public static DuSpecialCodesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.du_special_codes_rows;
            LinearLayout specialCodesRows = ViewBindings.findChildViewById(rootView, id);
            if (specialCodesRows == null) {
                break missingId;
            }

            id = R.id.du_special_codes_title;
            TextView specialCodesTitle = ViewBindings.findChildViewById(rootView, id);
            if (specialCodesTitle == null) {
                break missingId;
            }

            // The CardView cast comes after both lookups, so missing children are reported before
            // a wrong root type.
            return new DuSpecialCodesBinding((androidx.cardview.widget.CardView) rootView, specialCodesRows,
                    specialCodesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
