/*
 * Binds three onboarding text fields and an accent line view under a LinearLayout root. bind
 * resolves line_accent first and then ob_field1 to ob_field3 in that order, so the private
 * constructor only ever receives views that were all found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class OnboardingFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineAccent;

  /**
   * The fields are named onboardingField1 to 3, but they map to the IDs ob_field1 to 3. Renaming
   * an ID in the layout requires changing the matching constant in bind.
   */
  @NonNull
  public final TextView onboardingField1;

  @NonNull
  public final TextView onboardingField2;

  @NonNull
  public final TextView onboardingField3;

  private OnboardingFieldsBinding(@NonNull LinearLayout rootView, @NonNull View lineAccent,
      @NonNull TextView onboardingField1, @NonNull TextView onboardingField2,
      @NonNull TextView onboardingField3) {
    this.rootView = rootView;
    this.lineAccent = lineAccent;
    this.onboardingField1 = onboardingField1;
    this.onboardingField2 = onboardingField2;
    this.onboardingField3 = onboardingField3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFieldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_accent;
      View lineAccent = ViewBindings.findChildViewById(rootView, id);
      if (lineAccent == null) {
        break missingId;
      }

      id = R.id.ob_field1;
      TextView onboardingField1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingField1 == null) {
        break missingId;
      }

      id = R.id.ob_field2;
      TextView onboardingField2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingField2 == null) {
        break missingId;
      }

      id = R.id.ob_field3;
      TextView onboardingField3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingField3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the four lookups succeed, so the layout's top
      // element must be a LinearLayout or this line throws ClassCastException.
      return new OnboardingFieldsBinding((LinearLayout) rootView, lineAccent, onboardingField1,
          onboardingField2, onboardingField3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
