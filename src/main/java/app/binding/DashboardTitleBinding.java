/*
 * Binds the dashboard title layout, exposing its two TextViews as typed fields under a
 * ConstraintLayout root. The one-argument inflate delegates with no parent and no attachment, and
 * the three-argument one inflates and optionally attaches. Both end in bind, which throws with the
 * name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class DashboardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final TextView titleMain;

  private DashboardTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleCount,
      @NonNull TextView titleMain) {
    this.rootView = rootView;
    this.titleCount = titleCount;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView lets the parent supply layout parameters while
    // the caller chooses attachment; attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.dashboard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTitleBinding bind(@NonNull View rootView) {
    int id;
    // title_count is looked up before title_main, so if both are missing the exception names
    // title_count.
    missingId: {
      id = R.id.title_count;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      return new DashboardTitleBinding((ConstraintLayout) rootView, titleCount, titleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
