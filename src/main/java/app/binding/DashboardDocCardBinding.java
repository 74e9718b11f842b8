/*
 * Binds a dashboard document card whose root is a FrameLayout: inflate creates the layout and
 * passes its root to bind, which checks six child views in a fixed order and builds the binding
 * from them. Only the three-argument inflate exists here, so callers pass a parent, which may be
 * null, and the attach flag themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A document card on the borrower dashboard: icon, title, status, and its upload progress or success mark.
 */
public final class DashboardDocCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ImageView successIcon;

  private DashboardDocCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardLayout, @NonNull ImageView docIcon, @NonNull TextView titleText, @NonNull TextView statusText, @NonNull ProgressBar progressIndicator, @NonNull ImageView successIcon) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.docIcon = docIcon;
    this.titleText = titleText;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardDocCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching is done separately so the
    // FrameLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dashboard_doc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDocCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; on a failed lookup the break skips the constructor and the
    // exception below names this id. Example: with doc_icon and status_text both absent, the
    // search stops at doc_icon and that name is reported.
    int id;
    missingId: {
      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.doc_icon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new DashboardDocCardBinding((FrameLayout) rootView, cardLayout, docIcon, titleText, statusText, progressIndicator, successIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
