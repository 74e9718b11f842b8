/*
 * Binds a passcode keypad layout under a LinearLayout root: ten digit keys, a backspace key and a
 * clear key, all TextViews, plus a TableLayout. Only bind is offered, so the caller must inflate
 * or include the layout and pass its root in. bind looks up the thirteen children in a fixed order
 * and stops at the first absent one, throwing with its resource name. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class PasscodeKeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Digit keys are ten separate fields, passcodeKey0 through passcodeKey9, so code that wants
   * index-based access must build its own array from them.
   */
  @NonNull
  public final TextView passcodeKey0;

  @NonNull
  public final TextView passcodeKey1;

  @NonNull
  public final TextView passcodeKey2;

  @NonNull
  public final TextView passcodeKey3;

  @NonNull
  public final TextView passcodeKey4;

  @NonNull
  public final TextView passcodeKey5;

  @NonNull
  public final TextView passcodeKey6;

  @NonNull
  public final TextView passcodeKey7;

  @NonNull
  public final TextView passcodeKey8;

  @NonNull
  public final TextView passcodeKey9;

  @NonNull
  public final TextView passcodeKeyBackspace;

  @NonNull
  public final TextView passcodeKeyClear;

  /**
   * Looked up last, after all twelve keys. findChildViewById searches the whole subtree beneath
   * the root, so the key lookups do not depend on finding this container first.
   */
  @NonNull
  public final TableLayout keypadContainer;

  private PasscodeKeypadBinding(@NonNull LinearLayout rootView, @NonNull TextView passcodeKey0,
      @NonNull TextView passcodeKey1, @NonNull TextView passcodeKey2,
      @NonNull TextView passcodeKey3, @NonNull TextView passcodeKey4,
      @NonNull TextView passcodeKey5, @NonNull TextView passcodeKey6,
      @NonNull TextView passcodeKey7, @NonNull TextView passcodeKey8,
      @NonNull TextView passcodeKey9, @NonNull TextView passcodeKeyBackspace,
      @NonNull TextView passcodeKeyClear, @NonNull TableLayout keypadContainer) {
    this.rootView = rootView;
    this.passcodeKey0 = passcodeKey0;
    this.passcodeKey1 = passcodeKey1;
    this.passcodeKey2 = passcodeKey2;
    this.passcodeKey3 = passcodeKey3;
    this.passcodeKey4 = passcodeKey4;
    this.passcodeKey5 = passcodeKey5;
    this.passcodeKey6 = passcodeKey6;
    this.passcodeKey7 = passcodeKey7;
    this.passcodeKey8 = passcodeKey8;
    this.passcodeKey9 = passcodeKey9;
    this.passcodeKeyBackspace = passcodeKeyBackspace;
    this.passcodeKeyClear = passcodeKeyClear;
    this.keypadContainer = keypadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind accepts any View. findChildViewById returns null for a root that is not a ViewGroup, so
   * such a root surfaces as a missing passcode_key_0 error, not a cast failure.
   */
  @NonNull
  public static PasscodeKeypadBinding bind(@NonNull View rootView) {
    int id;
    // With keys 0 to 9 present but passcode_key_backspace missing, the eleventh lookup breaks out
    // with id holding the backspace id, and neither the clear key nor the container is checked.
    missingId: {
      id = R.id.passcode_key_0;
      TextView passcodeKey0 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey0 == null) {
        break missingId;
      }

      id = R.id.passcode_key_1;
      TextView passcodeKey1 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey1 == null) {
        break missingId;
      }

      id = R.id.passcode_key_2;
      TextView passcodeKey2 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey2 == null) {
        break missingId;
      }

      id = R.id.passcode_key_3;
      TextView passcodeKey3 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey3 == null) {
        break missingId;
      }

      id = R.id.passcode_key_4;
      TextView passcodeKey4 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey4 == null) {
        break missingId;
      }

      id = R.id.passcode_key_5;
      TextView passcodeKey5 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey5 == null) {
        break missingId;
      }

      id = R.id.passcode_key_6;
      TextView passcodeKey6 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey6 == null) {
        break missingId;
      }

      id = R.id.passcode_key_7;
      TextView passcodeKey7 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey7 == null) {
        break missingId;
      }

      id = R.id.passcode_key_8;
      TextView passcodeKey8 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey8 == null) {
        break missingId;
      }

      id = R.id.passcode_key_9;
      TextView passcodeKey9 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKey9 == null) {
        break missingId;
      }

      id = R.id.passcode_key_backspace;
      TextView passcodeKeyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKeyBackspace == null) {
        break missingId;
      }

      id = R.id.passcode_key_clear;
      TextView passcodeKeyClear = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKeyClear == null) {
        break missingId;
      }

      id = R.id.passcode_keypad_container;
      TableLayout keypadContainer = ViewBindings.findChildViewById(rootView, id);
      if (keypadContainer == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all lookups succeed, so a wrong root type with
      // every child present fails here with ClassCastException.
      return new PasscodeKeypadBinding((LinearLayout) rootView, passcodeKey0, passcodeKey1,
          passcodeKey2, passcodeKey3, passcodeKey4, passcodeKey5, passcodeKey6, passcodeKey7,
          passcodeKey8, passcodeKey9, passcodeKeyBackspace, passcodeKeyClear, keypadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
