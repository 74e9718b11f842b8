/*
 * Gives the verification screen typed access to its toolbar, loading view, content, tabs and
 * pager. Each view is looked up once by id when the binding is built. Both inflate overloads hand
 * the inflated root to bind, and bind wraps it through the private constructor. getRoot returns
 * that same root for the activity to show.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of voie_activity.xml: VOIEActivity, income and employment verification: the toolbar, a loading view, and the borrower tabs over their pages
 */
public final class VoieActivityBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final app.binding.ToolbarBinding toolbarLayout;
  @NonNull public final android.widget.ProgressBar loadingView;
  @NonNull public final android.widget.LinearLayout content;
  @NonNull public final com.google.android.material.tabs.TabLayout tabs;
  @NonNull public final androidx.viewpager2.widget.ViewPager2 pager;

  private VoieActivityBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The included toolbar's root is found by id and wrapped in its own binding, so its child
    // views are reached through toolbarLayout.
    this.toolbarLayout = app.binding.ToolbarBinding.bind(rootView.findViewById(R.id.voie_toolbar_layout));
    this.loadingView = rootView.findViewById(R.id.voie_loading_view);
    this.content = rootView.findViewById(R.id.voie_content);
    this.tabs = rootView.findViewById(R.id.voie_tabs);
    this.pager = rootView.findViewById(R.id.voie_pager);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without attaching. Attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.voie_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoieActivityBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new VoieActivityBinding((android.widget.LinearLayout) rootView);
  }
}
