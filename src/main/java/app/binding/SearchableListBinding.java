/*
 * Binds a searchable list: a text input and its clear button above a progress bar and a ListView
 * of matches, under a LinearLayout root. inflate builds the searchable_list layout and passes its
 * root to bind. bind finds the four children by id in order and throws at the first missing one,
 * so an instance always holds all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A search box with its clear button above a progress bar and the list of matches.
 */
public final class SearchableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The input and the clear button are separate views; this binding does not link them, so
   * clearing the text on a click is left to the caller.
   */
  @NonNull
  public final EditText searchableListInput;

  @NonNull
  public final ImageButton actionClear;

  @NonNull
  public final ProgressBar searchableListProgressBar;

  @NonNull
  public final ListView searchableListView;

  private SearchableListBinding(@NonNull LinearLayout rootView, @NonNull EditText searchableListInput, @NonNull ImageButton actionClear, @NonNull ProgressBar searchableListProgressBar, @NonNull ListView searchableListView) {
    this.rootView = rootView;
    this.searchableListInput = searchableListInput;
    this.actionClear = actionClear;
    this.searchableListProgressBar = searchableListProgressBar;
    this.searchableListView = searchableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done after inflation when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.searchable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if the input and clear button are found but the progress bar
    // is not, the block exits with id set to searchable_list_progress_bar.
    missingId: {
      id = R.id.searchable_list_input;
      EditText searchableListInput = ViewBindings.findChildViewById(rootView, id);
      if (searchableListInput == null) {
        break missingId;
      }

      id = R.id.action_clear;
      ImageButton actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.searchable_list_progress_bar;
      ProgressBar searchableListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchableListProgressBar == null) {
        break missingId;
      }

      id = R.id.searchable_list_view;
      ListView searchableListView = ViewBindings.findChildViewById(rootView, id);
      if (searchableListView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new SearchableListBinding((LinearLayout) rootView, searchableListInput, actionClear, searchableListProgressBar, searchableListView);
    }
    // The exception message carries the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
