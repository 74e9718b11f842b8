/*
 * Binds the milestone layout to typed fields for its connecting lines, step marker images and
 * texts, all resolved together in bind. The one-argument inflate calls the three-argument one with
 * no parent; that one creates the tree, attaches it when asked and ends in bind. bind looks up ten
 * children in field order with ViewBindings, breaks out at the first absent one, and only then
 * casts the root and calls the constructor with every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * One step of the loan progress: the step circle and count between its connecting lines, the
 * state label, the title with its chevron, and the description that the chevron opens.
 */
public final class MilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under top_line binds without ClassCastException; the
   * same holds for bottomLine.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView stepCount;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView milestoneDescription;

  private MilestoneBinding(@NonNull LinearLayout rootView, @NonNull View topLine, @NonNull ImageView circle, @NonNull TextView stepCount, @NonNull ImageView completeIcon, @NonNull ImageView checkmark, @NonNull View bottomLine, @NonNull TextView stateLabel, @NonNull TextView titleText, @NonNull ImageView chevron, @NonNull TextView milestoneDescription) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.circle = circle;
    this.stepCount = stepCount;
    this.completeIcon = completeIcon;
    this.checkmark = checkmark;
    this.bottomLine = bottomLine;
    this.stateLabel = stateLabel;
    this.titleText = titleText;
    this.chevron = chevron;
    this.milestoneDescription = milestoneDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout parameters and is returned detached,
    // for the caller to add where it chooses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root use parent's layout parameters
    // while addView below decides attachment. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just tried. If top_line, circle and step_count exist but
    // complete_icon does not, the message names complete_icon, and later views such as checkmark
    // are never checked.
    missingId: {
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.step_count;
      TextView stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.complete_icon;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.milestone_description;
      TextView milestoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDescription == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children are found, so a missing child is
      // reported before a root that is not a LinearLayout.
      return new MilestoneBinding((LinearLayout) rootView, topLine, circle, stepCount, completeIcon, checkmark, bottomLine, stateLabel, titleText, chevron, milestoneDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
