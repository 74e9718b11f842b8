/*
 * Binds the pending form request bottom sheet: a close button and two text views for the task name
 * and the request status, under a LinearLayout root. inflate builds the
 * pending_custom_form_request_bottom_sheet layout and passes its root to bind. bind finds the
 * three children by id in order and throws at the first missing one, so a binding always holds all
 * three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * The pending form request sheet: its close button, the task name and the request status.
 */
public final class PendingRequestBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView requestStatus;

  /**
   * Private so that instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private PendingRequestBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView taskName, @NonNull TextView requestStatus) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.taskName = taskName;
    this.requestStatus = requestStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingRequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingRequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but attaching is left to the check below, so
    // root is always the sheet's own view.
    View root = inflater.inflate(R.layout.pending_custom_form_request_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingRequestBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup; if the close button is found but the task name is
    // not, the block exits with id set to task_name.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.request_status;
      TextView requestStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      // Reached only after the close button, task name and status lookups all return non-null.
      return new PendingRequestBottomSheetBinding((LinearLayout) rootView, closeButton, taskName, requestStatus);
    }
    // The exception message ends with the resource name of the first missing view, not its integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
