/*
 * Binds the share flow contact selection fragment layout: a ConstraintLayout root with an included
 * search bar and a RecyclerView of partners. inflate builds the root detached and may add it to
 * parent. bind then finds the search include, wraps it in a SearchBarBinding2 and finds the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnifiedShareSelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchBarBinding2 partnerSearch;

  @NonNull
  public final RecyclerView partnersList;

  private UnifiedShareSelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarBinding2 partnerSearch, @NonNull RecyclerView partnersList) {
    this.rootView = rootView;
    this.partnerSearch = partnerSearch;
    this.partnersList = partnersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the fragment root as the returned view even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.unified_share_flow_select_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareSelectContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.share_flow_partner_search;
      View partnerSearch = ViewBindings.findChildViewById(rootView, id);
      if (partnerSearch == null) {
        break missingId;
      }
      // The search bar include becomes its own binding, reached through partnerSearch, and it is
      // created before the list lookup, so this call has already run when that lookup fails.
      SearchBarBinding2 binding_partnerSearch = SearchBarBinding2.bind(partnerSearch);

      id = R.id.share_flow_partners_list;
      RecyclerView partnersList = ViewBindings.findChildViewById(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

      return new UnifiedShareSelectContactBinding((ConstraintLayout) rootView, binding_partnerSearch,
          partnersList);
    }
    // id holds share_flow_partner_search or share_flow_partners_list here, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
