/*
 * Wraps a list layout holding a progress indicator and a RecyclerView, giving typed access to both
 * after inflation. inflate builds the view tree from the chooser layout and hands it to bind. bind
 * resolves each child by ID and builds the binding only if both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private ChooserBinding(@NonNull LinearLayout rootView,
      @NonNull SNProgressBar loadingIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the inflater from adding the view itself, so the
    // returned view is the chooser root. parent still shapes its layout params, and the addView
    // below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooserBinding bind(@NonNull View rootView) {
    int id;
    // If the loading indicator is missing, id stays at list_loading_indicator and the recycler
    // lookup never runs. The resource name of that ID then forms the exception message.
    missingId: {
      id = R.id.list_loading_indicator;
      SNProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChooserBinding((LinearLayout) rootView, loadingIndicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
