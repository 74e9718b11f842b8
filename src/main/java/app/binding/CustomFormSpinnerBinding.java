/*
 * Binds the choice-field layout: inflate creates it and may add it to a parent, and bind looks up
 * the spinner, the text input layout and its edit text below the root before building the binding.
 * Each lookup is checked, so a layout without any of the three ids fails at bind time with that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A choice form field: the spinner, and the "other" text input that some choices open.
 */
public final class CustomFormSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner customFormSpinner;

  @NonNull
  public final TextInputLayout otherTextLayout;

  @NonNull
  public final TextInputEditText otherText;

  private CustomFormSpinnerBinding(@NonNull LinearLayout rootView, @NonNull Spinner customFormSpinner, @NonNull TextInputLayout otherTextLayout, @NonNull TextInputEditText otherText) {
    this.rootView = rootView;
    this.customFormSpinner = customFormSpinner;
    this.otherTextLayout = otherTextLayout;
    this.otherText = otherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_form_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormSpinnerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when one fails and break leaves the block it still
    // holds the absent id; the first absent id in lookup order is the one reported.
    int id;
    missingId: {
      id = R.id.custom_form_spinner;
      Spinner customFormSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customFormSpinner == null) {
        break missingId;
      }

      id = R.id.other_text_layout;
      TextInputLayout otherTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTextLayout == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextInputEditText otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      return new CustomFormSpinnerBinding((LinearLayout) rootView, customFormSpinner, otherTextLayout, otherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
