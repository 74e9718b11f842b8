/*
 * Binds a CardView that holds an avatar and two text lines, a name and a subtitle. bind looks them
 * up in that order and throws a NullPointerException naming the first missing id. Otherwise it
 * casts the root to CardView and builds the binding, which never changes after creation.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final SNUIAvatar avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView subtitle;

    /**
     * Private; getRoot returns it typed as CardView.
     */
    @NonNull
    private final CardView root;

    private ProfileCardBinding(@NonNull CardView root, @NonNull SNUIAvatar avatar,
            @NonNull TextView name, @NonNull TextView subtitle) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // The id is updated before each lookup, so the error path reports exactly the one that
        // failed.
        missingId: {
            id = R.id.profile_avatar;
            // The generic lookup casts to SNUIAvatar on assignment, so a view with this id of
            // another type throws ClassCastException instead of the missing-id error.
            SNUIAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.profile_card_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.profile_card_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's top view is not a CardView.
            return new ProfileCardBinding((CardView) rootView, avatar, name, subtitle);
        }
        // Example: if only profile_card_subtitle is absent, the first two checks pass and id holds
        // R.id.profile_card_subtitle when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
