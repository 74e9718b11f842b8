/*
 * Holds typed references for a contact-sharing screen. These cover a contact list with a
 * SwipeRefreshLayout, an empty-state view with icon and load-contacts button, and a loading card
 * with progress bar and text. They also cover a recent-contacts section with its own list, header
 * and app bar, plus add-contact and share buttons. inflate builds share_contact_list_fragment
 * against an optional parent and delegates to bind, which checks fourteen ids in a fixed order and
 * either returns an instance with all fields set or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareContactListBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final TextView addContactButton;

    public final RecyclerView contactList;

    /**
     * SwipeRefreshLayout wrapper; its refresh listener and spinner state are controlled through
     * this field.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout contactListContainer;

    public final LinearLayout contactListEmptyView;

    public final ImageView emptyStateIcon;

    public final TextView loadPhoneContactsButton;

    public final CardView loadingIndicator;

    public final com.ralmetia.core.views.SNProgressBar loadingProgressBar;

    public final TextView loadingText;

    public final TextView recentContactHeader;

    public final com.google.android.material.appbar.AppBarLayout recentContactsAppBar;

    public final androidx.constraintlayout.widget.ConstraintLayout recentContactsContainer;

    public final RecyclerView recentContactsList;

    public final com.ralmetia.snui.widget.SNUIIconButton shareAppButton;

    private ShareContactListBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            TextView addContactButton,
            RecyclerView contactList,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout contactListContainer,
            LinearLayout contactListEmptyView,
            ImageView emptyStateIcon,
            TextView loadPhoneContactsButton,
            CardView loadingIndicator,
            com.ralmetia.core.views.SNProgressBar loadingProgressBar,
            TextView loadingText,
            TextView recentContactHeader,
            com.google.android.material.appbar.AppBarLayout recentContactsAppBar,
            androidx.constraintlayout.widget.ConstraintLayout recentContactsContainer,
            RecyclerView recentContactsList,
            com.ralmetia.snui.widget.SNUIIconButton shareAppButton) {
        this.root = root;
        this.addContactButton = addContactButton;
        this.contactList = contactList;
        this.contactListContainer = contactListContainer;
        this.contactListEmptyView = contactListEmptyView;
        this.emptyStateIcon = emptyStateIcon;
        this.loadPhoneContactsButton = loadPhoneContactsButton;
        this.loadingIndicator = loadingIndicator;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingText = loadingText;
        this.recentContactHeader = recentContactHeader;
        this.recentContactsAppBar = recentContactsAppBar;
        this.recentContactsContainer = recentContactsContainer;
        this.recentContactsList = recentContactsList;
        this.shareAppButton = shareAppButton;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument form exists here; pass a null parent and false for a detached view,
     * and a non-null parent whenever attachToParent is true, since addView is called on it.
     */
    public static ShareContactListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards keeps the returned view as the layout's own
        // top view, so bind sees it rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.share_contact_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of the fourteen checks decides which id the exception names when several are
     * absent; for example, if both loading_indicator and loading_text are missing, only
     * loading_indicator is reported.
     */
    public static ShareContactListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.add_contact_button;
            TextView addContactButton = ViewBindings.findChildViewById(rootView, id);
            if (addContactButton == null) {
                break missingId;
            }

            id = R.id.contact_list;
            RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.contact_list_container;
            // Typed assignment: a view with this id that is not a SwipeRefreshLayout throws
            // ClassCastException instead of breaking out.
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout contactListContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactListContainer == null) {
                break missingId;
            }

            id = R.id.contact_list_empty_view;
            LinearLayout contactListEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (contactListEmptyView == null) {
                break missingId;
            }

            // The id is imageView even though the field is emptyStateIcon, so a failure here names
            // imageView in the exception message.
            id = R.id.imageView;
            ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateIcon == null) {
                break missingId;
            }

            id = R.id.load_phone_contacts_button;
            TextView loadPhoneContactsButton = ViewBindings.findChildViewById(rootView, id);
            if (loadPhoneContactsButton == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            CardView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            com.ralmetia.core.views.SNProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.recent_contact_header;
            TextView recentContactHeader = ViewBindings.findChildViewById(rootView, id);
            if (recentContactHeader == null) {
                break missingId;
            }

            id = R.id.recent_contacts_app_bar;
            com.google.android.material.appbar.AppBarLayout recentContactsAppBar = ViewBindings.findChildViewById(rootView, id);
            if (recentContactsAppBar == null) {
                break missingId;
            }

            id = R.id.recent_contacts_container;
            androidx.constraintlayout.widget.ConstraintLayout recentContactsContainer = ViewBindings.findChildViewById(rootView, id);
            if (recentContactsContainer == null) {
                break missingId;
            }

            id = R.id.recent_contacts_list;
            RecyclerView recentContactsList = ViewBindings.findChildViewById(rootView, id);
            if (recentContactsList == null) {
                break missingId;
            }

            id = R.id.share_app_button;
            com.ralmetia.snui.widget.SNUIIconButton shareAppButton = ViewBindings.findChildViewById(rootView, id);
            if (shareAppButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout last, after every lookup succeeded; a root of
            // another type throws ClassCastException at this point.
            return new ShareContactListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, addContactButton,
                    contactList, contactListContainer, contactListEmptyView, emptyStateIcon,
                    loadPhoneContactsButton, loadingIndicator, loadingProgressBar, loadingText,
                    recentContactHeader, recentContactsAppBar, recentContactsContainer,
                    recentContactsList, shareAppButton);
        }
        // id still holds the id that failed, because each assignment to id precedes its lookup and
        // the break skips the rest of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
