/*
 * Wraps an already inflated view whose root is a LinearLayout, pulling out an avatar, a text view
 * and a title view by id. There is no inflate method, so the caller must build the view tree and
 * pass its root to bind. bind either returns a binding holding all three children or throws a
 * NullPointerException naming the first id it did not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

/**
 * A class representing the bindings for a chat creation entry with avatar, text and title.
 */
public final class ChatCreationItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SNUIAvatar chatCreationAvatar;

    @NonNull
    public final TextView chatCreationText;

    @NonNull
    public final TextView titleAndEmail;

    private ChatCreationItemBinding(@NonNull LinearLayout root,
            @NonNull SNUIAvatar chatCreationAvatar, @NonNull TextView chatCreationText,
            @NonNull TextView titleAndEmail) {
        this.root = root;
        this.chatCreationAvatar = chatCreationAvatar;
        this.chatCreationText = chatCreationText;
        this.titleAndEmail = titleAndEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in field order (avatar, text, title), so when several views are missing the
     * message names the avatar.
     */
    @NonNull
    public static ChatCreationItemBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.chat_creation_avatar;
            SNUIAvatar chatCreationAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatCreationAvatar == null) {
                break missingId;
            }

            id = R.id.chat_creation_text;
            TextView chatCreationText = ViewBindings.findChildViewById(rootView, id);
            if (chatCreationText == null) {
                break missingId;
            }

            id = R.id.title_and_email;
            TextView titleAndEmail = ViewBindings.findChildViewById(rootView, id);
            if (titleAndEmail == null) {
                break missingId;
            }

            // rootView itself must be a LinearLayout, or this cast throws ClassCastException after
            // all three lookups have passed.
            return new ChatCreationItemBinding((LinearLayout) rootView, chatCreationAvatar,
                    chatCreationText, titleAndEmail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
