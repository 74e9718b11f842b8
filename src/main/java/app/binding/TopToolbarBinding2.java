/*
 * Binds the top toolbar's ten children under a LinearLayout root. bind searches for action_button,
 * divider, exit_button, goBackButton, navigation_button, settings_badge, settings_button,
 * settings_container, title_text and toolbar_progress in that order, wraps the action button in a
 * SmallButtonBinding as soon as it is found, and constructs this binding only when every lookup
 * succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.AppResources.R;

/**
 * Binds the top toolbar that the screens include as top_toolbar. The action button is an included small button.
 */
public final class TopToolbarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind from the action_button view, before any other child is looked up.
   */
  @NonNull
  public final SmallButtonBinding actionButton;

  /**
   * divider and settingsBadge are typed as plain View, so any view class with those ids is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final ImageButton goBackButton;

  @NonNull
  public final ImageButton navigationButton;

  @NonNull
  public final View settingsBadge;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * The settings button and its badge are looked up from the root, separately from this container,
   * so nothing here checks that they sit inside it.
   */
  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar toolbarProgress;

  private TopToolbarBinding2(@NonNull LinearLayout rootView, @NonNull SmallButtonBinding actionButton, @NonNull View divider, @NonNull ImageButton exitButton, @NonNull ImageButton goBackButton, @NonNull ImageButton navigationButton, @NonNull View settingsBadge, @NonNull ImageButton settingsButton, @NonNull FrameLayout settingsContainer, @NonNull TextView titleText, @NonNull ProgressBar toolbarProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.exitButton = exitButton;
    this.goBackButton = goBackButton;
    this.navigationButton = navigationButton;
    this.settingsBadge = settingsBadge;
    this.settingsButton = settingsButton;
    this.settingsContainer = settingsContainer;
    this.titleText = titleText;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports the first missing view; a toolbar
    // lacking exit_button stops with id at R.id.exit_button, and the seven later ids are never
    // searched.
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The nested binding is made before the remaining lookups, so anything
      // SmallButtonBinding.bind throws surfaces ahead of a missing divider or later view.
      SmallButtonBinding binding_actionButton = SmallButtonBinding.bind(actionButton);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exit_button;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      ImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.settings_badge;
      View settingsBadge = ViewBindings.findChildViewById(rootView, id);
      if (settingsBadge == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups, so a wrong root type throws
      // ClassCastException only when every child is present.
      return new TopToolbarBinding2((LinearLayout) rootView, binding_actionButton, divider, exitButton, goBackButton, navigationButton, settingsBadge, settingsButton, settingsContainer, titleText, toolbarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
