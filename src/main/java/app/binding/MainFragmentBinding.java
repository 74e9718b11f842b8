/*
 * Binds a ScrollView layout with two LinearLayout children, the root itself as scrollView, and a
 * nested ThemedTitleBinding built from an included view. bind finds the two children in order,
 * binds the include, then constructs the result.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding view class intended to provide direct access to commonly-used views and functionality.
 */
public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout mainFragmentBody;

  @NonNull
  public final LinearLayout pageActions;

  /**
   * The root itself; bind casts rootView into this field.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding rather than a View; its own fields come from ThemedTitleBinding.bind.
   */
  @NonNull
  public final ThemedTitleBinding themedTitleInclude;

  /**
   * The parameter order differs from the field order, with scrollView second; bind passes its
   * arguments in this order.
   */
  private MainFragmentBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout mainFragmentBody, @NonNull LinearLayout pageActions,
      @NonNull ThemedTitleBinding themedTitleInclude) {
    this.rootView = rootView;
    this.mainFragmentBody = mainFragmentBody;
    this.pageActions = pageActions;
    this.scrollView = scrollView;
    this.themedTitleInclude = themedTitleInclude;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ScrollView throws ClassCastException
      // first.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.mainFragmentBody;
      LinearLayout mainFragmentBody = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentBody == null) {
        break missingId;
      }

      id = R.id.pageActions;
      LinearLayout pageActions = ViewBindings.findChildViewById(rootView, id);
      if (pageActions == null) {
        break missingId;
      }

      id = R.id.themed_title_include;
      // Looked up as a plain View because it is handed to ThemedTitleBinding.bind next. This
      // method's message reports only a missing include, and anything that nested bind throws
      // propagates unchanged.
      View themedTitleInclude = ViewBindings.findChildViewById(rootView, id);
      if (themedTitleInclude == null) {
        break missingId;
      }
      ThemedTitleBinding binding_themedTitleInclude = ThemedTitleBinding.bind(themedTitleInclude);

      return new MainFragmentBinding((ScrollView) rootView, scrollView, mainFragmentBody,
          pageActions, binding_themedTitleInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
