/*
 * Binds a credit-report layout, whose root must be a LinearLayout, to typed fields for its eight
 * required children. Only bind is provided, so the caller passes in a view that has already been
 * inflated. bind looks up each child by ID in a fixed order and builds the binding only when every
 * child is found. The first child that is absent ends the search, and its ID becomes the message
 * of a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class CreditReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coScoreContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final ImageView pdfIcon;

  private CreditReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coScoreContainer, @NonNull TextView date,
      @NonNull LinearLayout details, @NonNull TextView label, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull LinearLayout scoreContainer, @NonNull ImageView pdfIcon) {
    this.rootView = rootView;
    this.coScoreContainer = coScoreContainer;
    this.date = date;
    this.details = details;
    this.label = label;
    this.name1 = name1;
    this.name2 = name2;
    this.scoreContainer = scoreContainer;
    this.pdfIcon = pdfIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditReportBinding bind(@NonNull View rootView) {
    // id always holds the ID that was looked up most recently, so after a break it names exactly
    // the child that was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the constructor.
    // findChildViewById returns an unchecked generic type, so a found view whose class does not
    // match the local's type throws ClassCastException instead.
    missingId: {
      id = R.id.credit_report_co_score_container;
      // ViewBindings.findChildViewById searches the descendants of rootView but never matches
      // rootView itself.
      LinearLayout coScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (coScoreContainer == null) {
        break missingId;
      }

      id = R.id.credit_report_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.credit_report_details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.credit_report_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.credit_report_name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.credit_report_name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.credit_report_score_container;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.pdf_icon_view;
      ImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new CreditReportBinding((LinearLayout) rootView, coScoreContainer, date, details,
          label, name1, name2, scoreContainer, pdfIcon);
    }
    // Example: if credit_report_date is absent, id is still R.id.credit_report_date, and the
    // message ends with that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
