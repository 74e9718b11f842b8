/*
 * Binds a to-do row, a LinearLayout with an add-document image and a text view, from a view that
 * has already been inflated. bind looks up both IDs in order and throws a NullPointerException
 * naming the first one that is missing.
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

public final class TodoItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the ID add_doc, and must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView addDoc;

  @NonNull
  public final TextView todoText;

  private TodoItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView addDoc,
      @NonNull TextView todoText) {
    this.rootView = rootView;
    this.addDoc = addDoc;
    this.todoText = todoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_doc;
      ImageView addDoc = ViewBindings.findChildViewById(rootView, id);
      if (addDoc == null) {
        break missingId;
      }

      id = R.id.todoText;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      return new TodoItemBinding2((LinearLayout) rootView, addDoc, todoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
