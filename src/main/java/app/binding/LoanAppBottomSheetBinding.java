/*
 * Binds the loan application bottom sheet. Under its scrolling root it holds a details row with
 * title, subtitle and chevron, a dismiss area, many action text views, and views for pending and
 * processing orders. inflate builds the view tree from the sheet's layout and passes it to bind.
 * bind looks up twenty-three children by ID, then creates the binding through the private
 * constructor. The root does double duty as both the binding's root and the scrollView field, so
 * no separate scroll view is searched for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoanAppBottomSheetBinding implements ViewBinding {
  /**
   * Same object as scrollView; kept private and exposed through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ausAction;

  /**
   * Not found by ID: bind casts the root itself into this field, so it always equals getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView deleteLoanAppAction;

  /**
   * Bound from the ID dismiss_loan_app_bottom_sheet, and a LinearLayout rather than a text view.
   * Searching the layout for this field means looking for that longer ID.
   */
  @NonNull
  public final LinearLayout dismissBottomSheet;

  @NonNull
  public final TextView lineSubtitle;

  @NonNull
  public final TextView lineTitle;

  /**
   * A ConstraintLayout, unlike the other views in the row. A view of another class with this ID
   * would make the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout loanAppDetailsRow;

  @NonNull
  public final TextView loanAppOrderCreditAction;

  @NonNull
  public final TextView loanAppSendMessageAction;

  @NonNull
  public final TextView loanAppViewCreditAction;

  @NonNull
  public final TextView orderVoa;

  @NonNull
  public final TextView preApprovalAction;

  @NonNull
  public final TextView prequalAction;

  /**
   * A LinearLayout group rather than a text view, like reviewPendingVoaOrders below.
   */
  @NonNull
  public final LinearLayout processingVoaOrder;

  @NonNull
  public final TextView returnLoanAppAction;

  /**
   * Its label is a separate field, reviewPendingVoaOrdersText, bound from an ID ending in
   * text_view.
   */
  @NonNull
  public final LinearLayout reviewPendingVoaOrders;

  @NonNull
  public final TextView reviewPendingVoaOrdersText;

  @NonNull
  public final TextView viewLoanAction;

  @NonNull
  public final TextView viewLoanAppAction;

  @NonNull
  public final TextView viewLoanAppHistoryAction;

  @NonNull
  public final TextView viewVoaOrders;

  @NonNull
  public final TextView viewVoie;

  /**
   * Only the reference is held here; any count shown in it is set outside this class.
   */
  @NonNull
  public final TextView voaReviewCount;

  /**
   * Parameters are positional and most share the TextView type. A reordered argument list would
   * still compile but put views into the wrong fields, so keep this order in step with the call at
   * the end of bind.
   */
  private LoanAppBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ausAction, @NonNull NestedScrollView scrollView,
      @NonNull ImageView chevron, @NonNull TextView deleteLoanAppAction,
      @NonNull LinearLayout dismissBottomSheet, @NonNull TextView lineSubtitle,
      @NonNull TextView lineTitle, @NonNull ConstraintLayout loanAppDetailsRow,
      @NonNull TextView loanAppOrderCreditAction, @NonNull TextView loanAppSendMessageAction,
      @NonNull TextView loanAppViewCreditAction, @NonNull TextView orderVoa,
      @NonNull TextView preApprovalAction, @NonNull TextView prequalAction,
      @NonNull LinearLayout processingVoaOrder, @NonNull TextView returnLoanAppAction,
      @NonNull LinearLayout reviewPendingVoaOrders,
      @NonNull TextView reviewPendingVoaOrdersText, @NonNull TextView viewLoanAction,
      @NonNull TextView viewLoanAppAction, @NonNull TextView viewLoanAppHistoryAction,
      @NonNull TextView viewVoaOrders, @NonNull TextView viewVoie,
      @NonNull TextView voaReviewCount) {
    this.rootView = rootView;
    this.ausAction = ausAction;
    this.scrollView = scrollView;
    this.chevron = chevron;
    this.deleteLoanAppAction = deleteLoanAppAction;
    this.dismissBottomSheet = dismissBottomSheet;
    this.lineSubtitle = lineSubtitle;
    this.lineTitle = lineTitle;
    this.loanAppDetailsRow = loanAppDetailsRow;
    this.loanAppOrderCreditAction = loanAppOrderCreditAction;
    this.loanAppSendMessageAction = loanAppSendMessageAction;
    this.loanAppViewCreditAction = loanAppViewCreditAction;
    this.orderVoa = orderVoa;
    this.preApprovalAction = preApprovalAction;
    this.prequalAction = prequalAction;
    this.processingVoaOrder = processingVoaOrder;
    this.returnLoanAppAction = returnLoanAppAction;
    this.reviewPendingVoaOrders = reviewPendingVoaOrders;
    this.reviewPendingVoaOrdersText = reviewPendingVoaOrdersText;
    this.viewLoanAction = viewLoanAction;
    this.viewLoanAppAction = viewLoanAppAction;
    this.viewLoanAppHistoryAction = viewLoanAppHistoryAction;
    this.viewVoaOrders = viewVoaOrders;
    this.viewVoie = viewVoie;
    this.voaReviewCount = voaReviewCount;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so pass a null parent and false to inflate the sheet
   * unattached. With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LoanAppBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the sheet's own root rather than parent, which
    // bind needs. Attaching happens on the following lines.
    View root = inflater.inflate(R.layout.loan_app_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanAppBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit in this labeled block. Any null breaks to the throw below with id still set
    // to the failed ID. For example, a layout lacking only order_voa passes ten lookups and the
    // message reports order_voa.
    missingId: {
      id = R.id.aus_action;
      TextView ausAction = ViewBindings.findChildViewById(rootView, id);
      if (ausAction == null) {
        break missingId;
      }

      // The root itself becomes scrollView, so no id is set here because nothing is searched. This
      // cast and the one in the return throw ClassCastException unless the layout's top element is
      // a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.delete_loan_app_action;
      TextView deleteLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteLoanAppAction == null) {
        break missingId;
      }

      id = R.id.dismiss_loan_app_bottom_sheet;
      LinearLayout dismissBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (dismissBottomSheet == null) {
        break missingId;
      }

      id = R.id.line_subtitle;
      TextView lineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lineSubtitle == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.loan_app_details_row;
      ConstraintLayout loanAppDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (loanAppDetailsRow == null) {
        break missingId;
      }

      id = R.id.loan_app_order_credit_action;
      TextView loanAppOrderCreditAction = ViewBindings.findChildViewById(rootView, id);
      if (loanAppOrderCreditAction == null) {
        break missingId;
      }

      id = R.id.loan_app_send_message_action;
      TextView loanAppSendMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (loanAppSendMessageAction == null) {
        break missingId;
      }

      id = R.id.loan_app_view_credit_action;
      TextView loanAppViewCreditAction = ViewBindings.findChildViewById(rootView, id);
      if (loanAppViewCreditAction == null) {
        break missingId;
      }

      id = R.id.order_voa;
      TextView orderVoa = ViewBindings.findChildViewById(rootView, id);
      if (orderVoa == null) {
        break missingId;
      }

      id = R.id.pre_approval_action;
      TextView preApprovalAction = ViewBindings.findChildViewById(rootView, id);
      if (preApprovalAction == null) {
        break missingId;
      }

      id = R.id.prequal_action;
      TextView prequalAction = ViewBindings.findChildViewById(rootView, id);
      if (prequalAction == null) {
        break missingId;
      }

      id = R.id.processing_voa_order;
      LinearLayout processingVoaOrder = ViewBindings.findChildViewById(rootView, id);
      if (processingVoaOrder == null) {
        break missingId;
      }

      id = R.id.return_loan_app_action;
      TextView returnLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (returnLoanAppAction == null) {
        break missingId;
      }

      id = R.id.review_pending_voa_orders;
      LinearLayout reviewPendingVoaOrders = ViewBindings.findChildViewById(rootView, id);
      if (reviewPendingVoaOrders == null) {
        break missingId;
      }

      // The ID ends in text_view while the field is named reviewPendingVoaOrdersText.
      id = R.id.review_pending_voa_orders_text_view;
      TextView reviewPendingVoaOrdersText = ViewBindings.findChildViewById(rootView, id);
      if (reviewPendingVoaOrdersText == null) {
        break missingId;
      }

      id = R.id.view_loan_action;
      TextView viewLoanAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAction == null) {
        break missingId;
      }

      id = R.id.view_loan_app_action;
      TextView viewLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAppAction == null) {
        break missingId;
      }

      id = R.id.view_loan_app_history_action;
      TextView viewLoanAppHistoryAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAppHistoryAction == null) {
        break missingId;
      }

      id = R.id.view_voa_orders;
      TextView viewVoaOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewVoaOrders == null) {
        break missingId;
      }

      id = R.id.view_voie;
      TextView viewVoie = ViewBindings.findChildViewById(rootView, id);
      if (viewVoie == null) {
        break missingId;
      }

      id = R.id.voa_review_count;
      TextView voaReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (voaReviewCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView and scrollView receive the
      // same object.
      return new LoanAppBottomSheetBinding((NestedScrollView) rootView, ausAction, scrollView,
          chevron, deleteLoanAppAction, dismissBottomSheet, lineSubtitle, lineTitle,
          loanAppDetailsRow, loanAppOrderCreditAction, loanAppSendMessageAction,
          loanAppViewCreditAction, orderVoa, preApprovalAction, prequalAction,
          processingVoaOrder, returnLoanAppAction, reviewPendingVoaOrders,
          reviewPendingVoaOrdersText, viewLoanAction, viewLoanAppAction, viewLoanAppHistoryAction,
          viewVoaOrders, viewVoie, voaReviewCount);
    }
    // Only reached through a break, so id names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
