/*
 * Gives typed access to the two call buttons of the call_bottom_sheet layout. inflate creates the
 * layout under an optional parent and passes the root to bind. bind finds both buttons and builds
 * the binding, and throws with the missing id's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of call_bottom_sheet.xml, CallBottomSheet's dialog: the cell and office call buttons.
 */
public final class CallBottomSheetBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button cellButton;
  @NonNull public final Button officeButton;

  private CallBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button cellButton,
      @NonNull Button officeButton) {
    this.rootView = rootView;
    this.cellButton = cellButton;
    this.officeButton = officeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument overload exists, so callers choose the parent and attachment
    // explicitly. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.call_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so a break reports the first missing button, cell before
    // office.
    missingId: {
      id = R.id.call_cell_button;
      Button cellButton = ViewBindings.findChildViewById(rootView, id);
      if (cellButton == null) {
        break missingId;
      }
      id = R.id.call_office_button;
      Button officeButton = ViewBindings.findChildViewById(rootView, id);
      if (officeButton == null) {
        break missingId;
      }
      // The LinearLayout cast comes only after both buttons are found.
      return new CallBottomSheetBinding((LinearLayout) rootView, cellButton, officeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
