/*
 * Binds one product row of the quote list: a LinearLayout root holding an accent view and a
 * product label. bind casts the given view and hands it to the constructor, which looks up both
 * children once and keeps them in final fields.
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
 * Binding of ob_product_line.xml: one product row of the quote list
 */
public final class ProductLineBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View lineAccent;
  @NonNull public final android.widget.TextView productLabel;

  /**
   * The constructor does the lookups itself with findViewById, so unlike the other bindings here
   * no missing-view exception is raised at bind time.
   */
  private ProductLineBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById also checks the root itself before its descendants.
    this.lineAccent = rootView.findViewById(R.id.line_accent);
    this.productLabel = rootView.findViewById(R.id.ob_product_label);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ob_product_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLineBinding bind(@NonNull View rootView) {
    // bind performs only the cast; a root that is not a LinearLayout throws ClassCastException.
    return new ProductLineBinding((android.widget.LinearLayout) rootView);
  }
}
