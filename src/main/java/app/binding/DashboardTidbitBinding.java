/*
 * Gives typed access to two label/value pairs of TextViews and the two LinearLayouts found by
 * tidbit1 and tidbit2, all inside the dashboard_tidbit layout. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which resolves the six IDs in order. It builds the instance only when all of them exist,
 * and otherwise throws with the missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class DashboardTidbitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout tidbit1;

  @NonNull
  public final LinearLayout tidbit2;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView value2;

  private DashboardTidbitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView label2, @NonNull LinearLayout tidbit1, @NonNull LinearLayout tidbit2,
      @NonNull TextView value, @NonNull TextView value2) {
    this.rootView = rootView;
    this.label = label;
    this.label2 = label2;
    this.tidbit1 = tidbit1;
    this.tidbit2 = tidbit2;
    this.value = value;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument overload inflates with no parent and no attachment. The returned root
   * therefore gets no layout params from a container, and its own layout attributes are ignored
   * until a caller adds it somewhere.
   */
  @NonNull
  public static DashboardTidbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTidbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_tidbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTidbitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break the code after the block reports
    // exactly the lookup that failed. For example, if only value2 is missing, the five earlier
    // lookups succeed and the message names value2.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tidbit1;
      LinearLayout tidbit1 = ViewBindings.findChildViewById(rootView, id);
      if (tidbit1 == null) {
        break missingId;
      }

      id = R.id.tidbit2;
      LinearLayout tidbit2 = ViewBindings.findChildViewById(rootView, id);
      if (tidbit2 == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      return new DashboardTidbitBinding((ConstraintLayout) rootView, label, label2, tidbit1,
          tidbit2, value, value2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
