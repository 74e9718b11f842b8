/*
 * Binds a license card: a CardView root with license and state TextViews, each found by ID. The
 * inflate overloads build the view from the refreshed_license_view layout, optionally attach it to
 * a parent, and then call bind. bind throws naming the first missing child ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class RefreshedLicenseViewBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView licenseText;

    public final TextView stateText;

    private RefreshedLicenseViewBinding(
            CardView rootView,
            TextView licenseText,
            TextView stateText) {
        this.rootView = rootView;
        this.licenseText = licenseText;
        this.stateText = stateText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * license_text is checked before state_text. If both are absent, the message names
     * license_text. The root must be a CardView or the cast at the return throws.
     */
    public static RefreshedLicenseViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.license_text;
            TextView licenseText = ViewBindings.findChildViewById(rootView, id);
            if (licenseText == null) {
                break missingId;
            }

            id = R.id.state_text;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            return new RefreshedLicenseViewBinding((CardView) rootView, licenseText, stateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RefreshedLicenseViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied and the view stays unattached.
        return inflate(inflater, null, false);
    }

    public static RefreshedLicenseViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. Attaching happens only
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.refreshed_license_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
