/*
 * Binds a CardView-rooted small button to its single text view, which bind finds by id. inflate
 * creates the layout, optionally adds it to a parent and binds it; the one-argument inflate does
 * the same with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class SmallButtonSecondaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView smallButtonText;

  private SmallButtonSecondaryBinding(@NonNull CardView rootView,
      @NonNull TextView smallButtonText) {
    this.rootView = rootView;
    this.smallButtonText = smallButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallButtonSecondaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.small_button_text;
      TextView smallButtonText = ViewBindings.findChildViewById(rootView, id);
      if (smallButtonText == null) {
        break missingId;
      }

      // The cast happens after the text lookup, so a missing small_button_text is reported before
      // a root that is not a CardView is detected.
      return new SmallButtonSecondaryBinding((CardView) rootView, smallButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmallButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_button_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a parent and
    // addView is not called.
    return inflate(inflater, null, false);
  }
}
