/*
 * Binds a profile information screen under a ConstraintLayout root. It holds text headings with
 * cards for about, contact export, info and licenses, plus a divider. The layout is either
 * inflated through inflate, which always passes its result to bind, or bound from an existing
 * root. bind checks ten ids in field order and throws a NullPointerException naming the first one
 * it cannot find, so only a complete set reaches the private constructor. Unlike
 * AuthenticationBinding, there is no single-argument inflate overload, so callers always pass a
 * parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding class for layout: /profile_info_fragment.xml
 */
public final class ProfileInfoBinding implements ViewBinding {
    @NonNull
    public final TextView about;

    @NonNull
    public final CardView aboutCard;

    @NonNull
    public final TextView aboutCardText;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView exportContact;

    /**
     * Three of the cards use the ListCard widget, while aboutCard is a plain CardView with its own
     * text view, aboutCardText.
     */
    @NonNull
    public final ListCard exportContactCard;

    @NonNull
    public final TextView info;

    @NonNull
    public final ListCard infoCard;

    @NonNull
    public final TextView licenses;

    @NonNull
    public final ListCard licensesCard;

    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so instances come only from bind, after every view was found.
     */
    private ProfileInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView about,
            @NonNull CardView aboutCard, @NonNull TextView aboutCardText, @NonNull View divider,
            @NonNull TextView exportContact, @NonNull ListCard exportContactCard,
            @NonNull TextView info, @NonNull ListCard infoCard, @NonNull TextView licenses,
            @NonNull ListCard licensesCard) {
        this.root = root;
        this.about = about;
        this.aboutCard = aboutCard;
        this.aboutCardText = aboutCardText;
        this.divider = divider;
        this.exportContact = exportContact;
        this.exportContactCard = exportContactCard;
        this.info = info;
        this.infoCard = infoCard;
        this.licenses = licenses;
        this.licensesCard = licensesCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileInfoBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the single throw below.
        missingId: {
            id = R.id.about;
            TextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }
            id = R.id.about_card;
            CardView aboutCard = ViewBindings.findChildViewById(rootView, id);
            if (aboutCard == null) {
                break missingId;
            }
            id = R.id.about_card_text;
            TextView aboutCardText = ViewBindings.findChildViewById(rootView, id);
            if (aboutCardText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.export_contact;
            TextView exportContact = ViewBindings.findChildViewById(rootView, id);
            if (exportContact == null) {
                break missingId;
            }
            id = R.id.export_contact_card;
            // The generic lookup casts on assignment. If the view with this id is not a ListCard,
            // this line throws ClassCastException rather than reaching the missing-id path.
            ListCard exportContactCard = ViewBindings.findChildViewById(rootView, id);
            if (exportContactCard == null) {
                break missingId;
            }
            id = sdk.pendo.io.R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = R.id.info_card;
            ListCard infoCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }
            id = R.id.licenses;
            TextView licenses = ViewBindings.findChildViewById(rootView, id);
            if (licenses == null) {
                break missingId;
            }
            id = R.id.licenses_card;
            ListCard licensesCard = ViewBindings.findChildViewById(rootView, id);
            if (licensesCard == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded. The root cast is the only check on the
            // top view's type.
            return new ProfileInfoBinding((ConstraintLayout) rootView, about, aboutCard, aboutCardText, divider, exportContact, exportContactCard, info, infoCard, licenses, licensesCard);
        }
        // Example: with the about views and the divider present but no export_contact, id holds
        // R.id.export_contact and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the inflated root itself and not the parent, while
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.profile_info_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
