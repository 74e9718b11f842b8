/*
 * Binds a CardView-rooted layout to two LinearLayout children, a list container and a loading bar.
 * bind finds them in that order and reports the first missing id in a NullPointerException;
 * otherwise it builds the binding from the cast root and both children.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout loadingBar;

  private ListLayoutBinding(@NonNull CardView rootView, @NonNull LinearLayout listLayout,
      @NonNull LinearLayout loadingBar) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      LinearLayout loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // A root that is not a CardView passes both lookups and fails here with ClassCastException
      // instead of the missing-view exception.
      return new ListLayoutBinding((CardView) rootView, listLayout, loadingBar);
    }
    // getResourceName turns the failed numeric id into a readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
