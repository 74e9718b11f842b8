/*
 * Binds the settings layout's root LinearLayout to its share-link TextView, SNUICheckbox and badge
 * View. Both inflate paths end in bind, which looks each child up by id in a fixed order and
 * builds the binding only when all three exist. Otherwise it throws a NullPointerException that
 * names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralmetia.snui.widget.SNUICheckbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of unified_share_flow_settings_fragment.xml: UnifiedShareFlowSettingsFragment: the share link, the contacts permission and its badge.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView shareLinkText;
  @NonNull public final SNUICheckbox contactsPermissionCheckbox;
  @NonNull public final View permissionsBadge;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView shareLinkText, @NonNull SNUICheckbox contactsPermissionCheckbox, @NonNull View permissionsBadge) {
    this.rootView = rootView;
    this.shareLinkText = shareLinkText;
    this.contactsPermissionCheckbox = contactsPermissionCheckbox;
    this.permissionsBadge = permissionsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root rather than parent, and parent only
    // supplies layout params. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly below.
    View root = inflater.inflate(R.layout.unified_share_flow_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view.
    // For example, with the checkbox absent, id still holds
    // share_settings_contacts_permission_checkbox and the badge is never searched.
    missingId: {
      id = R.id.share_settings_share_link_text;
      TextView shareLinkText = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkText == null) {
        break missingId;
      }
      id = R.id.share_settings_contacts_permission_checkbox;
      SNUICheckbox contactsPermissionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactsPermissionCheckbox == null) {
        break missingId;
      }
      id = R.id.share_settings_permissions_badge;
      View permissionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBadge == null) {
        break missingId;
      }
      // The root cast runs only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentSettingsBinding((LinearLayout) rootView, shareLinkText, contactsPermissionCheckbox, permissionsBadge);
    }
    // getResourceName renders the numeric id as its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
