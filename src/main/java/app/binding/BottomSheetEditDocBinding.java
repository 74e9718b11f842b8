/*
 * Holds typed references to the name field, its clear and save buttons, and the edit, send-now and
 * delete controls of the bottom_sheet_edit_doc layout. Both inflate overloads end in bind, which
 * checks each of the eight children in turn and calls the private constructor only once all are
 * found. A missing child stops binding with an exception that names its id, so a constructed
 * binding holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Bottom sheet for a draft document: rename it, or edit, send or delete it.
 */
public final class BottomSheetEditDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final Group editGroup;

  @NonNull
  public final View editDivider;

  @NonNull
  public final Group sendNowGroup;

  @NonNull
  public final Group deleteGroup;

  private BottomSheetEditDocBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput, @NonNull ImageButton clearButton, @NonNull Button saveButton, @NonNull TextView editButton, @NonNull Group editGroup, @NonNull View editDivider, @NonNull Group sendNowGroup, @NonNull Group deleteGroup) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.editButton = editButton;
    this.editGroup = editGroup;
    this.editDivider = editDivider;
    this.sendNowGroup = sendNowGroup;
    this.deleteGroup = deleteGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditDocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root. The parent, if any, only
    // sets up layout params before the explicit addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_doc, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditDocBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id that failed. The
    // order below decides which view is reported when several are absent, name_input first.
    missingId: {
      id = R.id.name_input;
      // findChildViewById looks only below the root, so the root never matches its own id.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_group;
      Group editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.edit_divider;
      // This is looked up as a plain View, so any widget type with this id passes the check.
      View editDivider = ViewBindings.findChildViewById(rootView, id);
      if (editDivider == null) {
        break missingId;
      }

      id = R.id.send_now_group;
      Group sendNowGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendNowGroup == null) {
        break missingId;
      }

      id = R.id.delete_group;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last; a root of another type throws ClassCastException
      // after all lookups succeed.
      return new BottomSheetEditDocBinding((ConstraintLayout) rootView, nameInput, clearButton, saveButton, editButton, editGroup, editDivider, sendNowGroup, deleteGroup);
    }
    // The exception message ends with the resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
