/*
 * Binds the message_entry merge layout, whose children have no root of their own and are attached
 * straight into a parent view. inflate adds those children to the given parent and then binds the
 * parent itself, so the binding's root is the caller's view. bind looks up the nine children in a
 * fixed order with ViewBindings, leaves the block on the first absent one, and otherwise passes
 * them all to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding for the message_entry layout, a merge layout that MessageEntryView inflates into itself.
 */
public final class MessageEntryBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent inflate received or whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout attachmentPreview;

  @NonNull
  public final Space attachmentPreviewSpace;

  @NonNull
  public final ImageView attachmentThumbnail;

  @NonNull
  public final ImageButton attachmentsButton;

  @NonNull
  public final Space attachmentsButtonSpace;

  @NonNull
  public final ImageButton disclaimerButton;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ImageButton removeAttachmentButton;

  @NonNull
  public final ImageButton sendButton;

  private MessageEntryBinding(@NonNull View rootView, @NonNull FrameLayout attachmentPreview,
      @NonNull Space attachmentPreviewSpace, @NonNull ImageView attachmentThumbnail,
      @NonNull ImageButton attachmentsButton, @NonNull Space attachmentsButtonSpace,
      @NonNull ImageButton disclaimerButton, @NonNull EditText messageEditText,
      @NonNull ImageButton removeAttachmentButton, @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.attachmentPreview = attachmentPreview;
    this.attachmentPreviewSpace = attachmentPreviewSpace;
    this.attachmentThumbnail = attachmentThumbnail;
    this.attachmentsButton = attachmentsButton;
    this.attachmentsButtonSpace = attachmentsButtonSpace;
    this.disclaimerButton = disclaimerButton;
    this.messageEditText = messageEditText;
    this.removeAttachmentButton = removeAttachmentButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent, which must not be null. */
  @NonNull
  public static MessageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, because a merge layout cannot be inflated
    // without a root; the inflater would throw InflateException for a null one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches because the root is non-null, so the merge's children
    // become children of parent. The returned view is parent, so it is not kept.
    inflater.inflate(R.layout.message_entry, parent);
    // bind searches parent's children in order, so a view already in parent under one of these ids
    // is found before the merged one.
    return bind(parent);
  }

  @NonNull
  public static MessageEntryBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Order matters only for the error. With attachment_preview present and
      // attachment_preview_space absent, the message names attachment_preview_space even if later
      // views are also absent.
      id = R.id.attachment_preview;
      FrameLayout attachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreview == null) {
        break missingId;
      }
      id = R.id.attachment_preview_space;
      Space attachmentPreviewSpace = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewSpace == null) {
        break missingId;
      }
      id = R.id.attachment_thumbnail;
      ImageView attachmentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (attachmentThumbnail == null) {
        break missingId;
      }
      id = R.id.attachments_button;
      ImageButton attachmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsButton == null) {
        break missingId;
      }
      id = R.id.attachments_button_space;
      Space attachmentsButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsButtonSpace == null) {
        break missingId;
      }
      id = R.id.disclaimer_button;
      ImageButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }
      id = R.id.message_edit_text;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }
      id = R.id.remove_attachment_button;
      ImageButton removeAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentButton == null) {
        break missingId;
      }
      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeed. Each local variable fixes its view's type, so
      // a view of another class throws ClassCastException at its own lookup, not here.
      return new MessageEntryBinding(rootView, attachmentPreview, attachmentPreviewSpace,
          attachmentThumbnail, attachmentsButton, attachmentsButtonSpace, disclaimerButton,
          messageEditText, removeAttachmentButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
