/*
 * Binds a layout rooted in a ConstraintLayout to typed fields for a CardView, a Button, an
 * EditText, three TextViews and a NestedScrollView. inflate creates the view tree from
 * credit_request_auth_fragment and passes it to bind. bind checks all seven children in turn and
 * returns a binding only if every one is present; otherwise it throws. The fields are final, so a
 * binding always refers to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class CreditRequestAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView authToRunCreditCardView;

  @NonNull
  public final Button creditRequestAuthButton;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView newTaskDescription;

  @NonNull
  public final TextView newTaskText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The constructor is private, and the fields are set once from values that bind has already
   * checked for null.
   */
  private CreditRequestAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView authToRunCreditCardView, @NonNull Button creditRequestAuthButton,
      @NonNull EditText descriptionEditText, @NonNull TextView infoText,
      @NonNull TextView newTaskDescription, @NonNull TextView newTaskText,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.authToRunCreditCardView = authToRunCreditCardView;
    this.creditRequestAuthButton = creditRequestAuthButton;
    this.descriptionEditText = descriptionEditText;
    this.infoText = infoText;
    this.newTaskDescription = newTaskDescription;
    this.newTaskText = newTaskText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one path for both cases: the inflater
    // uses parent only to build layout parameters. When attachToParent is true, a null parent
    // causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.credit_request_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditRequestAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming it. Because the seven checks run in a
    // fixed order, a layout lacking both info_text and scroll_view is reported as missing
    // info_text.
    missingId: {
      id = R.id.auth_to_run_credit_card_view;
      CardView authToRunCreditCardView = ViewBindings.findChildViewById(rootView, id);
      if (authToRunCreditCardView == null) {
        break missingId;
      }

      id = R.id.credit_request_auth_button;
      Button creditRequestAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (creditRequestAuthButton == null) {
        break missingId;
      }

      id = R.id.description_edit_text;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.new_task_description;
      TextView newTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (newTaskDescription == null) {
        break missingId;
      }

      id = R.id.new_task_text;
      TextView newTaskText = ViewBindings.findChildViewById(rootView, id);
      if (newTaskText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new CreditRequestAuthBinding((ConstraintLayout) rootView, authToRunCreditCardView,
          creditRequestAuthButton, descriptionEditText, infoText, newTaskDescription, newTaskText,
          scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message. It can itself throw Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
