/*
 * Binds a CardView-rooted task item to its delete and edit buttons, an accent view and a title.
 * bind resolves the four children in order and fails on the first missing id. inflate creates the
 * layout, optionally adds it to a parent and then runs the same bind. Both paths therefore yield
 * either a fully populated binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class DocRequestTaskItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final View propertyCardAccent;

  @NonNull
  public final TextView taskCardTitle;

  private DocRequestTaskItemBinding(@NonNull CardView rootView, @NonNull ImageView deleteButton,
      @NonNull ImageView editButton, @NonNull View propertyCardAccent,
      @NonNull TextView taskCardTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.propertyCardAccent = propertyCardAccent;
    this.taskCardTitle = taskCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocRequestTaskItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.property_card_accent;
      // Kept as a plain View, so a view of any class with this id is accepted.
      View propertyCardAccent = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardAccent == null) {
        break missingId;
      }

      id = R.id.task_card_title;
      TextView taskCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCardTitle == null) {
        break missingId;
      }

      return new DocRequestTaskItemBinding((CardView) rootView, deleteButton, editButton,
          propertyCardAccent, taskCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocRequestTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters for
    // the root, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.doc_request_task_item, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent even though
    // parent is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
