/*
 * Gathers the expert chooser layout's views into final fields when constructed, grouping the title
 * into Header and the action and cancel buttons into Footer. inflate inflates unattached, adds the
 * view to parent when asked and passes it to bind, which casts the root to LinearLayout and lets
 * the constructor find every view by id. No lookup is checked, so an id absent from the layout
 * leaves its field null instead of failing at bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of activity_expert_chooser.xml, ExpertChooserActivity's layout: a header with the title,
 * the search field and button, the list of loan officers with its empty and unavailable views and
 * retry button, and a footer with the action and cancel buttons.
 */
public final class ActivityExpertChooserBinding implements ViewBinding {
  /** The header row: its title. */
  public static final class Header {
    @NonNull public final TextView title;

    Header(@NonNull TextView title) {
      this.title = title;
    }
  }

  /** The footer row: its action and cancel buttons. */
  public static final class Footer {
    @NonNull public final Button actionButton;
    @NonNull public final Button cancelButton;

    Footer(@NonNull Button actionButton, @NonNull Button cancelButton) {
      this.actionButton = actionButton;
      this.cancelButton = cancelButton;
    }
  }

  @NonNull private final LinearLayout rootView;
  @NonNull public final Header header;
  @NonNull public final EditText inputSearch;
  @NonNull public final ImageButton searchButton;
  @NonNull public final RecyclerView expertList;
  @NonNull public final TextView emptyView;
  @NonNull public final LinearLayout unavailableView;
  @NonNull public final Button retryButton;
  @NonNull public final Footer footer;

  /**
   * findViewById searches the whole tree under rootView, so these views may be nested at any
   * depth.
   */
  private ActivityExpertChooserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The cast throws ClassCastException when the view found is not a TextView; a null passes it.
    this.header = new Header((TextView) rootView.findViewById(R.id.expert_chooser_title));
    this.inputSearch = rootView.findViewById(R.id.expert_chooser_input_search);
    this.searchButton = rootView.findViewById(R.id.expert_chooser_search_button);
    this.expertList = rootView.findViewById(R.id.expert_chooser_list);
    this.emptyView = rootView.findViewById(R.id.expert_chooser_empty);
    this.unavailableView = rootView.findViewById(R.id.expert_chooser_unavailable);
    this.retryButton = rootView.findViewById(R.id.expert_chooser_retry);
    this.footer = new Footer((Button) rootView.findViewById(R.id.expert_chooser_action),
        (Button) rootView.findViewById(R.id.expert_chooser_cancel));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.activity_expert_chooser, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertChooserBinding bind(@NonNull View rootView) {
    return new ActivityExpertChooserBinding((LinearLayout) rootView);
  }
}
