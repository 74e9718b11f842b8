/*
 * Wraps the aus_toolbar layout, holding its navigation button and title text. inflate hands the
 * inflated root to bind, which casts it to LinearLayout and constructs the binding.
 * AusActivityBinding also calls bind on its included toolbar view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of aus_toolbar.xml: the toolbar of the underwriting summary: its back button and title
 */
public final class AusToolbarBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageButton navigationButton;
  @NonNull public final android.widget.TextView titleText;

  private AusToolbarBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Neither lookup is checked. An absent id leaves its field null, and a null root throws a
    // NullPointerException here.
    this.navigationButton = rootView.findViewById(R.id.aus_toolbar_navigation);
    this.titleText = rootView.findViewById(R.id.aus_toolbar_title);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AusToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AusToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aus_toolbar, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AusToolbarBinding bind(@NonNull View rootView) {
    return new AusToolbarBinding((android.widget.LinearLayout) rootView);
  }
}
