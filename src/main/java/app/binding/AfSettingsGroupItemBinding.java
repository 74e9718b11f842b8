/*
 * Wraps a layout whose root is a LinearLayout holding a TextView and a RadioGroup, giving typed
 * references to both. inflate builds the view tree from af_settings_group_item and hands it to
 * bind, which looks up each child by id and either returns the binding or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class AfSettingsGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afSettingType;

  @NonNull
  public final RadioGroup afSettingsRadioGroup;

  private AfSettingsGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afSettingType, @NonNull RadioGroup afSettingsRadioGroup) {
    this.rootView = rootView;
    this.afSettingType = afSettingType;
    this.afSettingsRadioGroup = afSettingsRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfSettingsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters, and
    // attaching is then done by hand when asked. With attachToParent true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.af_settings_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfSettingsGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.af_setting_type;
      TextView afSettingType = ViewBindings.findChildViewById(rootView, id);
      if (afSettingType == null) {
        break missingId;
      }

      id = R.id.af_settings_radio_group;
      RadioGroup afSettingsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (afSettingsRadioGroup == null) {
        break missingId;
      }

      return new AfSettingsGroupItemBinding((LinearLayout) rootView, afSettingType,
          afSettingsRadioGroup);
    }
    // id still holds the lookup that failed, so the message names that view. For example, when
    // only the radio group is absent, the message ends in id/af_settings_radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
