/*
 * Gives typed access to the views of the doc_request_activity layout, rooted in a
 * ConstraintLayout: two constraint Groups, an SNUISearchDropdown and an EditText for input, a
 * LinearLayout container, several labels, a send button and a toolbar view. Callers use either
 * inflate overload, both of which end in bind, or call bind on an existing tree. bind finds the
 * twelve children in a fixed order. For the toolbar, it hands the found view to
 * TopToolbarBinding2.bind, so the toolbar's own views are reached through that nested binding
 * rather than through fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUISearchDropdown;

public final class DocRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group addDocGroup;

  @NonNull
  public final ImageView addNewDocIcon;

  @NonNull
  public final TextView addNewDocText;

  @NonNull
  public final EditText docDescription;

  @NonNull
  public final CardView docDescriptionCard;

  @NonNull
  public final TextView docDescriptionTitle;

  @NonNull
  public final LinearLayout docTaskList;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final SNUISearchDropdown documentNameEditText;

  @NonNull
  public final Group listDocGroup;

  @NonNull
  public final Button sendRequestButton;

  /**
   * This nested binding is built by TopToolbarBinding2.bind from the view found under top_toolbar.
   */
  @NonNull
  public final TopToolbarBinding2 topToolbar;

  private DocRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Group addDocGroup,
      @NonNull ImageView addNewDocIcon, @NonNull TextView addNewDocText,
      @NonNull EditText docDescription, @NonNull CardView docDescriptionCard,
      @NonNull TextView docDescriptionTitle, @NonNull LinearLayout docTaskList,
      @NonNull TextView docTitle, @NonNull SNUISearchDropdown documentNameEditText,
      @NonNull Group listDocGroup, @NonNull Button sendRequestButton,
      @NonNull TopToolbarBinding2 topToolbar) {
    this.rootView = rootView;
    this.addDocGroup = addDocGroup;
    this.addNewDocIcon = addNewDocIcon;
    this.addNewDocText = addNewDocText;
    this.docDescription = docDescription;
    this.docDescriptionCard = docDescriptionCard;
    this.docDescriptionTitle = docDescriptionTitle;
    this.docTaskList = docTaskList;
    this.docTitle = docTitle;
    this.documentNameEditText = documentNameEditText;
    this.listDocGroup = listDocGroup;
    this.sendRequestButton = sendRequestButton;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience overload passes no parent, so the inflated root gets no parent-derived layout
   * parameters and stays detached until the caller places it.
   */
  @NonNull
  public static DocRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; addView below attaches it only on request, and
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.doc_request_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocRequestBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup the block is left with id set to the failing lookup. The return is
    // reached only when all twelve views exist.
    missingId: {
      id = R.id.add_doc_group;
      Group addDocGroup = ViewBindings.findChildViewById(rootView, id);
      if (addDocGroup == null) {
        break missingId;
      }

      id = R.id.add_new_doc_icon;
      ImageView addNewDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (addNewDocIcon == null) {
        break missingId;
      }

      id = R.id.add_new_doc_text;
      TextView addNewDocText = ViewBindings.findChildViewById(rootView, id);
      if (addNewDocText == null) {
        break missingId;
      }

      id = R.id.doc_description;
      EditText docDescription = ViewBindings.findChildViewById(rootView, id);
      if (docDescription == null) {
        break missingId;
      }

      id = R.id.doc_description_card;
      CardView docDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (docDescriptionCard == null) {
        break missingId;
      }

      id = R.id.doc_description_title;
      TextView docDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (docDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.doc_task_list;
      LinearLayout docTaskList = ViewBindings.findChildViewById(rootView, id);
      if (docTaskList == null) {
        break missingId;
      }

      id = R.id.doc_title;
      TextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.document_name_edit_text;
      SNUISearchDropdown documentNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNameEditText == null) {
        break missingId;
      }

      id = R.id.list_doc_group;
      Group listDocGroup = ViewBindings.findChildViewById(rootView, id);
      if (listDocGroup == null) {
        break missingId;
      }

      id = R.id.send_request_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // The toolbar is looked up as a plain View, because only its presence is checked here; the
      // nested binding below resolves its children.
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // This runs after the null check, so TopToolbarBinding2.bind never receives null. Any
      // exception thrown inside it propagates out of this bind directly, not through the
      // missing-id message below.
      TopToolbarBinding2 binding_topToolbar = TopToolbarBinding2.bind(topToolbar);

      return new DocRequestBinding((ConstraintLayout) rootView, addDocGroup, addNewDocIcon,
          addNewDocText, docDescription, docDescriptionCard, docDescriptionTitle, docTaskList,
          docTitle, documentNameEditText, listDocGroup, sendRequestButton, binding_topToolbar);
    }
    // For example, a layout with every view except send_request_button reaches here with id equal
    // to R.id.send_request_button, so the message ends in id/send_request_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
