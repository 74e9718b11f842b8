/*
 * Inflates and binds the screen shown after the reminder email was sent. inflate builds the view
 * tree, adds it to a parent when asked, and passes the root to bind. bind casts the root to
 * LinearLayout, and the constructor looks up the message text and the done button by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of voie_email_sent_fragment.xml: VOIEEmailSentFragment: the reminder email was sent
 */
public final class VoieEmailSentFragmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView messageText;
  @NonNull public final android.widget.Button doneButton;

  private VoieEmailSentFragmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id that is not in the tree, and no check follows on this
    // line or the next.
    this.messageText = rootView.findViewById(R.id.voie_email_sent_message);
    this.doneButton = rootView.findViewById(R.id.voie_email_sent_done);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieEmailSentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoieEmailSentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; the view is added just below, and only on request. If attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.voie_email_sent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoieEmailSentFragmentBinding bind(@NonNull View rootView) {
    return new VoieEmailSentFragmentBinding((android.widget.LinearLayout) rootView);
  }
}
