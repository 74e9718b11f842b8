/*
 * Collects the twelve child views of one loan milestone row under a ConstraintLayout root. These
 * are name, step and description text, a check image and an arrow image, two spacers, two
 * constraint barriers, and plain views for the count and for the vertical lines. bind walks the
 * IDs in a fixed order and builds the instance only once all twelve resolve; the first missing one
 * ends the search and is reported by name through a NullPointerException. There is no inflate
 * method, so callers inflate the layout themselves and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class LoanMilestoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * This is the Space from androidx.legacy.widget. The lookup's generic result is cast to the
   * declared variable type, so a layout element of any other class under this ID fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final Space bottomSpacer;

  /**
   * Barriers position other views in a ConstraintLayout rather than draw content. They are still
   * looked up, so the layout must keep both barrier IDs or bind fails.
   */
  @NonNull
  public final Barrier leftCircleBarrier;

  /**
   * Typed only as View, so callers must cast it if they need a specific widget type.
   */
  @NonNull
  public final View loanMilestoneCount;

  @NonNull
  public final TextView loanMilestoneDescription;

  @NonNull
  public final TextView loanMilestoneName;

  @NonNull
  public final TextView loanMilestoneStep;

  @NonNull
  public final ImageView milestoneCheck;

  @NonNull
  public final Barrier rightCircleBarrier;

  @NonNull
  public final Space startSpacer;

  @NonNull
  public final View verticalLineBottom;

  @NonNull
  public final View verticalLineTop;

  private LoanMilestoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull Space bottomSpacer, @NonNull Barrier leftCircleBarrier,
      @NonNull View loanMilestoneCount, @NonNull TextView loanMilestoneDescription,
      @NonNull TextView loanMilestoneName, @NonNull TextView loanMilestoneStep,
      @NonNull ImageView milestoneCheck, @NonNull Barrier rightCircleBarrier,
      @NonNull Space startSpacer, @NonNull View verticalLineBottom,
      @NonNull View verticalLineTop) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomSpacer = bottomSpacer;
    this.leftCircleBarrier = leftCircleBarrier;
    this.loanMilestoneCount = loanMilestoneCount;
    this.loanMilestoneDescription = loanMilestoneDescription;
    this.loanMilestoneName = loanMilestoneName;
    this.loanMilestoneStep = loanMilestoneStep;
    this.milestoneCheck = milestoneCheck;
    this.rightCircleBarrier = rightCircleBarrier;
    this.startSpacer = startSpacer;
    this.verticalLineBottom = verticalLineBottom;
    this.verticalLineTop = verticalLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanMilestoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the twelve lookups is followed by a null check that breaks out of the block, so
      // reaching the constructor call proves all twelve views were found.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.left_circle_barrier;
      Barrier leftCircleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftCircleBarrier == null) {
        break missingId;
      }

      id = R.id.loan_milestone_count;
      View loanMilestoneCount = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneCount == null) {
        break missingId;
      }

      id = R.id.loan_milestone_description;
      TextView loanMilestoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneDescription == null) {
        break missingId;
      }

      id = R.id.loan_milestone_name;
      TextView loanMilestoneName = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneName == null) {
        break missingId;
      }

      id = R.id.loan_milestone_step;
      TextView loanMilestoneStep = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneStep == null) {
        break missingId;
      }

      id = R.id.milestone_check;
      ImageView milestoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (milestoneCheck == null) {
        break missingId;
      }

      id = R.id.right_circle_barrier;
      Barrier rightCircleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightCircleBarrier == null) {
        break missingId;
      }

      id = R.id.start_spacer;
      Space startSpacer = ViewBindings.findChildViewById(rootView, id);
      if (startSpacer == null) {
        break missingId;
      }

      id = R.id.vertical_line_bottom;
      View verticalLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineBottom == null) {
        break missingId;
      }

      id = R.id.vertical_line_top;
      View verticalLineTop = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineTop == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every child lookup, so a wrongly
      // typed root is never reported as a missing view.
      return new LoanMilestoneBinding((ConstraintLayout) rootView, arrow, bottomSpacer,
          leftCircleBarrier, loanMilestoneCount, loanMilestoneDescription, loanMilestoneName,
          loanMilestoneStep, milestoneCheck, rightCircleBarrier, startSpacer, verticalLineBottom,
          verticalLineTop);
    }
    // getResourceName turns the int ID into its package, type and entry name, so a missing
    // vertical_line_top yields a message ending in id/vertical_line_top. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
