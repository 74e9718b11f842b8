/*
 * Binds a chat creation screen whose LinearLayout root holds a RecyclerView list, a
 * MessageEntryView for typing and a SwipeRefreshLayout. bind first takes the root as the
 * container, then requires all three children by id. It throws a NullPointerException naming the
 * first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.chat.views.MessageEntryView;
import com.ralmetia.loans.client.AppResources.R;

public final class ChatCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView chatCreationList;

  @NonNull
  public final MessageEntryView messageEntry;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ChatCreationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView chatCreationList, @NonNull MessageEntryView messageEntry,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.container = container;
    this.chatCreationList = chatCreationList;
    this.messageEntry = messageEntry;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCreationBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The cast comes before any break, which also keeps id definitely assigned at every break
      // below. A root that is not a LinearLayout fails here with ClassCastException, before any
      // child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.chat_creation_list;
      RecyclerView chatCreationList = ViewBindings.findChildViewById(rootView, id);
      if (chatCreationList == null) {
        break missingId;
      }

      id = R.id.message_entry;
      MessageEntryView messageEntry = ViewBindings.findChildViewById(rootView, id);
      if (messageEntry == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ChatCreationBinding((LinearLayout) rootView, container, chatCreationList,
          messageEntry, swipeContainer);
    }
    // Reached only through a break, so id holds one of the three child ids, never an unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
