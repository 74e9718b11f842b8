/*
 * Binds one borrower context card: an accent bar, three text lines for title, subtitle and
 * description, and an alert count badge, under a LinearLayout root. inflate builds the
 * property_card layout and passes its root to bind. bind finds the five children by id, in the
 * order they are declared, and throws at the first one absent, so an instance never has an unset
 * view. The fields are final and public, so callers set text and colours on them directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one borrower context card: its accent bar, title, subtitle, description and alert badge
 * (layout property_card).
 */
public final class PropertyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup; callers can use
   * only View methods such as background or visibility on it.
   */
  @NonNull
  public final View accentBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The badge is a TextView, so a count must be turned into text before it is shown.
   */
  @NonNull
  public final TextView alertCountText;

  private PropertyCardBinding(@NonNull LinearLayout rootView, @NonNull View accentBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull TextView alertCountText) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.alertCountText = alertCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent the card is inflated without parent layout
    // params.
    View root = inflater.inflate(R.layout.property_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here; id then holds that lookup's id, for example
    // descriptionText when the first three were found.
    missingId: {
      id = R.id.accentBar;
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.alertCountText;
      TextView alertCountText = ViewBindings.findChildViewById(rootView, id);
      if (alertCountText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new PropertyCardBinding((LinearLayout) rootView, accentBar, titleText, subtitleText, descriptionText, alertCountText);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
