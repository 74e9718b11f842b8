/*
 * Gives typed access to the icon, title and link views of the contact_action_item layout. Both
 * inflate overloads reach bind, which looks up each of the three children beneath the root. It
 * constructs the binding only when all three exist; otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding for the contact_action_item layout: an icon, a title and a link in a row.
 */
public final class ContactActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView link;

  private ContactActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView link) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is left to addView so the returned view
    // is this layout's root.
    View root = inflater.inflate(R.layout.contact_action_item, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return ContactActionItemBinding.bind(root);
  }

  @NonNull
  public static ContactActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.icon;
      // Only the root's descendants are searched, so the root is never matched. A root that is not
      // a ViewGroup fails at this first lookup, which reports icon.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all three views are found; another root type throws
      // ClassCastException.
      return new ContactActionItemBinding((LinearLayout) rootView, icon, title, link);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
