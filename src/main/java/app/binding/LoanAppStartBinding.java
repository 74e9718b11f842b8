/*
 * Binds a start view made of a subtitle, a start button and an included title layout, under a
 * LinearLayout root that is also exposed as the layout field. bind finds the subtitle, casts the
 * root, then finds the button and the included title view, and wraps that view in
 * SingleTextBinding. The first id it cannot find is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class LoanAppStartBinding implements ViewBinding {
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final Button startButton;

    /**
     * A nested binding for the included title layout; reach its child views through this object.
     */
    @NonNull
    public final SingleTextBinding themedTitle;

    @NonNull
    private final LinearLayout root;

    private LoanAppStartBinding(@NonNull LinearLayout root, @NonNull TextView subtitle,
            @NonNull LinearLayout layout, @NonNull Button startButton,
            @NonNull SingleTextBinding themedTitle) {
        this.root = root;
        this.subtitle = subtitle;
        this.layout = layout;
        this.startButton = startButton;
        this.themedTitle = themedTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoanAppStartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loan_app_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // Cast after the subtitle lookup, so a root of the wrong type throws
            // ClassCastException only once the subtitle was found.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.start_loan_app_btn;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }
            id = R.id.themed_title_include;
            // Found as a plain View and null-checked before being handed to
            // SingleTextBinding.bind.
            View _themedTitle = ViewBindings.findChildViewById(rootView, id);
            if (_themedTitle == null) {
                break missingId;
            }
            SingleTextBinding themedTitle = SingleTextBinding.bind(_themedTitle);
            // layout fills both the root and the layout arguments.
            return new LoanAppStartBinding(layout, subtitle, layout, startButton, themedTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with the subtitle and button present but no themed_title_include, id holds
        // R.id.themed_title_include and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
