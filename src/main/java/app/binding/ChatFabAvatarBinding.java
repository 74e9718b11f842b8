/*
 * Holds typed references to the views of an avatar cluster rooted in a LinearLayout: a
 * FrameLayout, three SNUIAvatar views and an ImageView. Instances come only from bind, which takes
 * a view tree the caller has already inflated, so any attaching to a parent happens outside this
 * class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class ChatFabAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatFabAvatarMultiple;

  @NonNull
  public final SNUIAvatar chatFabAvatarMultiple1;

  @NonNull
  public final SNUIAvatar chatFabAvatarMultiple2;

  @NonNull
  public final SNUIAvatar chatFabAvatarSingle;

  @NonNull
  public final ImageView plusButton;

  /**
   * The constructor is private, so every instance passes through bind, and its five non-null
   * fields are set only after all lookups have succeeded.
   */
  private ChatFabAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFabAvatarMultiple,
      @NonNull SNUIAvatar chatFabAvatarMultiple1, @NonNull SNUIAvatar chatFabAvatarMultiple2,
      @NonNull SNUIAvatar chatFabAvatarSingle, @NonNull ImageView plusButton) {
    this.rootView = rootView;
    this.chatFabAvatarMultiple = chatFabAvatarMultiple;
    this.chatFabAvatarMultiple1 = chatFabAvatarMultiple1;
    this.chatFabAvatarMultiple2 = chatFabAvatarMultiple2;
    this.chatFabAvatarSingle = chatFabAvatarSingle;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFabAvatarBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any lookup that returns null breaks out with id still set to that
    // lookup, which skips the return; reaching the end means all five views were found. The
    // lookups run in a fixed order, so only the first missing view is reported. For example, if
    // both chat_fab_avatar_multiple_1 and chat_fab_avatar_multiple_2 are absent, the message names
    // chat_fab_avatar_multiple_1.
    missingId: {
      id = R.id.chat_fab_avatar_multiple;
      FrameLayout chatFabAvatarMultiple = ViewBindings.findChildViewById(rootView, id);
      if (chatFabAvatarMultiple == null) {
        break missingId;
      }

      id = R.id.chat_fab_avatar_multiple_1;
      SNUIAvatar chatFabAvatarMultiple1 = ViewBindings.findChildViewById(rootView, id);
      if (chatFabAvatarMultiple1 == null) {
        break missingId;
      }

      id = R.id.chat_fab_avatar_multiple_2;
      SNUIAvatar chatFabAvatarMultiple2 = ViewBindings.findChildViewById(rootView, id);
      if (chatFabAvatarMultiple2 == null) {
        break missingId;
      }

      id = R.id.chat_fab_avatar_single;
      SNUIAvatar chatFabAvatarSingle = ViewBindings.findChildViewById(rootView, id);
      if (chatFabAvatarSingle == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ChatFabAvatarBinding((LinearLayout) rootView, chatFabAvatarMultiple,
          chatFabAvatarMultiple1, chatFabAvatarMultiple2, chatFabAvatarSingle, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
