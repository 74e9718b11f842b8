/*
 * Binds an already-inflated chat message view tree and exposes fourteen child views as typed final
 * fields. Only bind is offered, so callers inflate the layout themselves and pass in its root.
 * bind looks up each child in a fixed order, then either returns a binding whose fields are all
 * non-null or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ChatMessageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAttachmentsHere;

  @NonNull
  public final TextView chatDate;

  @NonNull
  public final TextView deliveryStatus;

  /**
   * The three ellipsisDot fields are distinct TextViews, bound to ellipsis_dot_1, ellipsis_dot_2
   * and ellipsis_dot_3 respectively.
   */
  @NonNull
  public final TextView ellipsisDot1;

  @NonNull
  public final TextView ellipsisDot2;

  @NonNull
  public final TextView ellipsisDot3;

  @NonNull
  public final ImageView failedMessageIcon;

  @NonNull
  public final TextView receivedMessage;

  @NonNull
  public final TextView receivedMessageName;

  @NonNull
  public final TextView sentMessage;

  /**
   * Typed as android.widget.Space; the found view is assigned to this type, so a view of another
   * class under start_of_message_group fails with ClassCastException during bind.
   */
  @NonNull
  public final Space startOfMessageGroup;

  @NonNull
  public final TextView systemMessage;

  @NonNull
  public final LinearLayout systemMessageLayout;

  @NonNull
  public final LinearLayout typingIndicator;

  private ChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAttachmentsHere, @NonNull TextView chatDate,
      @NonNull TextView deliveryStatus, @NonNull TextView ellipsisDot1,
      @NonNull TextView ellipsisDot2, @NonNull TextView ellipsisDot3,
      @NonNull ImageView failedMessageIcon, @NonNull TextView receivedMessage,
      @NonNull TextView receivedMessageName, @NonNull TextView sentMessage,
      @NonNull Space startOfMessageGroup, @NonNull TextView systemMessage,
      @NonNull LinearLayout systemMessageLayout, @NonNull LinearLayout typingIndicator) {
    this.rootView = rootView;
    this.addAttachmentsHere = addAttachmentsHere;
    this.chatDate = chatDate;
    this.deliveryStatus = deliveryStatus;
    this.ellipsisDot1 = ellipsisDot1;
    this.ellipsisDot2 = ellipsisDot2;
    this.ellipsisDot3 = ellipsisDot3;
    this.failedMessageIcon = failedMessageIcon;
    this.receivedMessage = receivedMessage;
    this.receivedMessageName = receivedMessageName;
    this.sentMessage = sentMessage;
    this.startOfMessageGroup = startOfMessageGroup;
    this.systemMessage = systemMessage;
    this.systemMessageLayout = systemMessageLayout;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already-inflated root; nothing is inflated or attached here, and the root's type is
   * not checked until the final cast.
   */
  @NonNull
  public static ChatMessageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The fourteen lookups follow this order: a layout with every view except chat_date and
      // sent_message makes the block exit at chat_date, the earlier of the two.
      id = R.id.add_attachments_here;
      LinearLayout addAttachmentsHere = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentsHere == null) {
        break missingId;
      }

      id = R.id.chat_date;
      TextView chatDate = ViewBindings.findChildViewById(rootView, id);
      if (chatDate == null) {
        break missingId;
      }

      id = R.id.delivery_status;
      TextView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
        break missingId;
      }

      id = R.id.ellipsis_dot_1;
      TextView ellipsisDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisDot1 == null) {
        break missingId;
      }

      id = R.id.ellipsis_dot_2;
      TextView ellipsisDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisDot2 == null) {
        break missingId;
      }

      id = R.id.ellipsis_dot_3;
      TextView ellipsisDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisDot3 == null) {
        break missingId;
      }

      id = R.id.failed_message_icon;
      ImageView failedMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedMessageIcon == null) {
        break missingId;
      }

      id = R.id.received_message;
      TextView receivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (receivedMessage == null) {
        break missingId;
      }

      id = R.id.received_message_name;
      TextView receivedMessageName = ViewBindings.findChildViewById(rootView, id);
      if (receivedMessageName == null) {
        break missingId;
      }

      id = R.id.sent_message;
      TextView sentMessage = ViewBindings.findChildViewById(rootView, id);
      if (sentMessage == null) {
        break missingId;
      }

      id = R.id.start_of_message_group;
      Space startOfMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (startOfMessageGroup == null) {
        break missingId;
      }

      id = R.id.system_message;
      TextView systemMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemMessage == null) {
        break missingId;
      }

      id = R.id.system_message_layout;
      LinearLayout systemMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageLayout == null) {
        break missingId;
      }

      id = R.id.typing_indicator;
      LinearLayout typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all the children have been found.
      return new ChatMessageBinding((LinearLayout) rootView, addAttachmentsHere, chatDate,
          deliveryStatus, ellipsisDot1, ellipsisDot2, ellipsisDot3, failedMessageIcon,
          receivedMessage, receivedMessageName, sentMessage, startOfMessageGroup, systemMessage,
          systemMessageLayout, typingIndicator);
    }
    // getResourceName turns the stored id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a null return, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
