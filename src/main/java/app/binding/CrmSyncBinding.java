/*
 * Binds a LinearLayout-rooted sync panel to typed references: a progress bar, a refresh image, a
 * clickable frame, date and label text, and an icon. bind probes six child ids in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names it. The
 * private constructor is called only when every lookup succeeds. The root is cast to LinearLayout
 * only at that last step, so a root of another type passes all the lookups before failing with a
 * ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

public final class CrmSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNProgressBar crmProgress;

  @NonNull
  public final ImageView crmRefreshImage;

  @NonNull
  public final FrameLayout crmSyncButton;

  @NonNull
  public final TextView crmSyncDate;

  @NonNull
  public final ImageView crmSyncIcon;

  @NonNull
  public final TextView crmSyncLabel;

  private CrmSyncBinding(@NonNull LinearLayout rootView, @NonNull SNProgressBar crmProgress,
      @NonNull ImageView crmRefreshImage, @NonNull FrameLayout crmSyncButton,
      @NonNull TextView crmSyncDate, @NonNull ImageView crmSyncIcon,
      @NonNull TextView crmSyncLabel) {
    this.rootView = rootView;
    this.crmProgress = crmProgress;
    this.crmRefreshImage = crmRefreshImage;
    this.crmSyncButton = crmSyncButton;
    this.crmSyncDate = crmSyncDate;
    this.crmSyncIcon = crmSyncIcon;
    this.crmSyncLabel = crmSyncLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmSyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.crm_progress;
      // findChildViewById is generic, so the view is cast to the declared type at this assignment.
      // A view with this id but a different class throws ClassCastException rather than being
      // reported as missing.
      SNProgressBar crmProgress = ViewBindings.findChildViewById(rootView, id);
      if (crmProgress == null) {
        break missingId;
      }

      id = R.id.crm_refresh_image;
      ImageView crmRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (crmRefreshImage == null) {
        break missingId;
      }

      id = R.id.crm_sync_button;
      FrameLayout crmSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncButton == null) {
        break missingId;
      }

      id = R.id.crm_sync_date;
      TextView crmSyncDate = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncDate == null) {
        break missingId;
      }

      id = R.id.crm_sync_icon;
      ImageView crmSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncIcon == null) {
        break missingId;
      }

      id = R.id.crm_sync_label;
      TextView crmSyncLabel = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncLabel == null) {
        break missingId;
      }

      return new CrmSyncBinding((LinearLayout) rootView, crmProgress, crmRefreshImage,
          crmSyncButton, crmSyncDate, crmSyncIcon, crmSyncLabel);
    }
    // Because id is reassigned before each lookup, it names exactly the view that broke out. With
    // crm_sync_date absent, the first three views were found and crm_sync_date is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
