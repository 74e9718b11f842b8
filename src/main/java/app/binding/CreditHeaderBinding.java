/*
 * Wraps the credit_header layout: the close button, the title, the subheader bound through
 * CreditSubheaderBinding, and the actions container. bind casts the root to LinearLayout, and the
 * constructor looks each id up in declaration order. CreditActivityBinding reaches this class by
 * calling bind on its included header.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of credit_header.xml: the header of CreditActivityV2: close button, title, subheader and the action row
 */
public final class CreditHeaderBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageButton closeButton;
  @NonNull public final android.widget.TextView titleView;
  @NonNull public final app.binding.CreditSubheaderBinding subheader;
  @NonNull public final android.widget.LinearLayout actionsView;

  private CreditHeaderBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // These lookups are unchecked. An absent id leaves its field null, and a null root throws here
    // before any view field is set.
    this.closeButton = rootView.findViewById(R.id.credit_header_close);
    this.titleView = rootView.findViewById(R.id.credit_header_title);
    // The subheader include is looked up and bound before actionsView. A missing include passes
    // null to CreditSubheaderBinding.bind.
    this.subheader = app.binding.CreditSubheaderBinding.bind(rootView.findViewById(R.id.credit_header_subheader));
    this.actionsView = rootView.findViewById(R.id.credit_header_actions);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditHeaderBinding bind(@NonNull View rootView) {
    return new CreditHeaderBinding((android.widget.LinearLayout) rootView);
  }
}
