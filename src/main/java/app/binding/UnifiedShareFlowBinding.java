/*
 * Binds a layout rooted in a LinearLayout whose only typed member is a nested toolbar binding.
 * Both inflate overloads end in bind, which finds the top_toolbar view and delegates to
 * TopToolbarBinding2.bind, so changes to the toolbar's children show up in that class rather than
 * here.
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

import com.ralmetia.loans.client.AppResources.R;

public final class UnifiedShareFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopToolbarBinding2 topToolbar;

  private UnifiedShareFlowBinding(@NonNull LinearLayout rootView,
      @NonNull TopToolbarBinding2 topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; addView attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.unified_share_flow_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // This is reached only after the null check. Exceptions from the nested bind propagate
      // directly and do not reach the missing-id message below.
      TopToolbarBinding2 binding_topToolbar = TopToolbarBinding2.bind(topToolbar);

      return new UnifiedShareFlowBinding((LinearLayout) rootView, binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
