/*
 * Wraps the authentication_container layout so callers reach its twelve child views through typed
 * final fields instead of repeated lookups. The inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child in a fixed order, then either builds the binding or
 * throws, naming the first child it could not find. A binding exists only after every lookup has
 * succeeded, so all its fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.auth.views.PasscodeKeypadView;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

public final class AuthenticationContainerBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView authenticationIcon;

  @NonNull
  public final TextView authenticationInstructions;

  @NonNull
  public final TextView authenticationInstructionsSecondary;

  /**
   * The wrapper layout with id authentication_progress_bar, kept separate from the SNProgressBar
   * bound to authenticationProgressBarElement.
   */
  @NonNull
  public final RelativeLayout authenticationProgressBar;

  @NonNull
  public final SNProgressBar authenticationProgressBarElement;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView fingerprintStatus;

  @NonNull
  public final ImageView fingerprintStatusIcon;

  @NonNull
  public final LinearLayout fingerprintStatusView;

  @NonNull
  public final RelativeLayout passcodeAuthContainer;

  @NonNull
  public final LinearLayout passcodeContainer;

  @NonNull
  public final PasscodeKeypadView passcodeKeypad;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * relies on bind to pass only views it has found.
   */
  private AuthenticationContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView authenticationIcon, @NonNull TextView authenticationInstructions,
      @NonNull TextView authenticationInstructionsSecondary,
      @NonNull RelativeLayout authenticationProgressBar,
      @NonNull SNProgressBar authenticationProgressBarElement, @NonNull LinearLayout description,
      @NonNull TextView fingerprintStatus, @NonNull ImageView fingerprintStatusIcon,
      @NonNull LinearLayout fingerprintStatusView, @NonNull RelativeLayout passcodeAuthContainer,
      @NonNull LinearLayout passcodeContainer, @NonNull PasscodeKeypadView passcodeKeypad) {
    this.rootView = rootView;
    this.authenticationIcon = authenticationIcon;
    this.authenticationInstructions = authenticationInstructions;
    this.authenticationInstructionsSecondary = authenticationInstructionsSecondary;
    this.authenticationProgressBar = authenticationProgressBar;
    this.authenticationProgressBarElement = authenticationProgressBarElement;
    this.description = description;
    this.fingerprintStatus = fingerprintStatus;
    this.fingerprintStatusIcon = fingerprintStatusIcon;
    this.fingerprintStatusView = fingerprintStatusView;
    this.passcodeAuthContainer = passcodeAuthContainer;
    this.passcodeContainer = passcodeContainer;
    this.passcodeKeypad = passcodeKeypad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout root's layout parameters are not
   * resolved against any container; callers that need them should use the three-argument overload.
   */
  @NonNull
  public static AuthenticationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent while returning the layout's own root, which is the RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.authentication_container, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AuthenticationContainerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in declaration order and only the first missing child is reported: with
      // authentication_icon present and authentication_instructions absent, the block exits with
      // id holding authentication_instructions, whatever else is missing later.
      id = R.id.authentication_icon;
      ImageView authenticationIcon = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIcon == null) {
        break missingId;
      }

      id = R.id.authentication_instructions;
      TextView authenticationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInstructions == null) {
        break missingId;
      }

      id = R.id.authentication_instructions_secondary;
      TextView authenticationInstructionsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInstructionsSecondary == null) {
        break missingId;
      }

      id = R.id.authentication_progress_bar;
      RelativeLayout authenticationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (authenticationProgressBar == null) {
        break missingId;
      }

      id = R.id.authentication_progress_bar_element;
      SNProgressBar authenticationProgressBarElement = ViewBindings.findChildViewById(rootView, id);
      if (authenticationProgressBarElement == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      id = R.id.fingerprint_status_icon;
      ImageView fingerprintStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatusIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status_view;
      LinearLayout fingerprintStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatusView == null) {
        break missingId;
      }

      id = R.id.passcode_auth_container;
      RelativeLayout passcodeAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeAuthContainer == null) {
        break missingId;
      }

      id = R.id.passcode_container;
      LinearLayout passcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeContainer == null) {
        break missingId;
      }

      id = R.id.passcode_keypad;
      PasscodeKeypadView passcodeKeypad = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKeypad == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast assumes a RelativeLayout root and
      // throws ClassCastException otherwise, a check that happens only after the children are
      // found.
      return new AuthenticationContainerBinding((RelativeLayout) rootView, authenticationIcon,
          authenticationInstructions, authenticationInstructionsSecondary,
          authenticationProgressBar, authenticationProgressBarElement, description,
          fingerprintStatus, fingerprintStatusIcon, fingerprintStatusView, passcodeAuthContainer,
          passcodeContainer, passcodeKeypad);
    }
    // Turns the integer id into its full resource name, of the form package:type/entry, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
