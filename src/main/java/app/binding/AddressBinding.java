/*
 * Binds a layout rooted at a FrameLayout that holds one required TextView, exposed as
 * addressValue. Only bind is offered, so callers pass a view that is already inflated, and a root
 * that is not a FrameLayout fails the cast with ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressValue;

  private AddressBinding(@NonNull FrameLayout rootView, @NonNull TextView addressValue) {
    this.rootView = rootView;
    this.addressValue = addressValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      return new AddressBinding((FrameLayout) rootView, addressValue);
    }
    // This is reached only through break, when the lookup returned null, and the numeric id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
