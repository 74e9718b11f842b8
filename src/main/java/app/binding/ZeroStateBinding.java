/*
 * Wraps the zero_state layout: a ConstraintLayout root with an ImageView and two TextViews for
 * title and subtitle. The inflate overloads build the tree and pass its root to bind. bind checks
 * the three children in order, then either returns a fully populated binding or throws, naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ZeroStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView zeroStateImage;

  @NonNull
  public final TextView zeroStateSubtitle;

  @NonNull
  public final TextView zeroStateTitle;

  private ZeroStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView zeroStateImage,
      @NonNull TextView zeroStateSubtitle, @NonNull TextView zeroStateTitle) {
    this.rootView = rootView;
    this.zeroStateImage = zeroStateImage;
    this.zeroStateSubtitle = zeroStateSubtitle;
    this.zeroStateTitle = zeroStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts; parent, if
    // any, only provides layout parameters.
    View root = inflater.inflate(R.layout.zero_state, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroStateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order is image, subtitle, title: if both subtitle and title are absent, the message
      // names zero_state_subtitle.
      id = R.id.zero_state_image;
      ImageView zeroStateImage = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateImage == null) {
        break missingId;
      }

      id = R.id.zero_state_subtitle;
      TextView zeroStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateSubtitle == null) {
        break missingId;
      }

      id = R.id.zero_state_title;
      TextView zeroStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all three lookups, so a wrong root type throws
      // ClassCastException only once the children have been found.
      return new ZeroStateBinding((ConstraintLayout) rootView, zeroStateImage, zeroStateSubtitle,
          zeroStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
