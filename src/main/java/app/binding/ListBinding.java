/*
 * Binds a CardView root to the LinearLayout with id du_generic_list_items. bind casts the root, so
 * a root that is not a CardView fails with ClassCastException before any search; the constructor
 * then resolves the child through find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/** Binding of du_generic_list_card.xml: a card holding the rows of a findings table. */
public final class ListBinding implements ViewBinding {
  @NonNull private final CardView rootView;
  @NonNull public final LinearLayout itemsContainer;

  private ListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
    this.itemsContainer = (LinearLayout) find(rootView, R.id.du_generic_list_items);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    // A missing child throws a NullPointerException whose message carries the id's resource name
    // from getResourceName.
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
  public static ListBinding bind(@NonNull View rootView) {
    return new ListBinding((CardView) rootView);
  }
}
