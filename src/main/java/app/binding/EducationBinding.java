/*
 * Binds the education screen, whose root is an SNDrawerLayout, to its button list, disclaimer, top
 * table and an embedded toolbar. Both inflate overloads lead into bind. bind casts the root first,
 * then looks up the four children in order and stops at the first one missing. The toolbar child
 * is wrapped in its own ToolbarBinding, and callers reach it through that nested object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.loans.client.AppResources.R;

public final class EducationBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  /**
   * Holds the same reference as rootView, exposed under a public name.
   */
  @NonNull
  public final SNDrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TableLayout topTable;

  @NonNull
  public final ToolbarBinding toolbar;

  private EducationBinding(@NonNull SNDrawerLayout rootView, @NonNull SNDrawerLayout drawerLayout,
      @NonNull LinearLayout buttonList, @NonNull TextView disclaimer,
      @NonNull TableLayout topTable, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.buttonList = buttonList;
    this.disclaimer = disclaimer;
    this.topTable = topTable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. With no parent, the inflater has
    // nothing to build layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is attached through addView rather than by the inflater, so the value bound is
    // always the inflated root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is checked.
      SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;

      id = R.id.educationButtonList;
      LinearLayout buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.education_disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.topTable;
      TableLayout topTable = ViewBindings.findChildViewById(rootView, id);
      if (topTable == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to exist. The field stores this nested binding,
      // not the raw view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EducationBinding((SNDrawerLayout) rootView, drawerLayout, buttonList, disclaimer,
          topTable, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
