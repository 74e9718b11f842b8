/*
 * Binds one info row from the info_item layout: a ConstraintLayout holding an icon, a title and a
 * detail text. Both inflate overloads create the row and pass its root to bind. bind finds the
 * three children or throws a NullPointerException naming the first id not found.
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

public final class InfoItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoDetail;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoTitle;

  private InfoItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView infoDetail,
      @NonNull ImageView infoIcon, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.infoDetail = infoDetail;
    this.infoIcon = infoIcon;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added by hand below, so bind gets
    // the row's own root and not the parent.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return InfoItemBinding2.bind(root);
  }

  @NonNull
  public static InfoItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is left detached, ready to be added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Checked in the order detail, icon, title; if the detail and title are both missing, only
      // info_detail is reported.
      id = R.id.info_detail;
      TextView infoDetail = ViewBindings.findChildViewById(rootView, id);
      if (infoDetail == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children exist.
      return new InfoItemBinding2((ConstraintLayout) rootView, infoDetail, infoIcon, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
