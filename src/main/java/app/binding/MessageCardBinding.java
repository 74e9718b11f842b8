/*
 * Binds a ConstraintLayout-rooted message card to four text views, an action indicator image and
 * the root layout. bind looks up the five children in order and stops at the first one that is
 * absent, naming its id in a NullPointerException. The root is cast to ConstraintLayout only after
 * all lookups succeed, once for rootLayout and once for rootView. Both fields therefore refer to
 * the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class MessageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardContextTitle;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView messageActionIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  private MessageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardContextTitle, @NonNull TextView cardDate,
      @NonNull TextView cardMessage, @NonNull TextView cardTitle,
      @NonNull ImageView messageActionIndicator, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cardContextTitle = cardContextTitle;
    this.cardDate = cardDate;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.messageActionIndicator = messageActionIndicator;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.card_context_title;
      TextView cardContextTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardContextTitle == null) {
        break missingId;
      }

      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.message_action_indicator;
      ImageView messageActionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageActionIndicator == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a child, so it comes from a cast instead of a
      // lookup. A root of another type throws ClassCastException here, after all five children
      // were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new MessageCardBinding((ConstraintLayout) rootView, cardContextTitle, cardDate,
          cardMessage, cardTitle, messageActionIndicator, rootLayout);
    }
    // For example, if card_message is absent, card_context_title and card_date were found, id
    // still holds card_message, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
