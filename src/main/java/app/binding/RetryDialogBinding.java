/*
 * Binds a LinearLayout with three text actions, cancel, remove and try again. bind looks them up
 * in that order, throws a NullPointerException naming the first missing id, and otherwise casts
 * the root and returns the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class RetryDialogBinding implements ViewBinding {
    /**
     * The actions are TextViews. Click handling is not set up in this class, so callers attach it.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView remove;

    @NonNull
    public final TextView tryAgain;

    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    private RetryDialogBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
            @NonNull TextView remove, @NonNull TextView tryAgain) {
        this.root = root;
        this.cancel = cancel;
        this.remove = remove;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RetryDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the error path reports the failing one.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.remove;
            TextView remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }
            id = R.id.try_again;
            TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's top view is not a LinearLayout.
            return new RetryDialogBinding((LinearLayout) rootView, cancel, remove, tryAgain);
        }
        // Example: if remove and try_again are both absent, the remove check fails first, so only
        // R.id.remove is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
