/*
 * Binds one chat_list_row view: the included avatar layout, wrapped in its own binding, and the
 * channel name text. inflate passes the inflated root to bind, which resolves the include, binds
 * it, then finds the name and builds the row binding. A missing required view ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binds one row of the inline chat list (layout chat_list_row): the channel's avatars in
 * chatFabInclude and its name.
 */
public final class ChatListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatFabAvatarBinding chatFabInclude;

  @NonNull
  public final TextView channelName;

  private ChatListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ChatFabAvatarBinding chatFabInclude, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.chatFabInclude = chatFabInclude;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_list_row, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_fab_include;
      // The include is found as a plain View and then handed to ChatFabAvatarBinding.bind. That
      // call runs before channel_name is checked, so anything it throws comes first.
      View chatFabInclude = ViewBindings.findChildViewById(rootView, id);
      if (chatFabInclude == null) {
        break missingId;
      }
      ChatFabAvatarBinding binding_chatFabInclude = ChatFabAvatarBinding.bind(chatFabInclude);

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step; any other root type throws ClassCastException.
      return new ChatListRowBinding((LinearLayout) rootView, binding_chatFabInclude, channelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
