/*
 * Binds the quick actions card from the activity_feed_quick_actions_card layout: a dropdown
 * container, a main text view, and three included sub-layouts, each wrapped in its own FileType
 * binding. inflate builds the tree and delegates to bind. bind finds each child by ID and, for the
 * three includes, passes the found view to FileType.bind. A missing ID anywhere in that sequence
 * throws before construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class QuickActionsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dropdown;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final FileType pricing;

  @NonNull
  public final FileType share;

  @NonNull
  public final FileType toggle;

  private QuickActionsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dropdown, @NonNull TextView mainText, @NonNull FileType pricing,
      @NonNull FileType share, @NonNull FileType toggle) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.mainText = mainText;
    this.pricing = pricing;
    this.share = share;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching through addView only when asked means bind
    // always receives the card's own root; the alternative would return the parent.
    View root = inflater.inflate(R.layout.activity_feed_quick_actions_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quick_links_dropdown;
      LinearLayout dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.quick_links_main;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.quick_links_pricing;
      // Found as a plain View and then handed to FileType.bind; only the resulting nested binding
      // is stored in the field.
      View pricing = ViewBindings.findChildViewById(rootView, id);
      if (pricing == null) {
        break missingId;
      }
      // FileType.bind runs right after its view is found. Any exception it throws propagates from
      // here, and the share and toggle lookups never run.
      FileType binding_pricing = FileType.bind(pricing);

      id = R.id.quick_links_share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      FileType binding_share = FileType.bind(share);

      id = R.id.quick_links_toggle;
      View toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      FileType binding_toggle = FileType.bind(toggle);

      return new QuickActionsCardBinding((ConstraintLayout) rootView, dropdown, mainText,
          binding_pricing, binding_share, binding_toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
