/*
 * Gives typed access to the close button and the three option groups of the
 * add_document_bottom_sheet layout. Both inflate overloads end in bind, which looks up each
 * required child and calls the private constructor only when all four are found. A missing child
 * ends in an exception naming its id, so a returned binding holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Bottom sheet that adds a document: take a picture, pick a file or pick a photo.
 */
public final class AddDocumentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Group takePictureGroup;

  @NonNull
  public final Group selectFileGroup;

  @NonNull
  public final Group selectPhotoGroup;

  private AddDocumentBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull Group takePictureGroup, @NonNull Group selectFileGroup, @NonNull Group selectPhotoGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.takePictureGroup = takePictureGroup;
    this.selectFileGroup = selectFileGroup;
    this.selectPhotoGroup = selectPhotoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocumentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDocumentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // attachToRoot stays false because attaching there would make inflate return the parent
    // instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.add_document_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDocumentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the first view not found.
    // The checks run in field order, close_button first.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches only the root's children and their descendants, so the root
      // itself never matches. A root that is not a ViewGroup fails here.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.take_picture_group;
      Group takePictureGroup = ViewBindings.findChildViewById(rootView, id);
      if (takePictureGroup == null) {
        break missingId;
      }

      id = R.id.select_file_group;
      Group selectFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectFileGroup == null) {
        break missingId;
      }

      id = R.id.select_photo_group;
      Group selectPhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoGroup == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root other than a ConstraintLayout
      // throws ClassCastException here.
      return new AddDocumentBottomSheetBinding((ConstraintLayout) rootView, closeButton, takePictureGroup, selectFileGroup, selectPhotoGroup);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
