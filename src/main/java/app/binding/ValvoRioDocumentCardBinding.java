/*
 * Binds a document card whose root is a CardView, exposing an action icon, a document icon and its
 * background, title and subtitle texts, a horizontal progress bar and a success bar view. inflate
 * builds the view from the document_portal_document_card layout, attaches it if asked, and calls
 * bind. bind looks up each child in a fixed order and throws naming the first missing ID. The card
 * field is not a lookup: it is the root itself, so card and getRoot() return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ValvoRioDocumentCardBinding implements ViewBinding {
    private final CardView rootView;

    public final ImageView documentActionIcon;

    /**
     * Not found by ID. bind assigns the root CardView here, so card == getRoot(), and changes made
     * through either field affect the same view.
     */
    public final CardView card;

    public final ImageView documentIcon;

    public final ImageView documentIconBackground;

    public final TextView documentSubtitle;

    public final TextView documentTitle;

    /**
     * A standard ProgressBar; the binding sets no range or progress on it.
     */
    public final ProgressBar progressBarHorizontal;

    /**
     * Typed as plain View, so any view class under success_bar is accepted.
     */
    public final View successBar;

    private ValvoRioDocumentCardBinding(
            CardView rootView,
            ImageView documentActionIcon,
            CardView card,
            ImageView documentIcon,
            ImageView documentIconBackground,
            TextView documentSubtitle,
            TextView documentTitle,
            ProgressBar progressBarHorizontal,
            View successBar) {
        this.rootView = rootView;
        this.documentActionIcon = documentActionIcon;
        this.card = card;
        this.documentIcon = documentIcon;
        this.documentIconBackground = documentIconBackground;
        this.documentSubtitle = documentSubtitle;
        this.documentTitle = documentTitle;
        this.progressBarHorizontal = progressBarHorizontal;
        this.successBar = successBar;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Every field except card comes from a lookup that can take the break. card comes from a cast
     * instead: if the root is not a CardView, that cast throws ClassCastException right after the
     * first lookup, before any other ID is checked. For example, with document_action_icon present
     * and document_title absent, the message names document_title.
     */
    public static ValvoRioDocumentCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.document_action_icon;
            ImageView documentActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentActionIcon == null) {
                break missingId;
            }

            // The root view itself is the card
            CardView card = (CardView) rootView;

            id = R.id.document_icon;
            ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentIcon == null) {
                break missingId;
            }

            id = R.id.document_icon_background;
            ImageView documentIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (documentIconBackground == null) {
                break missingId;
            }

            id = R.id.document_subtitle;
            TextView documentSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (documentSubtitle == null) {
                break missingId;
            }

            id = R.id.document_title;
            TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
            if (documentTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar_horizontal;
            ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (progressBarHorizontal == null) {
                break missingId;
            }

            id = R.id.success_bar;
            View successBar = ViewBindings.findChildViewById(rootView, id);
            if (successBar == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and again through card, so both
            // constructor slots hold the same CardView.
            return new ValvoRioDocumentCardBinding((CardView) rootView,
                    documentActionIcon,
                    card,
                    documentIcon,
                    documentIconBackground,
                    documentSubtitle,
                    documentTitle,
                    progressBarHorizontal,
                    successBar);
        }
        // getResourceName builds the package:type/entry name of the ID that failed, taken from id
        // as it stood at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ValvoRioDocumentCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false so the returned view is the card itself. attachToParent true needs
        // a non-null parent for addView, and bind then runs on the already attached root.
        View root = inflater.inflate(R.layout.document_portal_document_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
