/*
 * Binds a row of two texts, a key and a value, inside a LinearLayout. bind looks up the key text,
 * then the value text, and throws with the resource name of the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyValueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private KeyValueRowBinding(@NonNull LinearLayout rootView, @NonNull TextView keyText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.valueText = valueText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static KeyValueRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The key is looked up first, so if both texts are absent the message names key_text.
      id = R.id.key_text;
      TextView keyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new KeyValueRowBinding((LinearLayout) rootView, keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
