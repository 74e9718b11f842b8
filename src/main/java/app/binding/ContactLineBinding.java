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
 * Binding for the contact_line layout as ContactLineViewHolder reads it: the name line (title),
 * the email line and the photo. The layout's ids are the ones ExpertViewHolder looks up on the
 * same layout (nameView, emailView, imgView).
 */
public final class ContactLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView image;

  private ContactLineBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView email, @NonNull ImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.email = email;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContactLineBinding.bind(root);
  }

  @NonNull
  public static ContactLineBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.nameView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ContactLineBinding((LinearLayout) rootView, title, email, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
