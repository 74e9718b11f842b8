/*
 * Binds a card layout whose CardView root contains a TextView and an ImageView; the card itself is
 * exposed both through getRoot and as cardView. Only bind is offered, and it throws naming the
 * first of tap_to_view or thumbnail that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class TapToViewCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tapToView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CardView cardView;

  private TapToViewCardBinding(@NonNull CardView rootView, @NonNull TextView tapToView,
      @NonNull ImageView thumbnail, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.tapToView = tapToView;
    this.thumbnail = thumbnail;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TapToViewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tap_to_view;
      TextView tapToView = ViewBindings.findChildViewById(rootView, id);
      if (tapToView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The card is the root, so it is cast instead of searched for. The cast runs only after both
      // children are found, so a non-CardView root with those children fails with
      // ClassCastException instead of the missing-id message.
      CardView cardView = (CardView) rootView;

      return new TapToViewCardBinding((CardView) rootView, tapToView, thumbnail, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
