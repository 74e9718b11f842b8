/*
 * Binds a search bar layout rooted in a FrameLayout: back and clear buttons, the text field, the
 * bar container and a transparent view. The caller inflates the layout and passes its root to
 * bind, which checks each child in order and throws a NullPointerException naming the first absent
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Filled from the root itself, so it is the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View transparentView;

  private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton clearButton, @NonNull EditText searchText,
      @NonNull LinearLayout searchBar, @NonNull FrameLayout contentFrame,
      @NonNull View transparentView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchText = searchText;
    this.searchBar = searchBar;
    this.contentFrame = contentFrame;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.action_clear;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other lookups, so renaming the
      // app's own search_bar id would not change this lookup.
      id = sdk.pendo.io.R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Cast rather than searched, since the lookup covers children only; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.transparent_view;
      // Typed as a plain View, so any widget with id transparent_view satisfies this lookup.
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      return new SearchBarBinding((FrameLayout) rootView, backButton, clearButton, searchText,
          searchBar, contentFrame, transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
