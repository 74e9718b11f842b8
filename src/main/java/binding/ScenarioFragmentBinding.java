/*
 * Binds the scenario layout's loadingView, scroll and sections views, the productLabel, the
 * overview list, and the adjustments, fees and notes lists with their headers; every view is found
 * once by id from the LinearLayout root.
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
 * Binding of ob_scenario_fragment.xml: OBScenarioFragment, one scenario: its product, overview, adjustments, fees and notes
 */
public final class ScenarioFragmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ProgressBar loadingView;
  @NonNull public final androidx.core.widget.NestedScrollView scroll;
  @NonNull public final android.widget.LinearLayout sections;
  @NonNull public final android.widget.TextView productLabel;
  @NonNull public final androidx.recyclerview.widget.RecyclerView overviewList;
  @NonNull public final android.widget.TextView adjustmentsHeader;
  @NonNull public final androidx.recyclerview.widget.RecyclerView adjustmentsList;
  @NonNull public final android.widget.TextView feesHeader;
  @NonNull public final androidx.recyclerview.widget.RecyclerView feeList;
  @NonNull public final android.widget.TextView notesHeader;
  @NonNull public final androidx.recyclerview.widget.RecyclerView notesList;

  /**
   * Eleven views are resolved here by findViewById on the root, which searches the whole subtree,
   * so headers and lists need not be direct children.
   */
  private ScenarioFragmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.loadingView = rootView.findViewById(R.id.ob_scenario_loading);
    this.scroll = rootView.findViewById(R.id.ob_scenario_scroll);
    this.sections = rootView.findViewById(R.id.ob_scenario_sections);
    this.productLabel = rootView.findViewById(R.id.ob_scenario_product_label);
    // overviewList has no header field of its own, unlike the other three lists.
    this.overviewList = rootView.findViewById(R.id.ob_scenario_overview);
    this.adjustmentsHeader = rootView.findViewById(R.id.ob_scenario_adjustments_header);
    this.adjustmentsList = rootView.findViewById(R.id.ob_scenario_adjustments);
    this.feesHeader = rootView.findViewById(R.id.ob_scenario_fees_header);
    this.feeList = rootView.findViewById(R.id.ob_scenario_fees);
    this.notesHeader = rootView.findViewById(R.id.ob_scenario_notes_header);
    this.notesList = rootView.findViewById(R.id.ob_scenario_notes);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; with attach false the inflater hands back the scenario
    // root itself, ready for bind.
    View root = inflater.inflate(R.layout.ob_scenario_fragment, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioFragmentBinding bind(@NonNull View rootView) {
    // The layout root must be a LinearLayout, or this cast throws ClassCastException before any
    // lookup runs.
    return new ScenarioFragmentBinding((android.widget.LinearLayout) rootView);
  }
}
