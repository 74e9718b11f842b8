/*
 * Binds a dropdown row with an indent view and a label under a LinearLayout root; inflate builds
 * custom_form_spinner_item, using the parent only for layout params, and bind resolves the
 * children in order, indent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one dropdown row of a form choice field: its indent and its label (layout
 * custom_form_spinner_item).
 */
public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indentView;

  @NonNull
  public final TextView label;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull View indentView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.indentView = indentView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_form_spinner_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends either failed lookup to one error path; id is updated before each
    // lookup, so a missing label after a found indent yields a message naming R.id.label.
    missingId: {
      id = R.id.indentView;
      // indentView is typed as plain View, so any view class with this id is accepted.
      View indentView = ViewBindings.findChildViewById(rootView, id);
      if (indentView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SpinnerItemBinding((LinearLayout) rootView, indentView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
