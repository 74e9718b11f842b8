/*
 * Binds the rate lock result layout's title, message and doneButton, each found once by id under
 * the LinearLayout root and held as a final field.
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
 * Binding of ob_rate_lock_success_fragment.xml: OBRateLockResultFragment when the lock succeeded or is pending
 */
public final class RateLockSuccessFragmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView message;
  @NonNull public final android.widget.Button doneButton;

  /**
   * Only these three ids are looked up; any other view of the layout is reached through getRoot.
   */
  private RateLockSuccessFragmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.ob_rate_lock_success_title);
    this.message = rootView.findViewById(R.id.ob_rate_lock_success_message);
    this.doneButton = rootView.findViewById(R.id.ob_rate_lock_success_done);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateLockSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateLockSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the new root, which is what the cast in bind
    // expects.
    View root = inflater.inflate(R.layout.ob_rate_lock_success_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateLockSuccessFragmentBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    return new RateLockSuccessFragmentBinding((android.widget.LinearLayout) rootView);
  }
}
