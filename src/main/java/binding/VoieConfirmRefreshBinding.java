/*
 * Binds the refresh confirmation layout: its root, the text view for the last update time and the
 * refresh button. All of them are resolved by id when the binding is constructed. The one-argument
 * inflate forwards with no parent and no attaching, and both paths then reach bind.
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
 * Binding of voie_confirm_refresh_fragment.xml: VOIEConfirmRefreshFragment: when the report was last updated, and the refresh button
 */
public final class VoieConfirmRefreshBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView updatedAt;
  @NonNull public final android.widget.Button button;

  private VoieConfirmRefreshBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Resolved once from the root, so later reads are plain field accesses.
    this.updatedAt = rootView.findViewById(R.id.voie_confirm_refresh_updated_at);
    this.button = rootView.findViewById(R.id.voie_confirm_refresh_button);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieConfirmRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoieConfirmRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The root is added to parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.voie_confirm_refresh_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoieConfirmRefreshBinding bind(@NonNull View rootView) {
    // A root of any other type makes this cast throw ClassCastException.
    return new VoieConfirmRefreshBinding((android.widget.LinearLayout) rootView);
  }
}
