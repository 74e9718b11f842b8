/*
 * Holds typed references to the views of the borrower context picker layout: a LinearLayout list
 * container and a toolbar that gets its own nested binding. Callers can inflate the layout through
 * inflate, which then runs bind, or pass an already inflated root straight to bind. Both routes
 * end in the single private constructor, and only bind calls it, so every instance has all three
 * references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorrowerContextPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextList;

  @NonNull
  public final TopToolbarBinding2 topToolbar;

  private BorrowerContextPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextList, @NonNull TopToolbarBinding2 topToolbar) {
    this.rootView = rootView;
    this.contextList = contextList;
    this.topToolbar = topToolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerContextPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowerContextPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns this layout's
    // own root rather than parent, and parent only supplies layout parameters. When attachToParent
    // is true the root is added on the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.borrower_context_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerContextPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the last ID tried.
    // For example, if the list is found but the toolbar is not, id is left at top_toolbar and the
    // message below names it.
    missingId: {
      id = R.id.borrower_context_list;
      LinearLayout contextList = ViewBindings.findChildViewById(rootView, id);
      if (contextList == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to the nested binding's bind instead of being stored as a plain
      // View, so callers reach its children through topToolbar.
      TopToolbarBinding2 binding_topToolbar = TopToolbarBinding2.bind(topToolbar);

      return new BorrowerContextPickerBinding((LinearLayout) rootView, contextList,
          binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
