/*
 * Binds an inflated chat-list layout, whose root is a LinearLayout, to typed references for its
 * add button, list, scroll container, empty-state views and swipe-refresh container. Callers pass
 * an already inflated root to the static bind method. bind looks up each child by resource id in a
 * fixed order, and hands them all to the private constructor only when every one has been found.
 * The first lookup that returns null ends the search, and the id it was probing is reported in the
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addConversationButton;

  /**
   * Same object as rootView; it is set by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final NestedScrollView chatNestedScrollView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ChatListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addConversationButton, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView chatList, @NonNull NestedScrollView chatNestedScrollView,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyStateText,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addConversationButton = addConversationButton;
    this.rootLayout = rootLayout;
    this.chatList = chatList;
    this.chatNestedScrollView = chatNestedScrollView;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.add_conversation;
      ImageView addConversationButton = ViewBindings.findChildViewById(rootView, id);
      if (addConversationButton == null) {
        break missingId;
      }

      // The root itself is the rootLayout view, so it is taken by a cast. A root that is not a
      // LinearLayout fails here with a ClassCastException, which can happen only after
      // add_conversation has been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_nested_scrollview;
      NestedScrollView chatNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chatNestedScrollView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast again to fill the rootView
      // field.
      return new ChatListBinding((LinearLayout) rootView, addConversationButton, rootLayout,
          chatList, chatNestedScrollView, emptyState, emptyStateText, swipeContainer);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. For example, if
    // chat_list is absent, the message ends with the resource name of chat_list in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
