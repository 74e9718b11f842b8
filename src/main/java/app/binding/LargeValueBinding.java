/*
 * Binds a CardView root to a title TextView and a LinearLayout found by id inside it. bind casts
 * the root, and the constructor then resolves each child through find, which throws a
 * NullPointerException naming any id it cannot locate.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of du_credit_scores_card.xml: a card with a title above a row of large values. */
public final class LargeValueBinding implements ViewBinding {
  @NonNull private final CardView rootView;
  @NonNull public final TextView titleText;
  @NonNull public final LinearLayout valuesContainer;

  private LargeValueBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
    this.titleText = (TextView) find(rootView, R.id.du_credit_scores_title);
    this.valuesContainer = (LinearLayout) find(rootView, R.id.du_credit_scores_values);
  }

  private static View find(View rootView, int id) {
    // findViewById also checks the root itself. The title is resolved before the values container,
    // so the first missing id is the one reported.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeValueBinding bind(@NonNull View rootView) {
    return new LargeValueBinding((CardView) rootView);
  }
}
