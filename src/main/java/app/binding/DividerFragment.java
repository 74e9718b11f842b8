/*
 * Binds the partner flow screen layout: inflate creates it, and bind looks up its five child views
 * in a fixed order, building the binding only once all are found. An absent view ends the labeled
 * block early and becomes a NullPointerException naming that view's resource id, and the root must
 * be a LinearLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of partner_flow_fragment2.xml: PartnerFlowFragment2: the app mockup, the photo and logo buttons, the save-photo checkbox and the save button.
 */
public final class DividerFragment implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout mockupContainer;
  @NonNull public final Button addPhotoButton;
  @NonNull public final Button addLogoButton;
  @NonNull public final CheckBox savePhotoCheckbox;
  @NonNull public final Button saveButton;

  private DividerFragment(@NonNull LinearLayout rootView, @NonNull FrameLayout mockupContainer, @NonNull Button addPhotoButton, @NonNull Button addLogoButton, @NonNull CheckBox savePhotoCheckbox, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.mockupContainer = mockupContainer;
    this.addPhotoButton = addPhotoButton;
    this.addLogoButton = addLogoButton;
    this.savePhotoCheckbox = savePhotoCheckbox;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerFragment inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerFragment inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root for bind; the parent, if any,
    // only provides layout params until addView runs.
    View root = inflater.inflate(R.layout.partner_flow_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerFragment bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the view that was not found; if the
    // photo and logo buttons are both absent, the photo button's id is reported because it is
    // looked up first.
    int id;
    missingId: {
      id = R.id.partner_flow2_mockup_container;
      FrameLayout mockupContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockupContainer == null) {
        break missingId;
      }
      id = R.id.partner_flow2_add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }
      id = R.id.partner_flow2_add_logo_button;
      Button addLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogoButton == null) {
        break missingId;
      }
      id = R.id.partner_flow2_save_photo_checkbox;
      CheckBox savePhotoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoCheckbox == null) {
        break missingId;
      }
      id = R.id.partner_flow2_save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new DividerFragment((LinearLayout) rootView, mockupContainer, addPhotoButton, addLogoButton, savePhotoCheckbox, saveButton);
    }
    // Resolves the failed id to its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
