/*
 * Binds the custom form screen: inflate creates the layout and bind resolves its header include
 * through FormHeaderBinding, then thirteen more child views, returning a binding only when all are
 * found. The header is found as a plain View and bound in turn, so this binding holds a nested
 * binding rather than the header's buttons directly. An absent view at either level ends binding
 * with a NullPointerException naming that view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A custom form: header and progress above the pages, the final review that replaces them, and
 * the navigation buttons in the bottom bar. The activity pages through pager, the fragment
 * through viewPager.
 */
public final class FragmentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the header include, holding its close and secondary buttons.
   */
  @NonNull
  public final FormHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * pager and viewPager are separate views with separate ids, and bind requires both to exist.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ViewPager viewPager;

  /**
   * finalReview and reviewContainer are both FrameLayouts with distinct ids; each is checked
   * separately.
   */
  @NonNull
  public final FrameLayout finalReview;

  @NonNull
  public final FrameLayout reviewContainer;

  @NonNull
  public final LinearLayout finalReviewFooter;

  @NonNull
  public final LinearLayout reviewActions;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button forwardButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button finishButton;

  private FragmentFormBinding(@NonNull LinearLayout rootView, @NonNull FormHeaderBinding header, @NonNull ProgressBar progressBar, @NonNull ViewPager pager, @NonNull ViewPager viewPager, @NonNull FrameLayout finalReview, @NonNull FrameLayout reviewContainer, @NonNull LinearLayout finalReviewFooter, @NonNull LinearLayout reviewActions, @NonNull LinearLayout bottomBarLayout, @NonNull Button backButton, @NonNull Button nextButton, @NonNull Button forwardButton, @NonNull Button continueButton, @NonNull Button finishButton) {
    this.rootView = rootView;
    this.header = header;
    this.progressBar = progressBar;
    this.pager = pager;
    this.viewPager = viewPager;
    this.finalReview = finalReview;
    this.reviewContainer = reviewContainer;
    this.finalReviewFooter = finalReviewFooter;
    this.reviewActions = reviewActions;
    this.bottomBarLayout = bottomBarLayout;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.forwardButton = forwardButton;
    this.continueButton = continueButton;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the form's LinearLayout root; the parent, when given, only
    // supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that a break reports the view that was absent.
    int id;
    missingId: {
      id = R.id.header;
      // The include is looked up as a plain View because only its root is needed here; its
      // children are checked by FormHeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // FormHeaderBinding.bind throws its own exception, so an absent close_button or
      // secondary_button is reported under that id rather than header, and the include's root must
      // be a LinearLayout.
      FormHeaderBinding binding_header = FormHeaderBinding.bind(header);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both pagers are required: if pager is absent binding fails here even when view_pager
      // exists, and the same holds the other way round.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.final_review;
      FrameLayout finalReview = ViewBindings.findChildViewById(rootView, id);
      if (finalReview == null) {
        break missingId;
      }

      id = R.id.review_container;
      FrameLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.final_review_footer;
      LinearLayout finalReviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (finalReviewFooter == null) {
        break missingId;
      }

      id = R.id.review_actions;
      LinearLayout reviewActions = ViewBindings.findChildViewById(rootView, id);
      if (reviewActions == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      // The five buttons are checked in the order back, next, forward, continue, finish: with
      // back_button present and next_button and finish_button absent, next_button is reported.
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      Button forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups and the header bind succeed; the cast requires a
      // LinearLayout root.
      return new FragmentFormBinding((LinearLayout) rootView, binding_header, progressBar, pager, viewPager, finalReview, reviewContainer, finalReviewFooter, reviewActions, bottomBarLayout, backButton, nextButton, forwardButton, continueButton, finishButton);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
