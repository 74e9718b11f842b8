/*
 * Holds typed references to the views of one assignment row, under a single ConstraintLayout root:
 * a label, a due date, two status texts, a divider and a set of action texts. The static bind
 * method is the only way to build an instance. It looks up each child id in a fixed order and
 * stops at the first lookup that comes back null. It then throws an exception naming that id; when
 * every view is found, it passes them all to the private constructor. Callers then read the public
 * final fields, or call getRoot to get the root view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class AssignmentActionsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and the container field
   * points to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptAction;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final TextView assignmentDueDate;

  @NonNull
  public final TextView assignmentLabel;

  @NonNull
  public final TextView assignmentStatus;

  @NonNull
  public final TextView assignmentStatus2;

  /**
   * Not found by id: bind fills it with the root view itself, so container and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contactAction;

  @NonNull
  public final TextView esignAction;

  @NonNull
  public final TextView printAction;

  @NonNull
  public final TextView scanAction;

  @NonNull
  public final TextView uploadAction;

  @NonNull
  public final TextView viewDocAction;

  private AssignmentActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptAction, @NonNull View actionDivider,
      @NonNull TextView assignmentDueDate, @NonNull TextView assignmentLabel,
      @NonNull TextView assignmentStatus, @NonNull TextView assignmentStatus2,
      @NonNull ConstraintLayout container, @NonNull TextView contactAction,
      @NonNull TextView esignAction, @NonNull TextView printAction, @NonNull TextView scanAction,
      @NonNull TextView uploadAction, @NonNull TextView viewDocAction) {
    this.rootView = rootView;
    this.acceptAction = acceptAction;
    this.actionDivider = actionDivider;
    this.assignmentDueDate = assignmentDueDate;
    this.assignmentLabel = assignmentLabel;
    this.assignmentStatus = assignmentStatus;
    this.assignmentStatus2 = assignmentStatus2;
    this.container = container;
    this.contactAction = contactAction;
    this.esignAction = esignAction;
    this.printAction = printAction;
    this.scanAction = scanAction;
    this.uploadAction = uploadAction;
    this.viewDocAction = viewDocAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentActionsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break the code below the labeled block knows which
    // id was missing.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.accept_action;
      TextView acceptAction = ViewBindings.findChildViewById(rootView, id);
      if (acceptAction == null) {
        break missingId;
      }

      // This id is read from a different R class than the others, but it must still match a child
      // under this root or bind fails at this point.
      id = sdk.pendo.io.R.id.action_divider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.assignment_due_date;
      TextView assignmentDueDate = ViewBindings.findChildViewById(rootView, id);
      if (assignmentDueDate == null) {
        break missingId;
      }

      id = R.id.assignment_label;
      TextView assignmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignmentLabel == null) {
        break missingId;
      }

      id = R.id.assignment_status;
      TextView assignmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (assignmentStatus == null) {
        break missingId;
      }

      id = R.id.assignment_status2;
      TextView assignmentStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (assignmentStatus2 == null) {
        break missingId;
      }

      // A cast needs no lookup and cannot give null, so no break follows it; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the six lookups above have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contact_action;
      TextView contactAction = ViewBindings.findChildViewById(rootView, id);
      if (contactAction == null) {
        break missingId;
      }

      id = R.id.esign_action;
      TextView esignAction = ViewBindings.findChildViewById(rootView, id);
      if (esignAction == null) {
        break missingId;
      }

      id = R.id.print_action;
      TextView printAction = ViewBindings.findChildViewById(rootView, id);
      if (printAction == null) {
        break missingId;
      }

      id = R.id.scan_action;
      TextView scanAction = ViewBindings.findChildViewById(rootView, id);
      if (scanAction == null) {
        break missingId;
      }

      id = R.id.upload_action;
      TextView uploadAction = ViewBindings.findChildViewById(rootView, id);
      if (uploadAction == null) {
        break missingId;
      }

      id = R.id.view_doc_action;
      TextView viewDocAction = ViewBindings.findChildViewById(rootView, id);
      if (viewDocAction == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root is cast again here, giving
      // the same object as container.
      return new AssignmentActionsBinding((ConstraintLayout) rootView, acceptAction, actionDivider,
          assignmentDueDate, assignmentLabel, assignmentStatus, assignmentStatus2, container,
          contactAction, esignAction, printAction, scanAction, uploadAction, viewDocAction);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout missing
    // both assignment_label and scan_action reports only assignment_label, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
