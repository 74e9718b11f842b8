/*
 * Binds a loan list card: a CardView root containing a constraint layout with title, subtitle and
 * icon, plus rows for the current loan step and completed documents, split by separators. bind
 * resolves eleven child IDs in order. It returns a binding with every field set, or throws with
 * the resource name of the first missing ID. The root is exposed twice, through getRoot and
 * through the card field, which hold the same CardView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoanListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView currentLoanStepText;

  @NonNull
  public final TextView docCompletedText;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final ImageButton icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout loanDocContainer;

  @NonNull
  public final LinearLayout loanStepContainer;

  @NonNull
  public final LinearLayout secondRowSeparator;

  private LoanListItemBinding(@NonNull CardView rootView, @NonNull LinearLayout bottomContainer,
      @NonNull CardView card, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView currentLoanStepText, @NonNull TextView docCompletedText,
      @NonNull View horizontalSeparator, @NonNull ImageButton icon,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull LinearLayout loanDocContainer,
      @NonNull LinearLayout loanStepContainer, @NonNull LinearLayout secondRowSeparator) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.currentLoanStepText = currentLoanStepText;
    this.docCompletedText = docCompletedText;
    this.horizontalSeparator = horizontalSeparator;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.loanDocContainer = loanDocContainer;
    this.loanStepContainer = loanStepContainer;
    this.secondRowSeparator = secondRowSeparator;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow ID order, not visual nesting, and the first failed lookup decides which ID
      // the message names.
      id = R.id.loan_list_item_bottom_container;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The card is not looked up; the root itself is cast. A root that is not a CardView throws
      // ClassCastException here, after only the bottom container lookup has run.
      CardView card = (CardView) rootView;

      id = R.id.loan_list_item_constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.loan_list_item_current_loan_step_text;
      TextView currentLoanStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLoanStepText == null) {
        break missingId;
      }

      id = R.id.loan_list_item_doc_completed_text;
      TextView docCompletedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (docCompletedText == null) {
        break missingId;
      }

      id = R.id.loan_list_item_horizontal_separator;
      // The separator stays an uncast View, so any view type with this ID passes.
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.loan_list_item_icon;
      // Typed as ImageButton, so a plain ImageView with this ID fails the cast with
      // ClassCastException.
      ImageButton icon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loan_list_item_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loan_list_item_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loan_list_loan_doc_container;
      LinearLayout loanDocContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loanDocContainer == null) {
        break missingId;
      }

      id = R.id.loan_list_loan_step_container;
      LinearLayout loanStepContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loanStepContainer == null) {
        break missingId;
      }

      id = R.id.loan_list_second_row_separator;
      // Unlike the horizontal separator, this separator is cast to LinearLayout, so the layout
      // must declare a LinearLayout or a subclass here.
      LinearLayout secondRowSeparator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRowSeparator == null) {
        break missingId;
      }

      // The root is cast again here and is the same object as card.
      return new LoanListItemBinding((CardView) rootView, bottomContainer, card, constraintLayout,
          currentLoanStepText, docCompletedText, horizontalSeparator, icon, subtitleText, titleText,
          loanDocContainer, loanStepContainer, secondRowSeparator);
    }
    // For example, if only the icon is missing, every earlier lookup succeeds and id holds
    // loan_list_item_icon when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
