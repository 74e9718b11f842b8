/*
 * Binds a horizontally scrolling strip: a HorizontalScrollView root with one required LinearLayout
 * child, card_slider. The one-argument inflate delegates to the three-argument one. That form
 * inflates the document portal card slider layout and passes it to bind for its single lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValvoRioCardSliderBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout cardSlider;

  private ValvoRioCardSliderBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout cardSlider) {
    this.rootView = rootView;
    this.cardSlider = cardSlider;
  }

  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioCardSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoRioCardSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the slider's own root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.document_portal_card_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioCardSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_slider;
      LinearLayout cardSlider = ViewBindings.findChildViewById(rootView, id);
      if (cardSlider == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView, or this cast throws ClassCastException. The
      // exception below is reached only if card_slider is not found.
      return new ValvoRioCardSliderBinding((HorizontalScrollView) rootView, cardSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
