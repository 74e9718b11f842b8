/*
 * Binds one search result row of the share flow: a ConstraintLayout root with an SNUIAvatar and
 * two text lines. Only the three-argument inflate exists; it inflates detached, adds the row to
 * parent only when asked, and delegates the lookups to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNUIAvatar avatar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull SNUIAvatar avatar,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that its layout params apply to the row, while attachToRoot stays false
    // so that the row root, not parent, is returned; e.g. a caller passing attachToParent false
    // gets back a row it must add itself.
    View root = inflater.inflate(R.layout.unified_share_flow_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Avatar, primary text and secondary text are required in that order, and the first missing
    // one is named in the exception.
    missingId: {
      id = R.id.search_item_image;
      SNUIAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.search_item_primary;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.search_item_secondary;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other root type throws ClassCastException at
      // this cast.
      return new SearchItemBinding((ConstraintLayout) rootView, avatar, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
