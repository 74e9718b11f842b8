/*
 * Binds a RelativeLayout bar holding two required images, one for going back and one for starting
 * over. bind checks backButton, then startOver, and throws naming the first id it cannot find. The
 * RelativeLayout cast happens only after both lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartOverBarBinding implements ViewBinding {

    private final RelativeLayout root;

    public final ImageView backButton;

    public final ImageView startOverButton;

    private StartOverBarBinding(
            RelativeLayout root, ImageView backButton, ImageView startOverButton) {
        this.root = root;
        this.backButton = backButton;
        this.startOverButton = startOverButton;
    }
    @Override
    public RelativeLayout getRoot() {
        return root;
    }


    public static StartOverBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The field startOverButton comes from the id startOver; if both ids are missing, only
            // backButton is reported.
            id = R.id.startOver;
            ImageView startOverButton = ViewBindings.findChildViewById(rootView, id);
            if (startOverButton == null) {
                break missingId;
            }

            return new StartOverBarBinding((RelativeLayout) rootView, backButton, startOverButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
