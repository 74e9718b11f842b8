/*
 * Binds the approval confirmation layout: its root, a message text and one button, each fetched by
 * id in the constructor. inflate builds the view and passes it on to bind. getRoot returns the
 * same root that was wrapped.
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
 * Binding of voie_confirm_approve_fragment.xml: VOIEConfirmApproveFragment: confirm approving the verification order
 */
public final class VoieConfirmApproveBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView message;
  @NonNull public final android.widget.Button button;

  private VoieConfirmApproveBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Both lookups happen once, so reading these fields later does no further searching.
    this.message = rootView.findViewById(R.id.voie_confirm_approve_message);
    this.button = rootView.findViewById(R.id.voie_confirm_approve_button);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieConfirmApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoieConfirmApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.voie_confirm_approve_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoieConfirmApproveBinding bind(@NonNull View rootView) {
    // The given root must be a LinearLayout for this cast to succeed.
    return new VoieConfirmApproveBinding((android.widget.LinearLayout) rootView);
  }
}
