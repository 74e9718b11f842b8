/*
 * Binds the views of a toolbar row so callers reach its title, buttons and inner layout through
 * typed fields instead of repeated lookups. The static bind method is the only way to create an
 * instance. It looks up eight required children of an existing root in a fixed order and stops at
 * the first one that is absent, throwing with that view's resource name. Otherwise it wraps them
 * all, together with the root cast to TableRow, in an object that holds only final references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AmortToolbarBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same TableRow object as the public row field, since bind
     * passes rootView for both.
     */
    private final TableRow root;

    public final TextView doneButtonRight;

    public final ImageButton exitButton;

    public final ImageButton goBackButton;

    public final ImageButton graphButton;

    public final ImageButton optionsButton;

    public final TextView screenTitle;

    public final ImageButton shareAmortButton;

    public final ImageButton toolbarChatButton;

    public final TableRow row;

    public final RelativeLayout topBarLayout;

    private AmortToolbarBinding(
            TableRow root,
            TextView doneButtonRight,
            ImageButton exitButton,
            ImageButton goBackButton,
            ImageButton graphButton,
            ImageButton optionsButton,
            TextView screenTitle,
            ImageButton shareAmortButton,
            ImageButton toolbarChatButton,
            TableRow row,
            RelativeLayout topBarLayout) {
        this.root = root;
        this.doneButtonRight = doneButtonRight;
        this.exitButton = exitButton;
        this.goBackButton = goBackButton;
        this.graphButton = graphButton;
        this.optionsButton = optionsButton;
        this.screenTitle = screenTitle;
        this.shareAmortButton = shareAmortButton;
        this.toolbarChatButton = toolbarChatButton;
        this.row = row;
        this.topBarLayout = topBarLayout;
    }

    public TableRow getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must be a TableRow that contains every id looked up below; nothing is
     * inflated here, only existing views are wrapped.
     */
    public static AmortToolbarBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight past the return, with id still
        // holding the id that just failed, so the message names the first missing view.
        missingId: {
            id = R.id.done_btn_right;
            // findChildViewById gives null when no matching view is found, which triggers the
            // break; a view with this id of another class throws ClassCastException at this typed
            // assignment instead.
            TextView doneButtonRight = ViewBindings.findChildViewById(rootView, id);
            if (doneButtonRight == null) {
                break missingId;
            }

            id = R.id.exit_btn_right;
            ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.goBackButton;
            ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
            if (goBackButton == null) {
                break missingId;
            }

            id = R.id.graph_btn;
            ImageButton graphButton = ViewBindings.findChildViewById(rootView, id);
            if (graphButton == null) {
                break missingId;
            }

            id = R.id.options_btn;
            ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }

            id = R.id.screenTitle;
            TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
            if (screenTitle == null) {
                break missingId;
            }

            id = R.id.share_amort_btn;
            ImageButton shareAmortButton = ViewBindings.findChildViewById(rootView, id);
            if (shareAmortButton == null) {
                break missingId;
            }

            id = R.id.toolbar_chat;
            ImageButton toolbarChatButton = ViewBindings.findChildViewById(rootView, id);
            if (toolbarChatButton == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a TableRow; it runs before
            // the last lookup, so a wrong root type is reported ahead of a missing top_bar_layout.
            TableRow row = (TableRow) rootView;

            id = R.id.top_bar_layout;
            RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            return new AmortToolbarBinding(
                    (TableRow) rootView,
                    doneButtonRight,
                    exitButton,
                    goBackButton,
                    graphButton,
                    optionsButton,
                    screenTitle,
                    shareAmortButton,
                    toolbarChatButton,
                    row,
                    topBarLayout);
        }
        // Example: if exit_btn_right is absent, id equals R.id.exit_btn_right here, and the
        // message ends with that id's resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
