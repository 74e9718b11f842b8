/*
 * Exposes the views of the aus_activity layout as fields, all filled eagerly in the constructor.
 * inflate builds the view tree and hands its root to bind, which only casts it and constructs the
 * binding. The constructor looks each id up with findViewById and binds the toolbar and DU
 * assessment includes through their own bind methods. No lookup is checked, so the layout must
 * define every id and both includes for the fields to be usable.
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
 * Binding of aus_activity.xml: AUSActivity, the Desktop Underwriter summary: its title and status, the zero state, the summary figures with the DU recommendation, and the run and view-findings buttons
 */
public final class AusActivityBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final app.binding.AusToolbarBinding toolbar;
  @NonNull public final android.widget.ScrollView scroll;
  @NonNull public final android.widget.LinearLayout content;
  @NonNull public final android.widget.LinearLayout ausTitleContainer;
  @NonNull public final android.widget.TextView ausTitle;
  @NonNull public final android.widget.TextView ausStatus;
  @NonNull public final android.widget.ProgressBar ausRequestedIndicator;
  @NonNull public final android.widget.LinearLayout ausZeroStateContainer;
  @NonNull public final android.widget.ImageView ausZeroStateIllustration;
  @NonNull public final android.widget.LinearLayout ausSummaryContainer;
  @NonNull public final android.widget.TextView loanAmountLabel;
  @NonNull public final android.widget.TextView loanAmountValue;
  @NonNull public final android.widget.TextView ltvLabel;
  @NonNull public final android.widget.TextView ltvValue;
  @NonNull public final android.widget.TextView cltvLabel;
  @NonNull public final android.widget.TextView cltvValue;
  @NonNull public final android.widget.TextView dtiLabel;
  @NonNull public final android.widget.TextView dtiValue;
  @NonNull public final android.widget.TextView reservesLabel;
  @NonNull public final android.widget.TextView reservesValue;
  @NonNull public final app.binding.DuAssessmentBinding duAssessmentView;
  @NonNull public final android.widget.Button viewFindingsButton;
  @NonNull public final android.widget.Button ausActionButton;

  private AusActivityBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The view found by aus_activity_toolbar goes to AusToolbarBinding.bind, which casts it to
    // LinearLayout. If the id is missing, bind gets null and the toolbar's constructor throws a
    // NullPointerException on its first lookup, so the whole binding fails.
    this.toolbar = app.binding.AusToolbarBinding.bind(rootView.findViewById(R.id.aus_activity_toolbar));
    // Plain findViewById returns null when an id is absent, leaving the field null. It also
    // matches the root itself, unlike the ViewBindings lookup used by the checked bindings.
    this.scroll = rootView.findViewById(R.id.aus_activity_scroll);
    this.content = rootView.findViewById(R.id.aus_activity_content);
    this.ausTitleContainer = rootView.findViewById(R.id.aus_title_container);
    this.ausTitle = rootView.findViewById(R.id.aus_title);
    this.ausStatus = rootView.findViewById(R.id.aus_status);
    this.ausRequestedIndicator = rootView.findViewById(R.id.aus_requested_indicator);
    this.ausZeroStateContainer = rootView.findViewById(R.id.aus_zero_state_container);
    this.ausZeroStateIllustration = rootView.findViewById(R.id.aus_zero_state_illustration);
    this.ausSummaryContainer = rootView.findViewById(R.id.aus_summary_container);
    this.loanAmountLabel = rootView.findViewById(R.id.aus_loan_amount_label);
    this.loanAmountValue = rootView.findViewById(R.id.aus_loan_amount_value);
    this.ltvLabel = rootView.findViewById(R.id.aus_ltv_label);
    this.ltvValue = rootView.findViewById(R.id.aus_ltv_value);
    this.cltvLabel = rootView.findViewById(R.id.aus_cltv_label);
    this.cltvValue = rootView.findViewById(R.id.aus_cltv_value);
    this.dtiLabel = rootView.findViewById(R.id.aus_dti_label);
    this.dtiValue = rootView.findViewById(R.id.aus_dti_value);
    this.reservesLabel = rootView.findViewById(R.id.aus_reserves_label);
    this.reservesValue = rootView.findViewById(R.id.aus_reserves_value);
    // DuAssessmentBinding.bind receives whatever aus_du_assessment resolves to, null included,
    // before the two buttons are looked up.
    this.duAssessmentView = app.binding.DuAssessmentBinding.bind(rootView.findViewById(R.id.aus_du_assessment));
    this.viewFindingsButton = rootView.findViewById(R.id.aus_view_findings_button);
    this.ausActionButton = rootView.findViewById(R.id.aus_action_button);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so that inflate returns
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.aus_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AusActivityBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException for a root that is not a LinearLayout; all lookups happen
    // inside the constructor.
    return new AusActivityBinding((android.widget.LinearLayout) rootView);
  }
}
