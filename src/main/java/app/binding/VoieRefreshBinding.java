/*
 * Binds a LinearLayout screen with a title text and a return Button. bind requires
 * refreshing_title and then voie_refresh_return_button, throwing with the first missing id's
 * resource name. It casts the root to LinearLayout only after both lookups pass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoieRefreshBinding implements ViewBinding {

    private final LinearLayout root;

    public final TextView refreshingTitle;

    public final Button returnButton;

    private VoieRefreshBinding(
            LinearLayout root, TextView refreshingTitle, Button returnButton) {
        this.root = root;
        this.refreshingTitle = refreshingTitle;
        this.returnButton = returnButton;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }


    public static VoieRefreshBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.refreshing_title;
            TextView refreshingTitle = ViewBindings.findChildViewById(rootView, id);
            if (refreshingTitle == null) {
                break missingId;
            }

            id = R.id.voie_refresh_return_button;
            // Typed as Button, so a view with this id of another class throws ClassCastException
            // here rather than reaching the missing-id message.
            Button returnButton = ViewBindings.findChildViewById(rootView, id);
            if (returnButton == null) {
                break missingId;
            }

            return new VoieRefreshBinding((LinearLayout) rootView, refreshingTitle, returnButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
