/*
 * Binds the rate details layout, giving a title, description, the rateList RecyclerView and a back
 * button, all looked up once from its LinearLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of ob_rate_details_fragment.xml: OBRateDetailsFragment: the locked rate's details
 */
public final class RateDetailsFragmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView description;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rateList;
  @NonNull public final android.widget.Button backButton;

  /**
   * The binding keeps these references for its whole life; a fresh view tree needs a new instance
   * from bind or inflate.
   */
  private RateDetailsFragmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.ob_rate_details_title);
    this.description = rootView.findViewById(R.id.ob_rate_details_description);
    this.rateList = rootView.findViewById(R.id.ob_rate_details_list);
    this.backButton = rootView.findViewById(R.id.ob_rate_details_back);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root rather than parent, which bind needs;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.ob_rate_details_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDetailsFragmentBinding bind(@NonNull View rootView) {
    // A non-LinearLayout root fails this cast with ClassCastException.
    return new RateDetailsFragmentBinding((android.widget.LinearLayout) rootView);
  }
}
