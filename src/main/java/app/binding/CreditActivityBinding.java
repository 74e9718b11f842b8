/*
 * Binds the credit_activity layout: its header, bound through CreditHeaderBinding, and the
 * fragment container view. inflate passes the root to bind, which casts it and lets the
 * constructor resolve both ids with unchecked findViewById calls.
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
 * Binding of credit_activity.xml: CreditActivityV2, ordering credit: the header over the credit screens' nav host
 */
public final class CreditActivityBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final app.binding.CreditHeaderBinding header;
  @NonNull public final androidx.fragment.app.FragmentContainerView navHost;

  private CreditActivityBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // If credit_activity_header is absent, CreditHeaderBinding.bind receives null and its
    // constructor throws a NullPointerException. The header binds its own subheader from there.
    this.header = app.binding.CreditHeaderBinding.bind(rootView.findViewById(R.id.credit_activity_header));
    this.navHost = rootView.findViewById(R.id.credit_order_v2_nav_host_fragment);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_activity, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditActivityBinding bind(@NonNull View rootView) {
    // Throws ClassCastException for a root that is not a LinearLayout.
    return new CreditActivityBinding((android.widget.LinearLayout) rootView);
  }
}
