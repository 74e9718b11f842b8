/*
 * Wraps a layout whose root view is itself a ChatChip in a ViewBinding, so no child lookups are
 * needed. inflate builds the view from R.layout.chat_creation_chip and hands it to bind, which
 * only null-checks the view and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.chat.views.ChatChip;
import com.ralmetia.loans.client.AppResources.R;

import java.util.Objects;

public final class ChatChipBinding implements ViewBinding {
  @NonNull
  private final ChatChip rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ChatChip chip;

  private ChatChipBinding(@NonNull ChatChip rootView, @NonNull ChatChip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public ChatChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while the
    // returned view stays the chip. If attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.chat_creation_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatChipBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    ChatChip chip = (ChatChip) rootView;
    return new ChatChipBinding((ChatChip) rootView, chip);
  }
}
