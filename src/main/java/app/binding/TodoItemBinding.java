package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class TodoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout todoLayout;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView completeCheck;

  @NonNull
  public final ImageView errorCheck;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final ImageView todoCheck;

  @NonNull
  public final TextView todoText;

  private TodoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout todoLayout,
      @NonNull ImageView chevron, @NonNull ImageView completeCheck, @NonNull ImageView errorCheck,
      @NonNull TextView subTitle, @NonNull TextView subTitle2, @NonNull ImageView todoCheck,
      @NonNull TextView todoText) {
    this.rootView = rootView;
    this.todoLayout = todoLayout;
    this.chevron = chevron;
    this.completeCheck = completeCheck;
    this.errorCheck = errorCheck;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.todoCheck = todoCheck;
    this.todoText = todoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any id assignment, so a root of the wrong type fails with
      // ClassCastException ahead of every child lookup. No break may be placed above the first id
      // assignment, or id would not be definitely assigned where it is read after the block.
      ConstraintLayout todoLayout = (ConstraintLayout) rootView;

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.complete_check;
      ImageView completeCheck = ViewBindings.findChildViewById(rootView, id);
      if (completeCheck == null) {
        break missingId;
      }

      id = R.id.error_check;
      ImageView errorCheck = ViewBindings.findChildViewById(rootView, id);
      if (errorCheck == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_title2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.todo_check;
      ImageView todoCheck = ViewBindings.findChildViewById(rootView, id);
      if (todoCheck == null) {
        break missingId;
      }

      id = R.id.todoText;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      return new TodoItemBinding((ConstraintLayout) rootView, todoLayout, chevron, completeCheck,
          errorCheck, subTitle, subTitle2, todoCheck, todoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
