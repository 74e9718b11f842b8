/*
 * Wraps a view that is itself a TextView, with no child lookups, so getRoot() is the only
 * accessor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class PlainTextViewBinding implements ViewBinding {
    private final TextView rootView;

    private PlainTextViewBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * A null argument throws NullPointerException with the message "rootView", and a non-TextView
     * throws ClassCastException at the cast.
     */
    public static PlainTextViewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new PlainTextViewBinding((TextView) rootView);
    }

}
