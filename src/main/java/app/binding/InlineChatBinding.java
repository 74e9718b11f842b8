/*
 * Inflates inline_chat, a LinearLayout root holding a close ImageView, a RecyclerView and a Space,
 * and keeps them as final fields. Only the three-argument inflate exists, so callers choose the
 * parent and whether to attach. It inflates unattached, adds the root when asked, then passes it
 * to bind. bind finds each child by id in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the inline_chat layout.
 */
public final class InlineChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView inlineChatClose;

    @NonNull
    public final RecyclerView inlineChatRecyclerview;

    /**
     * Found by R.id.status_bar_space and required like the others, so its absence makes bind fail.
     */
    @NonNull
    public final Space statusBarSpace;

    private InlineChatBinding(@NonNull LinearLayout root, @NonNull ImageView inlineChatClose,
            @NonNull RecyclerView inlineChatRecyclerview, @NonNull Space statusBarSpace) {
        this.root = root;
        this.inlineChatClose = inlineChatClose;
        this.inlineChatRecyclerview = inlineChatRecyclerview;
        this.statusBarSpace = statusBarSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InlineChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because addView is called on
        // parent.
        final View root = inflater.inflate(R.layout.inline_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InlineChatBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.inline_chat_close;
            ImageView inlineChatClose = ViewBindings.findChildViewById(rootView, id);
            if (inlineChatClose == null) {
                break missingId;
            }

            id = R.id.inline_chat_recyclerview;
            RecyclerView inlineChatRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (inlineChatRecyclerview == null) {
                break missingId;
            }

            // This view is checked last, so it is reported missing only when both the close view
            // and the RecyclerView were found.
            id = R.id.status_bar_space;
            Space statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new InlineChatBinding((LinearLayout) rootView, inlineChatClose,
                    inlineChatRecyclerview, statusBarSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
