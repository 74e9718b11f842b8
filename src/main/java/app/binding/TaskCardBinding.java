/*
 * Binds a task card's seven children under a LinearLayout root. Both inflate overloads end in bind
 * on the task_card root, and bind finds accent_bar, accent_circle, icon, title, subtitle,
 * action_icon and progress in that order, building the binding only when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A borrower task: the accent bar, the icon on its accent circle, title and subtitle, and the
 * action icon that a progress spinner replaces while the task loads.
 */
public final class TaskCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the accent bar may be any view class.
   */
  @NonNull
  public final View accentBar;

  @NonNull
  public final ImageView accentCircle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Bound alongside actionIcon; this binding sets no visibility on either.
   */
  @NonNull
  public final ProgressBar progress;

  private TaskCardBinding(@NonNull LinearLayout rootView, @NonNull View accentBar, @NonNull ImageView accentCircle, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView actionIcon, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.accentCircle = accentCircle;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.actionIcon = actionIcon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the card is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never adds the view itself; the explicit addView
    // below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCardBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one error path and id is reassigned before each, so when the title is
    // missing, the break leaves id at R.id.title, and subtitle, action_icon and progress are never
    // searched.
    missingId: {
      id = R.id.accent_bar;
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.accent_circle;
      ImageView accentCircle = ViewBindings.findChildViewById(rootView, id);
      if (accentCircle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children are found, so a root that is not a
      // LinearLayout throws ClassCastException only when the layout is otherwise complete.
      return new TaskCardBinding((LinearLayout) rootView, accentBar, accentCircle, icon, title, subtitle, actionIcon, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
