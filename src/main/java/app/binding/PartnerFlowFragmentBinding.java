/*
 * Inflates or binds the partner flow screen: a LinearLayout holding a title, a RecyclerView list,
 * and add and continue buttons. Both inflate overloads create the view from the
 * fragment_partner_flow3 layout and hand it to bind. bind resolves the four children in order and
 * throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartnerFlowFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView buttonList;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView partnerTitle;

  private PartnerFlowFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull RecyclerView buttonList, @NonNull Button continueButton,
      @NonNull TextView partnerTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonList = buttonList;
    this.continueButton = continueButton;
    this.partnerTitle = partnerTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is created detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never told to attach, so it returns the inflated root itself, which bind can
    // cast. With attach set, inflate would return the parent instead. Any parent given is used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_partner_flow3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. With a null parent only false is valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlowFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add button is looked up first, so a layout missing several of these views reports
      // add_button_button.
      id = R.id.add_button_button;
      Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.button_list;
      RecyclerView buttonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.continue_button_page_3;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.partner_title3;
      TextView partnerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the four lookups. A root of another type throws
      // ClassCastException.
      return new PartnerFlowFragmentBinding((LinearLayout) rootView, addButton, buttonList,
          continueButton, partnerTitle);
    }
    // id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
