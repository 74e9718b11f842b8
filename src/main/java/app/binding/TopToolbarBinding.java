/*
 * Binds a toolbar rooted at a LinearLayout: a Toolbar widget with a title, a progress bar and an
 * avatar. It also has image buttons for back, search, filter, chat, options, adding a contact and
 * milestone contacts, a filter notification count, a text button and two nested layouts. Only bind
 * is offered. EmbeddedLoanAppBinding and TabbedContactsBinding pass their top_toolbar_include view
 * here. bind checks eighteen ids in a fixed order, and binds menu_button_layout through
 * MenuButtonLayoutBinding.bind and search_view through SearchBarBinding.bind. It throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNColorWhiteProgressBar;
import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class TopToolbarBinding implements ViewBinding {
  /**
   * The include's root, so getRoot returns the same view the enclosing binding found by its
   * top_toolbar_include id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addNewContactButton;

  /**
   * filter_notifcation_count_layout and filter_notification_count are separate ids, each looked up
   * on its own; the layout must contain both, spelled exactly as here.
   */
  @NonNull
  public final ConstraintLayout filterNotifcationCountLayout;

  @NonNull
  public final TextView filterNotificationCount;

  @NonNull
  public final ImageButton goBackButton;

  /**
   * A nested binding built from the menu_button_layout child; its fields give access to the views
   * inside it.
   */
  @NonNull
  public final MenuButtonLayoutBinding menuButtonLayout;

  /**
   * A FrameLayout with its own id, separate from menuButtonLayout; both must be present.
   */
  @NonNull
  public final FrameLayout menuButtons;

  @NonNull
  public final ImageButton milestoneContactsButton;

  @NonNull
  public final ImageButton optionsBtn;

  /**
   * Typed as SNUIAvatar, not ImageButton, so the view with this id must be that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SNUIAvatar profileImageButton;

  @NonNull
  public final SearchBarBinding searchView;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final ImageButton toolbarChat;

  @NonNull
  public final ImageButton toolbarFilter;

  @NonNull
  public final SNColorWhiteProgressBar toolbarProgress;

  @NonNull
  public final ImageButton toolbarSearch;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * findChildViewById searches only below the root, so this LinearLayout is a descendant with the
   * toolbar_view id, not the root itself.
   */
  @NonNull
  public final LinearLayout toolbarView;

  @NonNull
  public final Toolbar toolbarWidget;

  private TopToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addNewContactButton,
      @NonNull ConstraintLayout filterNotifcationCountLayout,
      @NonNull TextView filterNotificationCount, @NonNull ImageButton goBackButton,
      @NonNull MenuButtonLayoutBinding menuButtonLayout, @NonNull FrameLayout menuButtons,
      @NonNull ImageButton milestoneContactsButton, @NonNull ImageButton optionsBtn,
      @NonNull SNUIAvatar profileImageButton, @NonNull SearchBarBinding searchView,
      @NonNull TextView textBtn, @NonNull ImageButton toolbarChat,
      @NonNull ImageButton toolbarFilter, @NonNull SNColorWhiteProgressBar toolbarProgress,
      @NonNull ImageButton toolbarSearch, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout toolbarView, @NonNull Toolbar toolbarWidget) {
    this.rootView = rootView;
    this.addNewContactButton = addNewContactButton;
    this.filterNotifcationCountLayout = filterNotifcationCountLayout;
    this.filterNotificationCount = filterNotificationCount;
    this.goBackButton = goBackButton;
    this.menuButtonLayout = menuButtonLayout;
    this.menuButtons = menuButtons;
    this.milestoneContactsButton = milestoneContactsButton;
    this.optionsBtn = optionsBtn;
    this.profileImageButton = profileImageButton;
    this.searchView = searchView;
    this.textBtn = textBtn;
    this.toolbarChat = toolbarChat;
    this.toolbarFilter = toolbarFilter;
    this.toolbarProgress = toolbarProgress;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopToolbarBinding bind(@NonNull View rootView) {
    // Set before every lookup so the code after the labeled block can name the id that broke out.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.add_new_contact_button;
      ImageButton addNewContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactButton == null) {
        break missingId;
      }

      id = R.id.filter_notifcation_count_layout;
      ConstraintLayout filterNotifcationCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterNotifcationCountLayout == null) {
        break missingId;
      }

      id = R.id.filter_notification_count;
      TextView filterNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationCount == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.menu_button_layout;
      View menuButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonLayout == null) {
        break missingId;
      }
      // Bound as soon as its view is found; an exception from the nested bind leaves this method
      // before menu_buttons and the later ids are checked.
      MenuButtonLayoutBinding binding_menuButtonLayout = MenuButtonLayoutBinding.bind(menuButtonLayout);

      id = R.id.menu_buttons;
      FrameLayout menuButtons = ViewBindings.findChildViewById(rootView, id);
      if (menuButtons == null) {
        break missingId;
      }

      id = R.id.milestone_contacts_button;
      ImageButton milestoneContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (milestoneContactsButton == null) {
        break missingId;
      }

      id = R.id.options_btn;
      ImageButton optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.profile_image_button;
      SNUIAvatar profileImageButton = ViewBindings.findChildViewById(rootView, id);
      if (profileImageButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Same pattern for the search bar: search_view must exist, and SearchBarBinding.bind checks
      // its inner ids before the text_btn lookup runs.
      SearchBarBinding binding_searchView = SearchBarBinding.bind(searchView);

      id = R.id.text_btn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ImageButton toolbarChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      id = R.id.toolbar_filter;
      ImageButton toolbarFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      SNColorWhiteProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      ImageButton toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      LinearLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.toolbar_widget;
      Toolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen lookups and both nested binds
      // have succeeded.
      return new TopToolbarBinding((LinearLayout) rootView, addNewContactButton,
          filterNotifcationCountLayout, filterNotificationCount, goBackButton,
          binding_menuButtonLayout, menuButtons, milestoneContactsButton, optionsBtn,
          profileImageButton, binding_searchView, textBtn, toolbarChat, toolbarFilter,
          toolbarProgress, toolbarSearch, toolbarTitle, toolbarView, toolbarWidget);
    }
    // Names only ids checked in this method; a missing view inside menu_button_layout or
    // search_view is reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
