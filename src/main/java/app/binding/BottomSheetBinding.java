/*
 * Binds a bottom sheet whose LinearLayout root holds a dismiss button and entries for call, chat,
 * refresh and SMS, some with subtexts and dividers. The file offers only bind, with no inflate
 * method, so the caller must pass a view that has already been inflated. bind checks eleven ids in
 * a fixed order, and the first one not found ends the method with a NullPointerException naming
 * it. When all eleven are found, they go to the private constructor as typed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class BottomSheetBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout at the end of bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bottomSheetDismiss;

  /**
   * The entry buttons are typed as LinearLayout, not Button. findChildViewById is generic, so a
   * view with this id but of another type fails with ClassCastException at its assignment, not
   * with the missing-view exception.
   */
  @NonNull
  public final LinearLayout voieCallButton;

  @NonNull
  public final TextView voieCallSubtext;

  @NonNull
  public final TextView voieCallText;

  @NonNull
  public final LinearLayout voieChatButton;

  /**
   * The dividers are plain View, so a view of any type with these ids passes.
   */
  @NonNull
  public final View voieChatDivider;

  @NonNull
  public final LinearLayout voieRefreshButton;

  @NonNull
  public final View voieRefreshDivider;

  @NonNull
  public final LinearLayout voieSmsButton;

  @NonNull
  public final View voieSmsDivider;

  @NonNull
  public final TextView voieSmsSubtext;

  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bottomSheetDismiss, @NonNull LinearLayout voieCallButton,
      @NonNull TextView voieCallSubtext, @NonNull TextView voieCallText,
      @NonNull LinearLayout voieChatButton, @NonNull View voieChatDivider,
      @NonNull LinearLayout voieRefreshButton, @NonNull View voieRefreshDivider,
      @NonNull LinearLayout voieSmsButton, @NonNull View voieSmsDivider,
      @NonNull TextView voieSmsSubtext) {
    this.rootView = rootView;
    this.bottomSheetDismiss = bottomSheetDismiss;
    this.voieCallButton = voieCallButton;
    this.voieCallSubtext = voieCallSubtext;
    this.voieCallText = voieCallText;
    this.voieChatButton = voieChatButton;
    this.voieChatDivider = voieChatDivider;
    this.voieRefreshButton = voieRefreshButton;
    this.voieRefreshDivider = voieRefreshDivider;
    this.voieSmsButton = voieSmsButton;
    this.voieSmsDivider = voieSmsDivider;
    this.voieSmsSubtext = voieSmsSubtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the labeled block can name whichever id broke
    // out.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Lookups run in this order, and only the first null is reported: a sheet missing both
      // voie_chat_button and voie_sms_subtext reports voie_chat_button.
      id = R.id.bottom_sheet_dismiss;
      ImageButton bottomSheetDismiss = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDismiss == null) {
        break missingId;
      }

      id = R.id.voie_call_button;
      LinearLayout voieCallButton = ViewBindings.findChildViewById(rootView, id);
      if (voieCallButton == null) {
        break missingId;
      }

      id = R.id.voie_call_subtext;
      TextView voieCallSubtext = ViewBindings.findChildViewById(rootView, id);
      if (voieCallSubtext == null) {
        break missingId;
      }

      id = R.id.voie_call_text;
      TextView voieCallText = ViewBindings.findChildViewById(rootView, id);
      if (voieCallText == null) {
        break missingId;
      }

      id = R.id.voie_chat_button;
      LinearLayout voieChatButton = ViewBindings.findChildViewById(rootView, id);
      if (voieChatButton == null) {
        break missingId;
      }

      id = R.id.voie_chat_divider;
      View voieChatDivider = ViewBindings.findChildViewById(rootView, id);
      if (voieChatDivider == null) {
        break missingId;
      }

      id = R.id.voie_refresh_button;
      LinearLayout voieRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (voieRefreshButton == null) {
        break missingId;
      }

      id = R.id.voie_refresh_divider;
      View voieRefreshDivider = ViewBindings.findChildViewById(rootView, id);
      if (voieRefreshDivider == null) {
        break missingId;
      }

      id = R.id.voie_sms_button;
      LinearLayout voieSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (voieSmsButton == null) {
        break missingId;
      }

      id = R.id.voie_sms_divider;
      View voieSmsDivider = ViewBindings.findChildViewById(rootView, id);
      if (voieSmsDivider == null) {
        break missingId;
      }

      id = R.id.voie_sms_subtext;
      TextView voieSmsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (voieSmsSubtext == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found, so a missing child is reported
      // before a wrong root type.
      return new BottomSheetBinding((LinearLayout) rootView, bottomSheetDismiss, voieCallButton,
          voieCallSubtext, voieCallText, voieChatButton, voieChatDivider, voieRefreshButton,
          voieRefreshDivider, voieSmsButton, voieSmsDivider, voieSmsSubtext);
    }
    // getResourceName gives the full resource name, so the message shows the name rather than the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
