/*
 * Resolves the share dialog's title and its seven option TextViews under a LinearLayout root and
 * keeps them as final fields. The one-argument inflate passes no parent to the three-argument one,
 * which inflates share_app_dialog, attaches it when asked and calls bind. bind tries each id in
 * turn and throws NullPointerException at the first absent one, so a returned binding has every
 * field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of share_app_dialog.xml: ShareAppDialog: its title and one row per way to share.
 */
public final class ShareAppDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView shareTitle;
  @NonNull public final TextView shareWithBorrower;
  @NonNull public final TextView shareWithAPartner;
  @NonNull public final TextView quickShare;
  @NonNull public final TextView chooseExisting;
  @NonNull public final TextView createNew;
  @NonNull public final TextView shareByEmail;
  @NonNull public final TextView shareByText;

  /**
   * Private, so instances come only from bind, after all eight views were found. Arguments follow
   * the field order.
   */
  private ShareAppDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView shareTitle, @NonNull TextView shareWithBorrower, @NonNull TextView shareWithAPartner, @NonNull TextView quickShare, @NonNull TextView chooseExisting, @NonNull TextView createNew, @NonNull TextView shareByEmail, @NonNull TextView shareByText) {
    this.rootView = rootView;
    this.shareTitle = shareTitle;
    this.shareWithBorrower = shareWithBorrower;
    this.shareWithAPartner = shareWithAPartner;
    this.quickShare = quickShare;
    this.chooseExisting = chooseExisting;
    this.createNew = createNew;
    this.shareByEmail = shareByEmail;
    this.shareByText = shareByText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root. With true it would return
    // parent, and bind would then search and cast parent instead.
    View root = inflater.inflate(R.layout.share_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the last id tried.
    int id;
    // A break from any check leaves this block and falls through to the throw. The return at its
    // end is the only other way out.
    missingId: {
      // Each id is stored before its lookup, so after a break it names the missing view. For
      // example, if share_dialog_quick_share is absent, the three earlier lookups succeed, the
      // rest are never tried, and the error names quick_share.
      id = R.id.share_dialog_share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }
      id = R.id.share_dialog_share_with_borrower;
      TextView shareWithBorrower = ViewBindings.findChildViewById(rootView, id);
      if (shareWithBorrower == null) {
        break missingId;
      }
      id = R.id.share_dialog_share_with_a_partner;
      TextView shareWithAPartner = ViewBindings.findChildViewById(rootView, id);
      if (shareWithAPartner == null) {
        break missingId;
      }
      id = R.id.share_dialog_quick_share;
      TextView quickShare = ViewBindings.findChildViewById(rootView, id);
      if (quickShare == null) {
        break missingId;
      }
      id = R.id.share_dialog_choose_existing;
      TextView chooseExisting = ViewBindings.findChildViewById(rootView, id);
      if (chooseExisting == null) {
        break missingId;
      }
      id = R.id.share_dialog_create_new;
      TextView createNew = ViewBindings.findChildViewById(rootView, id);
      if (createNew == null) {
        break missingId;
      }
      id = R.id.share_dialog_share_by_email;
      TextView shareByEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareByEmail == null) {
        break missingId;
      }
      id = R.id.share_dialog_share_by_text;
      TextView shareByText = ViewBindings.findChildViewById(rootView, id);
      if (shareByText == null) {
        break missingId;
      }
      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all eight children were found.
      return new ShareAppDialogBinding((LinearLayout) rootView, shareTitle, shareWithBorrower, shareWithAPartner, quickShare, chooseExisting, createNew, shareByEmail, shareByText);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
