/*
 * Binds a contact row's views under a LinearLayout root: a checkbox, a container, name and email
 * texts, and a status label. There is no inflate method, so the row must already be inflated
 * before bind is called. A missing child ends in a NullPointerException naming that child's ID.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sdk.pendo.io.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView statusLabel;

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout contactContainer, @NonNull TextView contactEmail,
      @NonNull TextView contactName, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contactContainer = contactContainer;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
    this.statusLabel = statusLabel;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order, and the first that returns null breaks out with id set to that
    // view's ID.
    missingId: {
      // The checkbox ID comes from the R class imported at the top, while the following IDs name
      // the app resource class in full. Both are plain ints, so the lookup and the error path
      // treat them the same way.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.ralmetia.loans.client.AppResources.R.id.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = com.ralmetia.loans.client.AppResources.R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = com.ralmetia.loans.client.AppResources.R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = com.ralmetia.loans.client.AppResources.R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root must be a LinearLayout, or the
      // cast throws.
      return new ContactItemBinding((LinearLayout) rootView, checkbox, contactContainer,
          contactEmail, contactName, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
