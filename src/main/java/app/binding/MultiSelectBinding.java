/*
 * Binds the multi_select_tv_container layout to its multi-select view and to the text input layout
 * and edit text beside it. Both inflate overloads end in bind, the shorter one passing no parent.
 * bind finds the three children in order, reports the first absent one by name, and builds the
 * binding only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.forms.views.MultiSelectTextView;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A multiple choice form field with the "other" text input that some choices open.
 */
public final class MultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiSelectTextView multiSelectView;

  @NonNull
  public final TextInputLayout otherLayout;

  @NonNull
  public final TextInputEditText otherText;

  private MultiSelectBinding(@NonNull LinearLayout rootView, @NonNull MultiSelectTextView multiSelectView, @NonNull TextInputLayout otherLayout, @NonNull TextInputEditText otherText) {
    this.rootView = rootView;
    this.multiSelectView = multiSelectView;
    this.otherLayout = otherLayout;
    this.otherText = otherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attachment happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_select_tv_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // If otherLayout exists but otherText does not, id is other_text when the block breaks, and
    // the message names it. The root is not cast until all three are found.
    missingId: {
      id = R.id.multi_select_view;
      MultiSelectTextView multiSelectView = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectView == null) {
        break missingId;
      }

      id = R.id.other_layout;
      TextInputLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.other_text;
      // The result type comes from the local variable, so a plain EditText under other_text throws
      // ClassCastException here rather than binding.
      TextInputEditText otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      return new MultiSelectBinding((LinearLayout) rootView, multiSelectView, otherLayout, otherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
