/*
 * Binds the refreshed share mockup screen, a ConstraintLayout root, to seven children: a banner
 * image, a get-started section, a ListCard, a loan button and its text, and the profile and
 * quick-links containers. The single-argument inflate passes a null parent to the three-argument
 * form. That form inflates R.layout.share_mockup_refreshed, adds the result to the parent if
 * asked, and binds it. bind finds the seven children in declaration order and either builds the
 * binding with all of them or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.loans.client.AppResources.R;

public final class ShareMockupBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyBanner;

  @NonNull
  public final LinearLayout getStarted;

  /**
   * Typed as ListCard, so the view at home_list_card must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListCard listCard;

  @NonNull
  public final Button loanButton;

  @NonNull
  public final TextView loanText;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout quickLinksContainer;

  private ShareMockupBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView companyBanner, @NonNull LinearLayout getStarted,
      @NonNull ListCard listCard, @NonNull Button loanButton, @NonNull TextView loanText,
      @NonNull LinearLayout profileContainer, @NonNull LinearLayout quickLinksContainer) {
    this.rootView = rootView;
    this.companyBanner = companyBanner;
    this.getStarted = getStarted;
    this.listCard = listCard;
    this.loanButton = loanButton;
    this.loanText = loanText;
    this.profileContainer = profileContainer;
    this.quickLinksContainer = quickLinksContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMockupBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMockupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is set to false even when attaching is wanted, so inflate returns the new root
    // instead of the parent. The parent still provides layout params, and addView does the
    // attaching.
    View root = inflater.inflate(R.layout.share_mockup_refreshed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMockupBinding2 bind(@NonNull View rootView) {
    int id;
    // Any null result jumps past the constructor to the throw below, and id then holds the ID that
    // failed.
    missingId: {
      id = R.id.home_company_banner;
      ImageView companyBanner = ViewBindings.findChildViewById(rootView, id);
      if (companyBanner == null) {
        break missingId;
      }

      id = R.id.home_get_started;
      LinearLayout getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.home_list_card;
      ListCard listCard = ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      id = R.id.home_loan_button;
      Button loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.home_loan_text;
      TextView loanText = ViewBindings.findChildViewById(rootView, id);
      if (loanText == null) {
        break missingId;
      }

      // The lookups for profile_container and quick_links_container run only after all five home_
      // views have been found.
      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.quick_links_container;
      LinearLayout quickLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickLinksContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups, so a wrong root type shows up only
      // when every child is present.
      return new ShareMockupBinding2((ConstraintLayout) rootView, companyBanner, getStarted,
          listCard, loanButton, loanText, profileContainer, quickLinksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
