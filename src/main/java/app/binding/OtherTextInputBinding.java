/*
 * Binds a layout rooted in a LinearLayout that holds a TextInputLayout, a TextInputEditText and an
 * AppCompatTextView. inflate builds the tree from single_select_text_view, so editing that layout
 * file changes what this binding expects. bind resolves the three children or throws, naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.AppResources.R;

public final class OtherTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText otherTextInput;

  @NonNull
  public final TextInputLayout otherTextLayout;

  @NonNull
  public final AppCompatTextView singleSelectTextButton;

  private OtherTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText otherTextInput, @NonNull TextInputLayout otherTextLayout,
      @NonNull AppCompatTextView singleSelectTextButton) {
    this.rootView = rootView;
    this.otherTextInput = otherTextInput;
    this.otherTextLayout = otherTextLayout;
    this.singleSelectTextButton = singleSelectTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then attached by hand only when asked. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.single_select_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherTextInputBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, so if both other_text_input and other_text_layout are
    // missing, the error names other_text_input. id stays at the failing lookup when the block is
    // left.
    missingId: {
      id = R.id.other_text_input;
      TextInputEditText otherTextInput = ViewBindings.findChildViewById(rootView, id);
      if (otherTextInput == null) {
        break missingId;
      }

      id = R.id.other_text_layout;
      TextInputLayout otherTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTextLayout == null) {
        break missingId;
      }

      id = R.id.single_select_text_button;
      AppCompatTextView singleSelectTextButton = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectTextButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind is given a tree with
      // a different root type.
      return new OtherTextInputBinding((LinearLayout) rootView, otherTextInput, otherTextLayout,
          singleSelectTextButton);
    }
    // The numeric id is turned into its resource name, so the exception message shows something
    // readable, such as a name ending in id/single_select_text_button, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
