/*
 * Binds the rate lock confirmation layout: a message, a pushUpdatesNote line, and confirm and
 * cancel buttons, fetched once from the LinearLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of ob_rate_lock_confirmation_fragment.xml: the rate lock request: are you sure, with confirm and cancel
 */
public final class RateLockConfirmationFragmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView message;
  @NonNull public final android.widget.TextView pushUpdatesNote;
  @NonNull public final android.widget.Button confirmButton;
  @NonNull public final android.widget.Button cancelButton;

  /**
   * Each id is looked up in the root's subtree at construction; the four views are then fixed
   * final fields.
   */
  private RateLockConfirmationFragmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.message = rootView.findViewById(R.id.ob_rate_lock_confirmation_message);
    this.pushUpdatesNote = rootView.findViewById(R.id.ob_rate_lock_confirmation_push_note);
    this.confirmButton = rootView.findViewById(R.id.ob_rate_lock_confirmation_confirm);
    this.cancelButton = rootView.findViewById(R.id.ob_rate_lock_confirmation_cancel);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateLockConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateLockConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot true would make inflate return parent instead of the new view, so the view is
    // inflated detached and attached afterwards.
    View root = inflater.inflate(R.layout.ob_rate_lock_confirmation_fragment, parent, false);
    if (attachToParent) {
      // A null parent reaching this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateLockConfirmationFragmentBinding bind(@NonNull View rootView) {
    // Expects the layout's LinearLayout root; any other view type throws ClassCastException here.
    return new RateLockConfirmationFragmentBinding((android.widget.LinearLayout) rootView);
  }
}
