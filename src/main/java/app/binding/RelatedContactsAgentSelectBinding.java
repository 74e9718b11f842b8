/*
 * Binds the related-contacts selection screen. inflate builds the view tree detached from the
 * parent, and bind resolves ten views plus two included layouts by id, wrapping each include in
 * its own binding. Lookups run in a fixed order and stop at the first missing id, which is
 * reported by resource name in a NullPointerException. All references are final and set once, so a
 * binding reflects only the tree it was built from and must be rebuilt if the layout is inflated
 * again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIIconButton;

public final class RelatedContactsAgentSelectBinding implements ViewBinding {
  /**
   * The root is not looked up by id; bind casts the passed view to LinearLayout and stores it here
   * for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView relatedContactList;

  @NonNull
  public final ConstraintLayout relatedContactListContainer;

  @NonNull
  public final TextView relatedContactListEmptyText;

  @NonNull
  public final LinearLayout relatedContactListEmptyView;

  @NonNull
  public final TextView relatedContactListTitle;

  @NonNull
  public final SwipeRefreshLayout relatedContactSwipeLayout;

  @NonNull
  public final SNUIIconButton relatedContactsEmptyAddButton;

  @NonNull
  public final SNUIIconButton relatedContactsFullListAddButton;

  @NonNull
  public final LinearLayout relatedContactsFullListButtonContainer;

  @NonNull
  public final SNUIIconButton relatedContactsPartialListAddButton;

  /**
   * Holds a nested binding for the included search bar rather than a View; its root is the view
   * found under the id sn_search_view.
   */
  @NonNull
  public final SearchBarBinding2 searchView;

  /**
   * Also a nested binding, built from the view found under the id top_toolbar.
   */
  @NonNull
  public final TopToolbarBinding2 toolbar;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the tree.
   */
  private RelatedContactsAgentSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView relatedContactList,
      @NonNull ConstraintLayout relatedContactListContainer,
      @NonNull TextView relatedContactListEmptyText,
      @NonNull LinearLayout relatedContactListEmptyView,
      @NonNull TextView relatedContactListTitle,
      @NonNull SwipeRefreshLayout relatedContactSwipeLayout,
      @NonNull SNUIIconButton relatedContactsEmptyAddButton,
      @NonNull SNUIIconButton relatedContactsFullListAddButton,
      @NonNull LinearLayout relatedContactsFullListButtonContainer,
      @NonNull SNUIIconButton relatedContactsPartialListAddButton,
      @NonNull SearchBarBinding2 searchView, @NonNull TopToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.relatedContactList = relatedContactList;
    this.relatedContactListContainer = relatedContactListContainer;
    this.relatedContactListEmptyText = relatedContactListEmptyText;
    this.relatedContactListEmptyView = relatedContactListEmptyView;
    this.relatedContactListTitle = relatedContactListTitle;
    this.relatedContactSwipeLayout = relatedContactSwipeLayout;
    this.relatedContactsEmptyAddButton = relatedContactsEmptyAddButton;
    this.relatedContactsFullListAddButton = relatedContactsFullListAddButton;
    this.relatedContactsFullListButtonContainer = relatedContactsFullListButtonContainer;
    this.relatedContactsPartialListAddButton = relatedContactsPartialListAddButton;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedContactsAgentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedContactsAgentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root by hand. This
    // keeps the returned root the layout's own LinearLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.related_contacts_agent_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedContactsAgentSelectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.related_contact_list;
      RecyclerView relatedContactList = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactList == null) {
        break missingId;
      }

      id = R.id.related_contact_list_container;
      ConstraintLayout relatedContactListContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactListContainer == null) {
        break missingId;
      }

      id = R.id.related_contact_list_empty_text;
      TextView relatedContactListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactListEmptyText == null) {
        break missingId;
      }

      id = R.id.related_contact_list_empty_view;
      LinearLayout relatedContactListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactListEmptyView == null) {
        break missingId;
      }

      id = R.id.related_contact_list_title;
      TextView relatedContactListTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactListTitle == null) {
        break missingId;
      }

      id = R.id.related_contact_swipe_layout;
      SwipeRefreshLayout relatedContactSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactSwipeLayout == null) {
        break missingId;
      }

      id = R.id.related_contacts_empty_add_button;
      SNUIIconButton relatedContactsEmptyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactsEmptyAddButton == null) {
        break missingId;
      }

      id = R.id.related_contacts_full_list_add_button;
      SNUIIconButton relatedContactsFullListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactsFullListAddButton == null) {
        break missingId;
      }

      id = R.id.related_contacts_full_list_button_container;
      LinearLayout relatedContactsFullListButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactsFullListButtonContainer == null) {
        break missingId;
      }

      id = R.id.related_contacts_partial_list_add_button;
      SNUIIconButton relatedContactsPartialListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactsPartialListAddButton == null) {
        break missingId;
      }

      // The field is named searchView while the layout id is sn_search_view, so renaming either
      // side means keeping this lookup in step.
      id = R.id.sn_search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Only a null lookup triggers the break below. Anything thrown by SearchBarBinding2.bind
      // propagates as is, without the missing-id message.
      SearchBarBinding2 binding_searchView = SearchBarBinding2.bind(searchView);

      id = R.id.top_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar follows the same pattern: the include is found as a plain View, then wrapped
      // by TopToolbarBinding2.bind.
      TopToolbarBinding2 binding_toolbar = TopToolbarBinding2.bind(toolbar);

      // Reached only after all twelve lookups succeed. Argument order must match the constructor
      // exactly, because three SNUIIconButton and two TextView arguments could be swapped without
      // a compile error.
      return new RelatedContactsAgentSelectBinding((LinearLayout) rootView, relatedContactList,
          relatedContactListContainer, relatedContactListEmptyText, relatedContactListEmptyView,
          relatedContactListTitle, relatedContactSwipeLayout, relatedContactsEmptyAddButton,
          relatedContactsFullListAddButton, relatedContactsFullListButtonContainer,
          relatedContactsPartialListAddButton, binding_searchView, binding_toolbar);
    }
    // Turns the id left by the failed lookup into its resource name, so a missing toolbar include
    // gives a message ending in id/top_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
