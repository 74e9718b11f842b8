/*
 * Binds one dropdown row under a ConstraintLayout: a chevron image, a divider, and group and
 * message texts. bind finds the four children in order and throws with the resource name of the
 * first one missing. It casts the root only after all four are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropdownChevron;

  @NonNull
  public final View dropdownDivider;

  @NonNull
  public final TextView dropdownGroup;

  @NonNull
  public final TextView dropdownMessage;

  private DropdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropdownChevron, @NonNull View dropdownDivider,
      @NonNull TextView dropdownGroup, @NonNull TextView dropdownMessage) {
    this.rootView = rootView;
    this.dropdownChevron = dropdownChevron;
    this.dropdownDivider = dropdownDivider;
    this.dropdownGroup = dropdownGroup;
    this.dropdownMessage = dropdownMessage;
  }

  /**
   * Returns the ConstraintLayout root as a narrower type than ViewBinding.getRoot declares.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropdown_chevron;
      ImageView dropdownChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownChevron == null) {
        break missingId;
      }

      id = R.id.dropdown_divider;
      // The divider stays an uncast View, so any view type with this ID is accepted.
      View dropdownDivider = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDivider == null) {
        break missingId;
      }

      id = R.id.dropdown_group;
      TextView dropdownGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownGroup == null) {
        break missingId;
      }

      id = R.id.dropdown_message;
      TextView dropdownMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownMessage == null) {
        break missingId;
      }

      return new DropdownItemBinding((ConstraintLayout) rootView, dropdownChevron, dropdownDivider,
          dropdownGroup, dropdownMessage);
    }
    // Only reached by a break, and id names the failed lookup. For example, it holds
    // dropdown_group when the chevron and divider were found but the group text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
