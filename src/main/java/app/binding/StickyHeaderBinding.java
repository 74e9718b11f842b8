/*
 * Binds a header text view under a FrameLayout root: inflate builds sticky_header, optionally adds
 * it to the parent, and passes it to bind, which requires the header_text child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding for the sticky_header layout: the header text of a list section.
 */
public final class StickyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerText;

  private StickyHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows layout params from parent; the view is
    // added on the next line when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return StickyHeaderBinding.bind(root);
  }

  @NonNull
  public static StickyHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.header_text;
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root that is not a FrameLayout throws
    // ClassCastException only once the header text is found.
    return new StickyHeaderBinding((FrameLayout) rootView, headerText);
  }
}
