/*
 * Binds a du_message_layout tree that the caller has already inflated; there is no inflate here,
 * only bind, which casts the root and lets the constructor resolve its views. Three views must
 * exist and fail fast through find, while the container lookup may yield null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of du_message_layout.xml: one numbered DU message with its optional badge; the message container is optional. */
public final class MessageBadgeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @Nullable public final LinearLayout messageContainer;
  @NonNull public final ImageView messageBadge;
  @NonNull public final TextView messageNumText;
  @NonNull public final TextView messageText;

  private MessageBadgeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Plain findViewById returns null when the id is absent, so callers must null-check
    // messageContainer; the three lookups below throw instead.
    this.messageContainer = rootView.findViewById(R.id.du_message_container);
    this.messageBadge = (ImageView) find(rootView, R.id.du_message_badge);
    this.messageNumText = (TextView) find(rootView, R.id.du_message_num);
    this.messageText = (TextView) find(rootView, R.id.du_message_text);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBadgeBinding bind(@NonNull View rootView) {
    return new MessageBadgeBinding((LinearLayout) rootView);
  }
}
