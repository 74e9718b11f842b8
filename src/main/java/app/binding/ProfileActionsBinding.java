/*
 * Binds a ConstraintLayout-rooted profile section to a divider, two text headings and two
 * list-card views. bind resolves the five children in order and reports the first missing id.
 * inflate builds the layout from its resource, attaches it by hand when asked and then runs the
 * same bind on the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.loans.client.AppResources.R;

public final class ProfileActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so this id matches any view type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ListCard socialLinkCard;

  @NonNull
  public final TextView webLinks;

  @NonNull
  public final ListCard webLinksCard;

  private ProfileActionsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView follow, @NonNull ListCard socialLinkCard, @NonNull TextView webLinks,
      @NonNull ListCard webLinksCard) {
    this.rootView = rootView;
    this.divider = divider;
    this.follow = follow;
    this.socialLinkCard = socialLinkCard;
    this.webLinks = webLinks;
    this.webLinksCard = webLinksCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.sociallink_card;
      // ListCard is a project view type, and the generic lookup casts to it at this assignment. A
      // view with the same id but another class raises ClassCastException instead of the
      // missing-view report.
      ListCard socialLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkCard == null) {
        break missingId;
      }

      // The ids mix naming styles, webLinks and weblinks_card. Each must match the layout resource
      // exactly, or its lookup returns null and is reported as missing.
      id = R.id.webLinks;
      TextView webLinks = ViewBindings.findChildViewById(rootView, id);
      if (webLinks == null) {
        break missingId;
      }

      id = R.id.weblinks_card;
      ListCard webLinksCard = ViewBindings.findChildViewById(rootView, id);
      if (webLinksCard == null) {
        break missingId;
      }

      return new ProfileActionsBinding((ConstraintLayout) rootView, divider, follow, socialLinkCard,
          webLinks, webLinksCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is required to be non-null here. It is used for layout parameters during inflation
    // and, when attachToParent is true, as the target of addView afterwards.
    View root = inflater.inflate(R.layout.profile_actions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
