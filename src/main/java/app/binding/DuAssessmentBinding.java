/*
 * Binds the DU recommendation layout: inflate creates it and passes the root to bind, which casts
 * it to LinearLayout, while the constructor looks up the container, graphic and both rows with
 * their texts. Each row's views are then exposed twice, under left/right names and under
 * heading/detail names, with both fields of a pair holding the same view.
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
 * Binding of du_assessment_view.xml: the DU recommendation card: the findings graphic, then the first and second heading/detail rows
 */
public final class DuAssessmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.LinearLayout container;
  @NonNull public final android.widget.ImageView findingsGraphic;
  @NonNull public final android.widget.LinearLayout firstRow;
  @NonNull public final android.widget.TextView leftFirstText;
  @NonNull public final android.widget.TextView leftSecondText;
  @NonNull public final android.widget.LinearLayout extraRow;
  @NonNull public final android.widget.TextView rightFirstText;
  @NonNull public final android.widget.TextView rightSecondText;
  /** The same rows under the names the underwriting summary reads them by. */
  @NonNull public final android.widget.TextView firstHeading;
  @NonNull public final android.widget.TextView firstDetail;
  @NonNull public final android.widget.LinearLayout secondRow;
  @NonNull public final android.widget.TextView secondHeading;
  @NonNull public final android.widget.TextView secondDetail;

  private DuAssessmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById results are not checked, so an id absent from the layout leaves its field, and
    // any alias of it, null.
    this.container = rootView.findViewById(R.id.du_assessment_container);
    this.findingsGraphic = rootView.findViewById(R.id.du_assessment_graphic);
    this.firstRow = rootView.findViewById(R.id.du_assessment_first_row);
    this.leftFirstText = rootView.findViewById(R.id.du_assessment_first_heading);
    this.leftSecondText = rootView.findViewById(R.id.du_assessment_first_detail);
    // extraRow and the right-hand texts are bound to the second row's ids.
    this.extraRow = rootView.findViewById(R.id.du_assessment_second_row);
    this.rightFirstText = rootView.findViewById(R.id.du_assessment_second_heading);
    this.rightSecondText = rootView.findViewById(R.id.du_assessment_second_detail);
    // The aliases copy references, not views: setting text on firstHeading changes leftFirstText
    // too, and hiding secondRow hides extraRow, since each pair is one object.
    this.firstHeading = leftFirstText;
    this.firstDetail = leftSecondText;
    this.secondRow = extraRow;
    this.secondHeading = rightFirstText;
    this.secondDetail = rightSecondText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate hands bind the layout's own root; addView attaches it afterwards only if
    // asked.
    View root = inflater.inflate(R.layout.du_assessment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuAssessmentBinding bind(@NonNull View rootView) {
    return new DuAssessmentBinding((android.widget.LinearLayout) rootView);
  }
}
