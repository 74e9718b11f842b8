/*
 * Binds a profile header layout with a LinearLayout root to its avatar, name and subtext views.
 * The inflate overload with no parent delegates to the three-argument form. That form inflates
 * R.layout.home_profile_view and hands the view to bind. bind resolves the three children in order
 * and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class HomeProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SNUIAvatar, so the view at profile_avatar must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final SNUIAvatar avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtext;

  private HomeProfileBinding(@NonNull LinearLayout rootView, @NonNull SNUIAvatar avatar,
      @NonNull TextView name, @NonNull TextView subtext) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the returned view as the profile root. When
    // attaching is requested, addView does it afterward.
    View root = inflater.inflate(R.layout.home_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_avatar;
      SNUIAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new HomeProfileBinding((LinearLayout) rootView, avatar, name, subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
