/*
 * Turns the share bottom sheet's layout into typed fields. bind looks up the title and the two
 * circular buttons by id under the given root, then wraps them together with the root, which must
 * be a LinearLayout. The lookup stops at the first child it cannot find and throws, naming that
 * child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUICircularButton;

/**
 * Binding of unified_share_flow_bottom_sheet.xml, UnifiedShareFlowBottomSheet's dialog: its title
 * and the email and text buttons.
 */
public final class UnifiedShareFlowBottomSheetBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final SNUICircularButton email;
  @NonNull public final SNUICircularButton textButton;

  private UnifiedShareFlowBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull SNUICircularButton email, @NonNull SNUICircularButton textButton) {
    this.rootView = rootView;
    this.title = title;
    this.email = email;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with id holding the first view that was not found; the constructor
    // runs only when all three views are present.
    missingId: {
      id = R.id.share_sheet_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.share_sheet_email_button;
      SNUICircularButton email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.share_sheet_text_button;
      SNUICircularButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new UnifiedShareFlowBottomSheetBinding((LinearLayout) rootView, title, email, textButton);
    }
    // getResourceName returns the full package:type/entry form, so a missing title gives a message
    // ending in id/share_sheet_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
