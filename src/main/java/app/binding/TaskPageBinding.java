/*
 * Binds one label child; the root is kept as a plain View, so bind accepts any root type and never
 * casts it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binds the part of an activity feed task page row that TaskPageViewHolder updates: the label
 * with the count of new tasks.
 */
public final class TaskPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found among the root's descendants, so a root that is not a ViewGroup has no children to
   * search and binding always fails.
   */
  @NonNull
  public final TextView newTasksLabel;

  private TaskPageBinding(@NonNull View rootView, @NonNull TextView newTasksLabel) {
    this.rootView = rootView;
    this.newTasksLabel = newTasksLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskPageBinding bind(@NonNull View rootView) {
    // This is the only lookup: if new_tasks_label is absent, binding throws NullPointerException
    // naming that id's resource instead of returning.
    int id = R.id.new_tasks_label;
    TextView newTasksLabel = ViewBindings.findChildViewById(rootView, id);
    if (newTasksLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TaskPageBinding(rootView, newTasksLabel);
  }
}
