/*
 * Wraps the doc_send layout, exposing sixteen child views plus the root again as rootContainer.
 * The inflate overloads build the tree and hand its root to bind. bind searches for each child in
 * a fixed order, then either returns a binding with every field set or throws, naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

public final class DocSendBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout docLoanContainer;

  @NonNull
  public final AutoCompleteTextView docNameTextView;

  @NonNull
  public final LinearLayout docSendContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorMessageCall;

  @NonNull
  public final LinearLayout focusSink;

  /**
   * An SNProgressBar bound to the id progressBar, separate from the LinearLayout held in
   * progressView.
   */
  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Spinner recipientSpinner;

  /**
   * Named saveAsDraftButton but bound to the id saveAsDraftBtn; sendButton likewise reads sendBtn.
   */
  @NonNull
  public final Button saveAsDraftButton;

  @NonNull
  public final TextView scannerReviewTitle;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final LinearLayout successView;

  @NonNull
  public final ImageButton toolbarChat;

  @NonNull
  public final LinearLayout topBarLayout;

  /**
   * Not a child lookup: bind fills it with the root itself, so rootContainer and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as
   * rootContainer.
   */
  private DocSendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout docLoanContainer,
      @NonNull AutoCompleteTextView docNameTextView, @NonNull LinearLayout docSendContainer,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorMessage,
      @NonNull TextView errorMessageCall, @NonNull LinearLayout focusSink,
      @NonNull SNProgressBar progressBar, @NonNull LinearLayout progressView,
      @NonNull Spinner recipientSpinner, @NonNull Button saveAsDraftButton,
      @NonNull TextView scannerReviewTitle, @NonNull Button sendButton,
      @NonNull LinearLayout successView, @NonNull ImageButton toolbarChat,
      @NonNull LinearLayout topBarLayout, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.docLoanContainer = docLoanContainer;
    this.docNameTextView = docNameTextView;
    this.docSendContainer = docSendContainer;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.errorMessageCall = errorMessageCall;
    this.focusSink = focusSink;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.recipientSpinner = recipientSpinner;
    this.saveAsDraftButton = saveAsDraftButton;
    this.scannerReviewTitle = scannerReviewTitle;
    this.sendButton = sendButton;
    this.successView = successView;
    this.toolbarChat = toolbarChat;
    this.topBarLayout = topBarLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static DocSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind expects;
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.doc_send, parent, false);
    // Manual attachment needs a non-null parent; passing true with a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DocSendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The ids mix camelCase and snake_case exactly as they appear in the layout. Lookups go in
      // this order, so if errorContainer and toolbar_chat were both absent, the message would name
      // errorContainer.
      id = R.id.docLoanContainer;
      LinearLayout docLoanContainer = ViewBindings.findChildViewById(rootView, id);
      if (docLoanContainer == null) {
        break missingId;
      }

      id = R.id.docNameTextView;
      AutoCompleteTextView docNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (docNameTextView == null) {
        break missingId;
      }

      id = R.id.doc_send_container;
      LinearLayout docSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (docSendContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_call;
      TextView errorMessageCall = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageCall == null) {
        break missingId;
      }

      id = R.id.focus_sink;
      LinearLayout focusSink = ViewBindings.findChildViewById(rootView, id);
      if (focusSink == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recipientSpinner;
      Spinner recipientSpinner = ViewBindings.findChildViewById(rootView, id);
      if (recipientSpinner == null) {
        break missingId;
      }

      id = R.id.saveAsDraftBtn;
      Button saveAsDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAsDraftButton == null) {
        break missingId;
      }

      id = R.id.scanner_review_title;
      TextView scannerReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerReviewTitle == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ImageButton toolbarChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Reuses the root as a field instead of searching for it; the cast throws ClassCastException
      // if the root is not a LinearLayout, before any binding is built.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new DocSendBinding((LinearLayout) rootView, docLoanContainer, docNameTextView,
          docSendContainer, errorContainer, errorMessage, errorMessageCall, focusSink, progressBar,
          progressView, recipientSpinner, saveAsDraftButton, scannerReviewTitle, sendButton,
          successView, toolbarChat, topBarLayout, rootContainer);
    }
    // Reachable only through a break, so id always holds the lookup that failed; getResourceName
    // gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException, and nothing partial is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
