/*
 * Wraps the credit_chicken_out layout in a binding that holds one TextView and two Buttons.
 * inflate hands the root to bind, which casts it to LinearLayout and lets the constructor fill
 * each field by id.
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
 * Binding of credit_chicken_out.xml: CreditOrderChickenOut: confirm leaving the credit order for the named borrower
 */
public final class ChickenOutBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView c;
  @NonNull public final android.widget.Button f;
  @NonNull public final android.widget.Button b;

  private ChickenOutBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // These lookups are unchecked: an id missing from the layout leaves its field null, so the
    // layout must define all three ids.
    this.c = rootView.findViewById(R.id.credit_chicken_out_c);
    this.f = rootView.findViewById(R.id.credit_chicken_out_f);
    this.b = rootView.findViewById(R.id.credit_chicken_out_b);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChickenOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChickenOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that this layout's root is returned; attaching happens
    // below.
    View root = inflater.inflate(R.layout.credit_chicken_out, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChickenOutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ChickenOutBinding((android.widget.LinearLayout) rootView);
  }
}
