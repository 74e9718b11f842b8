/*
 * Holds typed references to four views found under a LinearLayout root, so callers get them
 * without their own lookups. The static bind method searches the given root for each ID in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name. Only
 * when all four are present does it cast the root and call the private constructor, so every field
 * of a built instance is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class CallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView call;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageTitle;

  private CallMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull TextView call, @NonNull View divider, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.body = body;
    this.call = call;
    this.divider = divider;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the ID that just failed.
    missingId: {
      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.call_message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Unlike the other three lookups, this ID is taken from another package's R class rather
      // than the app's resources package.
      id = sdk.pendo.io.R.id.text;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      return new CallMessageBinding((LinearLayout) rootView, body, call, divider, messageTitle);
    }
    // For example, if call_divider is absent, id still equals R.id.call_divider, and
    // getResourceName returns its full name ending in id/call_divider for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
