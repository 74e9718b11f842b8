/*
 * Binds an agent row made of a name text, an avatar and a remove icon, each found by ID under a
 * ConstraintLayout root. bind is the only way to create it, and it succeeds only if all three
 * children exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUIAvatar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final SNUIAvatar agentProfile;

  @NonNull
  public final ImageView agentRemove;

  private IncludedAgentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agentName,
      @NonNull SNUIAvatar agentProfile, @NonNull ImageView agentRemove) {
    this.rootView = rootView;
    this.agentName = agentName;
    this.agentProfile = agentProfile;
    this.agentRemove = agentRemove;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedAgentBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order name, avatar, remove. The first missing one decides which
    // ID the thrown exception names.
    missingId: {
      id = R.id.included_agent_name;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.included_agent_profile;
      // findChildViewById is generic, so the result takes its SNUIAvatar type from the assignment.
      // A view of another class carrying this ID would fail with ClassCastException here.
      SNUIAvatar agentProfile = ViewBindings.findChildViewById(rootView, id);
      if (agentProfile == null) {
        break missingId;
      }

      id = R.id.included_agent_remove;
      ImageView agentRemove = ViewBindings.findChildViewById(rootView, id);
      if (agentRemove == null) {
        break missingId;
      }

      return new IncludedAgentBinding((ConstraintLayout) rootView, agentName, agentProfile,
          agentRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
