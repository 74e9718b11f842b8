/*
 * Wraps a bare TextView as its own binding, with getRoot and textView returning the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

    private final TextView root;

    public final TextView textView;

    private SingleTextBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    /**
     * A null rootView throws NullPointerException with the message rootView; a non-TextView throws
     * ClassCastException at the cast.
     */
    public static SingleTextBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        return new SingleTextBinding(textView, textView);
    }
}
