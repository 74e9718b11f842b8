package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Binding of list_group_header: the header line is the layout's root TextView, which the requests
 * list fills with its divider's label.
 */
public final class ListGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private ListGroupHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.headerText = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupHeaderBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ListGroupHeaderBinding((TextView) rootView);
  }
}
