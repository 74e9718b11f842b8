/*
 * Binds one contact-info choice row: a RadioButton and two TextViews under a LinearLayout root,
 * found by bind after inflate creates the row. bind returns a binding only when all three ids are
 * present. Otherwise it throws NullPointerException naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of share_contact_info_radio.xml: one choice of UnifiedShareFlowContactInfoSelectFragment: a radio button with a title and a subtitle.
 */
public final class ShareContactInfoRadioBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RadioButton radioButton;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;

  private ShareContactInfoRadioBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContactInfoRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContactInfoRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the row root that bind
    // needs. addView then attaches it when requested.
    View root = inflater.inflate(R.layout.share_contact_info_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContactInfoRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records id first. If radio_button is absent, id stays R.id.radio_button, and the
      // title and subtitle are never searched.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      id = R.id.share_info_radio_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.share_info_radio_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // Reached only with all three views non-null. The root is cast to LinearLayout here.
      return new ShareContactInfoRadioBinding((LinearLayout) rootView, radioButton, title, subtitle);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
