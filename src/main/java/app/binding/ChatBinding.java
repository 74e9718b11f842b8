/*
 * Holds typed references to the chat screen's views, rooted at an SNDrawerLayout, including a
 * nested binding for an included top toolbar. inflate builds the view tree from the chat_activity
 * layout with no parent and hands it to bind. bind resolves sixteen required ids in a fixed order
 * and binds the toolbar include through TopToolbarBinding. It then either returns an instance with
 * every field set or throws naming the first view it could not find, so no partly filled instance
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatBinding implements ViewBinding {

    /**
     * Same object as drawerLayout; both come from casting rootView in bind.
     */
    private final com.ralmetia.core.views.SNDrawerLayout rootLayout;

    public final ImageView addChatUser;

    public final FrameLayout addFabsHere;

    public final FrameLayout addFragmentHere;

    public final androidx.compose.ui.platform.ComposeView bottomBarInclude;

    public final ImageView chatDropdownIcon;

    public final LinearLayout chatDropdownLayout;

    public final TextView chatDropdownText;

    public final LinearLayout chatHeader;

    public final FrameLayout chatToolbarLayout;

    public final EditText contactEntry;

    public final LinearLayout contactEntryLayout;

    public final com.ralmetia.core.views.SNDrawerLayout drawerLayout;

    public final FlexboxLayout flexbox;

    public final LinearLayout fragmentContainerLayout;

    public final FrameLayout progressLayout;

    /**
     * Nested binding for the views inside the included toolbar layout, created by
     * TopToolbarBinding.bind on the include's root view.
     */
    public final TopToolbarBinding topToolbar;

    public final RecyclerView userList;

    private ChatBinding(
            com.ralmetia.core.views.SNDrawerLayout rootLayout,
            ImageView addChatUser,
            FrameLayout addFabsHere,
            FrameLayout addFragmentHere,
            androidx.compose.ui.platform.ComposeView bottomBarInclude,
            ImageView chatDropdownIcon,
            LinearLayout chatDropdownLayout,
            TextView chatDropdownText,
            LinearLayout chatHeader,
            FrameLayout chatToolbarLayout,
            EditText contactEntry,
            LinearLayout contactEntryLayout,
            com.ralmetia.core.views.SNDrawerLayout drawerLayout,
            FlexboxLayout flexbox,
            LinearLayout fragmentContainerLayout,
            FrameLayout progressLayout,
            TopToolbarBinding topToolbar,
            RecyclerView userList) {
        this.rootLayout = rootLayout;
        this.addChatUser = addChatUser;
        this.addFabsHere = addFabsHere;
        this.addFragmentHere = addFragmentHere;
        this.bottomBarInclude = bottomBarInclude;
        this.chatDropdownIcon = chatDropdownIcon;
        this.chatDropdownLayout = chatDropdownLayout;
        this.chatDropdownText = chatDropdownText;
        this.chatHeader = chatHeader;
        this.chatToolbarLayout = chatToolbarLayout;
        this.contactEntry = contactEntry;
        this.contactEntryLayout = contactEntryLayout;
        this.drawerLayout = drawerLayout;
        this.flexbox = flexbox;
        this.fragmentContainerLayout = fragmentContainerLayout;
        this.progressLayout = progressLayout;
        this.topToolbar = topToolbar;
        this.userList = userList;
    }

    @Override
    public com.ralmetia.core.views.SNDrawerLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and false, so the inflated root is attached nowhere and the layout_
     * attributes of the XML root are not resolved against a parent; the caller must place the
     * returned root itself, for example as activity content.
     */
    public static ChatBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.chat_activity, null, false));
    }

    /**
     * Precondition: rootView is an SNDrawerLayout holding all the ids checked below; the order of
     * checks decides which id is reported when several are absent.
     */
    public static ChatBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id set to the view that
        // failed and the code after the block can name it.
        missingId: {
            id = R.id.add_chat_user;
            ImageView addChatUser = ViewBindings.findChildViewById(rootView, id);
            if (addChatUser == null) {
                break missingId;
            }

            id = R.id.add_fabs_here;
            FrameLayout addFabsHere = ViewBindings.findChildViewById(rootView, id);
            if (addFabsHere == null) {
                break missingId;
            }

            id = R.id.add_fragment_here;
            FrameLayout addFragmentHere = ViewBindings.findChildViewById(rootView, id);
            if (addFragmentHere == null) {
                break missingId;
            }

            id = R.id.bottom_bar_include;
            androidx.compose.ui.platform.ComposeView bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarInclude == null) {
                break missingId;
            }

            id = R.id.chat_dropdown_icon;
            ImageView chatDropdownIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatDropdownIcon == null) {
                break missingId;
            }

            id = R.id.chat_dropdown_layout;
            LinearLayout chatDropdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatDropdownLayout == null) {
                break missingId;
            }

            id = R.id.chat_dropdown_text;
            TextView chatDropdownText = ViewBindings.findChildViewById(rootView, id);
            if (chatDropdownText == null) {
                break missingId;
            }

            id = R.id.chat_header;
            LinearLayout chatHeader = ViewBindings.findChildViewById(rootView, id);
            if (chatHeader == null) {
                break missingId;
            }

            id = R.id.chat_toolbar_layout;
            FrameLayout chatToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatToolbarLayout == null) {
                break missingId;
            }

            id = R.id.contact_entry;
            EditText contactEntry = ViewBindings.findChildViewById(rootView, id);
            if (contactEntry == null) {
                break missingId;
            }

            id = R.id.contact_entry_layout;
            LinearLayout contactEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactEntryLayout == null) {
                break missingId;
            }

            // This cast throws ClassCastException when rootView is not an SNDrawerLayout; it sits
            // among the lookups, so missing ids checked earlier, such as add_chat_user, are
            // reported before a wrong root type.
            com.ralmetia.core.views.SNDrawerLayout drawerLayout = (com.ralmetia.core.views.SNDrawerLayout) rootView;

            id = R.id.flexbox;
            FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
            if (flexbox == null) {
                break missingId;
            }

            id = R.id.fragment_container_layout;
            LinearLayout fragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerLayout == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.top_toolbar_include;
            // Looked up as a plain View because only its presence is checked here; the typed
            // children under it are resolved by the nested bind call below.
            View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarInclude == null) {
                break missingId;
            }
            // Runs only after the include was found; anything this call throws is not caught by
            // the labelled block and reaches the caller unchanged.
            TopToolbarBinding topToolbar = TopToolbarBinding.bind(topToolbarInclude);

            id = R.id.user_list;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            // The cast repeats the one made for drawerLayout, so getRoot() and drawerLayout return
            // the same instance.
            return new ChatBinding(
                    (com.ralmetia.core.views.SNDrawerLayout) rootView,
                    addChatUser,
                    addFabsHere,
                    addFragmentHere,
                    bottomBarInclude,
                    chatDropdownIcon,
                    chatDropdownLayout,
                    chatDropdownText,
                    chatHeader,
                    chatToolbarLayout,
                    contactEntry,
                    contactEntryLayout,
                    drawerLayout,
                    flexbox,
                    fragmentContainerLayout,
                    progressLayout,
                    topToolbar,
                    userList);
        }
        // Example: with every view present except progress_layout, id equals R.id.progress_layout
        // here, getResourceName yields its package:id/progress_layout form, and the exception
        // message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
