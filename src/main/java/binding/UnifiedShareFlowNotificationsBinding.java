/*
 * Binds the share flow notifications layout with checked lookups: bind finds a header, four toggle
 * and divider pairs, and the next button under the root, in field order, and hands them to the
 * constructor, or throws naming the first id it could not find. The constructor only stores what
 * bind found, so every field is non-null once a binding exists.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of unified_share_flow_notifications_fragment.xml: UnifiedShareFlowNotificationsFragment: its header, four notification toggles with dividers and the next button.
 */
public final class UnifiedShareFlowNotificationsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView headerText;
  @NonNull public final SwitchCompat firstToggle;
  @NonNull public final View firstDivider;
  @NonNull public final SwitchCompat secondToggle;
  @NonNull public final View secondDivider;
  @NonNull public final SwitchCompat thirdToggle;
  @NonNull public final View thirdDivider;
  @NonNull public final SwitchCompat fourthToggle;
  @NonNull public final View fourthDivider;
  @NonNull public final Button notificationsNextButton;

  /**
   * Takes views already found by bind; nothing is looked up here, so a binding cannot hold an
   * absent view.
   */
  private UnifiedShareFlowNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull SwitchCompat firstToggle, @NonNull View firstDivider, @NonNull SwitchCompat secondToggle, @NonNull View secondDivider, @NonNull SwitchCompat thirdToggle, @NonNull View thirdDivider, @NonNull SwitchCompat fourthToggle, @NonNull View fourthDivider, @NonNull Button notificationsNextButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.firstToggle = firstToggle;
    this.firstDivider = firstDivider;
    this.secondToggle = secondToggle;
    this.secondDivider = secondDivider;
    this.thirdToggle = thirdToggle;
    this.thirdDivider = thirdDivider;
    this.fourthToggle = fourthToggle;
    this.fourthDivider = fourthDivider;
    this.notificationsNextButton = notificationsNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, then goes through the same checked bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedShareFlowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the new LinearLayout root, which bind then searches;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.unified_share_flow_notifications_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // checks any view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowNotificationsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Leaving this labelled block by break is the only way to reach the throw below; a full set of
    // views returns from inside it.
    missingId: {
      id = R.id.share_notifications_header_text;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.share_notifications_first_toggle;
      SwitchCompat firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }
      id = R.id.share_notifications_first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      id = R.id.share_notifications_second_toggle;
      SwitchCompat secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }
      id = R.id.share_notifications_second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      id = R.id.share_notifications_third_toggle;
      SwitchCompat thirdToggle = ViewBindings.findChildViewById(rootView, id);
      if (thirdToggle == null) {
        break missingId;
      }
      id = R.id.share_notifications_third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }
      id = R.id.share_notifications_fourth_toggle;
      SwitchCompat fourthToggle = ViewBindings.findChildViewById(rootView, id);
      if (fourthToggle == null) {
        break missingId;
      }
      id = R.id.share_notifications_fourth_divider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }
      // Checks run in field order, so when several views are absent the error names only the
      // first; a layout lacking both the third divider and the next button reports the third
      // divider.
      id = R.id.share_notifications_notifications_next_button;
      Button notificationsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNextButton == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeeded; the cast still requires the root to be a
      // LinearLayout.
      return new UnifiedShareFlowNotificationsBinding((LinearLayout) rootView, headerText, firstToggle, firstDivider, secondToggle, secondDivider, thirdToggle, thirdDivider, fourthToggle, fourthDivider, notificationsNextButton);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // shows the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view fails binding at once with NullPointerException instead of leaving a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
