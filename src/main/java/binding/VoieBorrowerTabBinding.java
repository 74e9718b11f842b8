/*
 * Wraps the root of one borrower tab and caches its card, content layout, avatar and two text
 * views. Each of these is found by id once, when the binding is built. Both inflate overloads end
 * in bind, the only caller of the private constructor shown here, so each instance wraps a root
 * that was inflated or handed in.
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
 * Binding of voie_borrower_tab.xml: one borrower tab of VOIEActivity: the borrower's avatar, role and name on a card
 */
public final class VoieBorrowerTabBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final androidx.cardview.widget.CardView cardView;
  @NonNull public final android.widget.LinearLayout cardContent;
  @NonNull public final com.ralmetia.snui.widget.SNUIAvatar avatar;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView name;

  /**
   * The lookups run once here, so callers read the fields instead of searching the view tree on
   * every use.
   */
  private VoieBorrowerTabBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.cardView = rootView.findViewById(R.id.voie_borrower_tab_card);
    this.cardContent = rootView.findViewById(R.id.voie_borrower_tab_content);
    this.avatar = rootView.findViewById(R.id.voie_borrower_tab_avatar);
    this.title = rootView.findViewById(R.id.voie_borrower_tab_title);
    this.name = rootView.findViewById(R.id.voie_borrower_tab_name);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieBorrowerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoieBorrowerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still keeps the parent's layout params.
    // When attachToParent is true, the root is then added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.voie_borrower_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoieBorrowerTabBinding bind(@NonNull View rootView) {
    // bind accepts any View but casts it, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new VoieBorrowerTabBinding((android.widget.LinearLayout) rootView);
  }
}
