/*
 * Binds an income report layout, rooted at a LinearLayout, to sixteen required child views. These
 * cover the employer and income headers, the income-sources list, the report card and its buttons.
 * Only bind exists, so the caller obtains the view and passes it in. bind resolves each ID in the
 * order the fields are declared, leaves a labeled block at the first view that is missing, and
 * puts that view's resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class IncomeReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, the type that bind casts the
   * incoming view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout employerHeader;

  @NonNull
  public final ImageView employerHeaderIcon;

  @NonNull
  public final TextView employerHeaderValue;

  @NonNull
  public final LinearLayout incomeEmployerHeader;

  @NonNull
  public final LinearLayout incomeHeader;

  @NonNull
  public final ImageView incomeHeaderIcon;

  @NonNull
  public final TextView incomeHeaderSubtext;

  @NonNull
  public final TextView incomeHeaderValue;

  @NonNull
  public final LinearLayout incomeSourcesList;

  @NonNull
  public final TextView incomeSourcesListHeaderText;

  /**
   * Typed as TextView rather than Button, so any TextView or subclass at voie_refine_button
   * satisfies the lookup.
   */
  @NonNull
  public final TextView refineButton;

  /**
   * Declared as Button, so a plain TextView at voie_report_button would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final Button reportButton;

  /**
   * This CardView comes from androidx.cardview, so the layout must use that class or a subclass at
   * voie_report_card.
   */
  @NonNull
  public final CardView reportCard;

  @NonNull
  public final LinearLayout reportHeader;

  /**
   * Like refineButton, this is typed as TextView, not Button.
   */
  @NonNull
  public final TextView viewReportButton;

  /**
   * Private, so instances are made only by bind after every view is confirmed present. The
   * arguments map one to one, in order, onto the fields.
   */
  private IncomeReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout employerHeader,
      @NonNull ImageView employerHeaderIcon, @NonNull TextView employerHeaderValue,
      @NonNull LinearLayout incomeEmployerHeader, @NonNull LinearLayout incomeHeader,
      @NonNull ImageView incomeHeaderIcon, @NonNull TextView incomeHeaderSubtext,
      @NonNull TextView incomeHeaderValue, @NonNull LinearLayout incomeSourcesList,
      @NonNull TextView incomeSourcesListHeaderText, @NonNull TextView refineButton,
      @NonNull Button reportButton, @NonNull CardView reportCard,
      @NonNull LinearLayout reportHeader, @NonNull TextView viewReportButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.employerHeader = employerHeader;
    this.employerHeaderIcon = employerHeaderIcon;
    this.employerHeaderValue = employerHeaderValue;
    this.incomeEmployerHeader = incomeEmployerHeader;
    this.incomeHeader = incomeHeader;
    this.incomeHeaderIcon = incomeHeaderIcon;
    this.incomeHeaderSubtext = incomeHeaderSubtext;
    this.incomeHeaderValue = incomeHeaderValue;
    this.incomeSourcesList = incomeSourcesList;
    this.incomeSourcesListHeaderText = incomeSourcesListHeaderText;
    this.refineButton = refineButton;
    this.reportButton = reportButton;
    this.reportCard = reportCard;
    this.reportHeader = reportHeader;
    this.viewReportButton = viewReportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeReportBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so that on a break it identifies the lookup that returned null.
    int id;
    missingId: {
      id = R.id.voie_button_container;
      // findChildViewById searches below rootView without matching rootView itself. It returns
      // null when no descendant carries the ID.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.voie_employer_header;
      LinearLayout employerHeader = ViewBindings.findChildViewById(rootView, id);
      if (employerHeader == null) {
        break missingId;
      }

      id = R.id.voie_employer_header_icon;
      ImageView employerHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (employerHeaderIcon == null) {
        break missingId;
      }

      id = R.id.voie_employer_header_value;
      TextView employerHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (employerHeaderValue == null) {
        break missingId;
      }

      id = R.id.voie_income_employer_header;
      LinearLayout incomeEmployerHeader = ViewBindings.findChildViewById(rootView, id);
      if (incomeEmployerHeader == null) {
        break missingId;
      }

      id = R.id.voie_income_header;
      LinearLayout incomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (incomeHeader == null) {
        break missingId;
      }

      id = R.id.voie_income_header_icon;
      ImageView incomeHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (incomeHeaderIcon == null) {
        break missingId;
      }

      id = R.id.voie_income_header_subtext;
      TextView incomeHeaderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (incomeHeaderSubtext == null) {
        break missingId;
      }

      id = R.id.voie_income_header_value;
      TextView incomeHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (incomeHeaderValue == null) {
        break missingId;
      }

      // Only the container itself is bound; none of its children are looked up here.
      id = R.id.voie_income_sources_list;
      LinearLayout incomeSourcesList = ViewBindings.findChildViewById(rootView, id);
      if (incomeSourcesList == null) {
        break missingId;
      }

      id = R.id.voie_income_sources_list_header_text;
      TextView incomeSourcesListHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (incomeSourcesListHeaderText == null) {
        break missingId;
      }

      id = R.id.voie_refine_button;
      TextView refineButton = ViewBindings.findChildViewById(rootView, id);
      if (refineButton == null) {
        break missingId;
      }

      id = R.id.voie_report_button;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.voie_report_card;
      CardView reportCard = ViewBindings.findChildViewById(rootView, id);
      if (reportCard == null) {
        break missingId;
      }

      id = R.id.voie_report_header;
      LinearLayout reportHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportHeader == null) {
        break missingId;
      }

      id = R.id.voie_view_report_button;
      TextView viewReportButton = ViewBindings.findChildViewById(rootView, id);
      if (viewReportButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is cast here, so a root that is
      // not a LinearLayout still fails with ClassCastException even when every child is present.
      return new IncomeReportBinding((LinearLayout) rootView, buttonContainer, employerHeader,
          employerHeaderIcon, employerHeaderValue, incomeEmployerHeader, incomeHeader,
          incomeHeaderIcon, incomeHeaderSubtext, incomeHeaderValue, incomeSourcesList,
          incomeSourcesListHeaderText, refineButton, reportButton, reportCard, reportHeader,
          viewReportButton);
    }
    // Example: if voie_report_card is absent, the thirteen earlier lookups pass and id becomes
    // R.id.voie_report_card, so the message names that entry. The two IDs after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
