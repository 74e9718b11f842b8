/*
 * Holds the single FrameLayout that contains the app mockup in the partner_flow_fragment4 layout,
 * with its LinearLayout root. inflate creates the layout and calls bind, and bind either finds the
 * container by id or throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of partner_flow_fragment4.xml: PartnerFlowFragment4: the container of the app mockup.
 */
public final class PartnerFlowFragment4Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * An empty frame for the caller to fill; nothing here adds children to it.
   */
  @NonNull public final FrameLayout mockupContainer;

  private PartnerFlowFragment4Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout mockupContainer) {
    this.rootView = rootView;
    this.mockupContainer = mockupContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFlowFragment4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFlowFragment4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.partner_flow_fragment4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlowFragment4Binding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labelled block has a single exit to the throw, taken only when
    // the container id is not found below the root.
    missingId: {
      id = R.id.partner_flow4_mockup_container;
      FrameLayout mockupContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockupContainer == null) {
        break missingId;
      }
      // The cast requires the bound view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new PartnerFlowFragment4Binding((LinearLayout) rootView, mockupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
