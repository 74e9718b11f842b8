/*
 * Holds eight views of the credit_order_progress layout in fields named by single letters: four
 * Buttons, an ImageView, a ProgressBar and two TextViews. inflate hands the inflated root to bind,
 * which casts it to LinearLayout. The constructor then fills every field with an unchecked
 * findViewById.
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
 * Binding of credit_order_progress.xml: CreditOrderProgressActivity: the order's progress bar and text, its outcome, and the close, cancel, retry and view buttons
 */
public final class CreditOrderProgressBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.Button b;
  @NonNull public final android.widget.ImageView c;
  @NonNull public final android.widget.Button d;
  @NonNull public final android.widget.ProgressBar e;
  @NonNull public final android.widget.TextView f;
  @NonNull public final android.widget.TextView g;
  @NonNull public final android.widget.Button h;
  @NonNull public final android.widget.Button i;

  private CreditOrderProgressBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Each field is found by the id with the matching letter suffix; an id the layout lacks leaves
    // that field null.
    this.b = rootView.findViewById(R.id.credit_progress_b);
    this.c = rootView.findViewById(R.id.credit_progress_c);
    this.d = rootView.findViewById(R.id.credit_progress_d);
    this.e = rootView.findViewById(R.id.credit_progress_e);
    this.f = rootView.findViewById(R.id.credit_progress_f);
    this.g = rootView.findViewById(R.id.credit_progress_g);
    this.h = rootView.findViewById(R.id.credit_progress_h);
    this.i = rootView.findViewById(R.id.credit_progress_i);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A true attachToParent then
    // adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.credit_order_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderProgressBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new CreditOrderProgressBinding((android.widget.LinearLayout) rootView);
  }
}
