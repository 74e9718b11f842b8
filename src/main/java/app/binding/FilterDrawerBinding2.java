/*
 * Gives typed access to a filter drawer's clear and close buttons, its item container and its
 * section title, all found under a RelativeLayout root. Only bind is provided, so the drawer view
 * must come from elsewhere. The binding holds references only and adds no listeners or state.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterDrawerBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout drawerItems;

  @NonNull
  public final TextView sectionTitle;

  private FilterDrawerBinding2(@NonNull RelativeLayout rootView, @NonNull Button clearButton,
      @NonNull ImageButton closeButton, @NonNull LinearLayout drawerItems,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.drawerItems = drawerItems;
    this.sectionTitle = sectionTitle;
  }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static FilterDrawerBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when one fails the break leaves id naming that
    // view. For example, with only filter_drawer_items absent, the two earlier lookups succeed and
    // the message names filter_drawer_items.
    missingId: {
      id = R.id.filter_clear;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.filter_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_drawer_items;
      LinearLayout drawerItems = ViewBindings.findChildViewById(rootView, id);
      if (drawerItems == null) {
        break missingId;
      }

      id = R.id.filter_drawer_section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new FilterDrawerBinding2((RelativeLayout) rootView, clearButton, closeButton,
          drawerItems, sectionTitle);
    }
    // getResourceName turns the int ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
