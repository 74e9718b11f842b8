/*
 * Binds a CardView-rooted expandable card whose button is itself a nested layout with its own
 * binding. bind casts the root, finds the button child and binds it at once with
 * SmallButtonSecondaryBinding. It then finds the items and title containers, and any absent id
 * ends the search and is reported. Both inflate methods create the layout and pass its root to
 * bind; the shorter one uses no parent and does not attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ExpansionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView.
   */
  @NonNull
  public final CardView expansionCard;

  @NonNull
  public final SmallButtonSecondaryBinding expansionCardButton;

  @NonNull
  public final LinearLayout expansionCardItems;

  @NonNull
  public final LinearLayout expansionCardTitle;

  private ExpansionCardBinding(@NonNull CardView rootView, @NonNull CardView expansionCard,
      @NonNull SmallButtonSecondaryBinding expansionCardButton,
      @NonNull LinearLayout expansionCardItems, @NonNull LinearLayout expansionCardTitle) {
    this.rootView = rootView;
    this.expansionCard = expansionCard;
    this.expansionCardButton = expansionCardButton;
    this.expansionCardItems = expansionCardItems;
    this.expansionCardTitle = expansionCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpansionCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException ahead of every missing-id check.
      final CardView expansionCard = (CardView) rootView;
      id = R.id.expansion_card_button;
      View expansionCardButton = ViewBindings.findChildViewById(rootView, id);
      if (expansionCardButton == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught here. A button without small_button_text
      // throws an exception naming that id before expansion_card_items or expansion_card_title are
      // checked.
      final SmallButtonSecondaryBinding binding_expansionCardButton = SmallButtonSecondaryBinding.bind(expansionCardButton);

      id = R.id.expansion_card_items;
      LinearLayout expansionCardItems = ViewBindings.findChildViewById(rootView, id);
      if (expansionCardItems == null) {
        break missingId;
      }

      id = R.id.expansion_card_title;
      LinearLayout expansionCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (expansionCardTitle == null) {
        break missingId;
      }

      return new ExpansionCardBinding((CardView) rootView, expansionCard,
          binding_expansionCardButton, expansionCardItems, expansionCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpansionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expansion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpansionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent, and attachToParent
    // false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }
}
