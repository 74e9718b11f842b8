/*
 * Finds the 32 required child views of the share layout in one pass and keeps them as final fields
 * under a FrameLayout root. The one-argument inflate passes no parent to the three-argument
 * inflate, which inflates R.layout.share, adds the root to parent when asked, and hands it to
 * bind. bind looks the ids up in a fixed order. It either calls the private constructor with every
 * view or throws NullPointerException naming the first id it could not find. A binding holds
 * nothing but these view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of share.xml: ShareActivity's steps in one screen: the contact form, the partner search,
 * the mockup, the share options and the email preview. The view model shows one step's views at a
 * time.
 */
public final class ShareBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same view bind received, cast to FrameLayout.
   */
  @NonNull private final FrameLayout rootView;
  /**
   * When several ids are missing, the error names the earliest one in lookup order, and this one
   * is checked first.
   */
  @NonNull public final LinearLayout inviteLayout;
  @NonNull public final ImageView closeBtn;
  @NonNull public final TextView infoMessage;
  /**
   * Each TextInputLayout and its TextInputEditText are separate fields found by their own ids. The
   * binding does not derive one from the other through getEditText.
   */
  @NonNull public final TextInputLayout firstNameLayout;
  @NonNull public final TextInputEditText firstNameInput;
  @NonNull public final TextInputLayout lastNameLayout;
  @NonNull public final TextInputEditText lastNameInput;
  @NonNull public final TextInputLayout phoneLayout;
  @NonNull public final TextInputEditText phoneInput;
  @NonNull public final TextInputLayout emailLayout;
  @NonNull public final TextInputEditText emailInput;
  @NonNull public final TextView messageText;
  @NonNull public final EditText noteInput;
  @NonNull public final Button continueButtonNewUser;
  @NonNull public final ImageView searchIcon;
  @NonNull public final EditText partnerSearch;
  /**
   * The binding only locates the list. It sets no adapter or layout manager.
   */
  @NonNull public final RecyclerView partnersList;
  @NonNull public final Button selectPartnerSkipButton;
  @NonNull public final ScrollView mockupScroll;
  @NonNull public final FrameLayout mockupContainer;
  @NonNull public final Button addPartnerContinueButton;
  @NonNull public final TextView shareHeader;
  @NonNull public final TextView shareTextContent;
  @NonNull public final LinearLayout shareOptions;
  @NonNull public final CheckBox checkbox;
  @NonNull public final Button textAppButton;
  @NonNull public final Button emailAppButton;
  @NonNull public final Button otherAppButton;
  @NonNull public final TextView titleText;
  @NonNull public final TextView infoText;
  @NonNull public final Button sendEmailButton;
  @NonNull public final FrameLayout templateContainer;

  /**
   * Private, so every instance comes from bind with all 32 views found. Parameters run in the same
   * order as the fields and the lookups.
   */
  private ShareBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout inviteLayout, @NonNull ImageView closeBtn, @NonNull TextView infoMessage, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameInput, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextView messageText, @NonNull EditText noteInput, @NonNull Button continueButtonNewUser, @NonNull ImageView searchIcon, @NonNull EditText partnerSearch, @NonNull RecyclerView partnersList, @NonNull Button selectPartnerSkipButton, @NonNull ScrollView mockupScroll, @NonNull FrameLayout mockupContainer, @NonNull Button addPartnerContinueButton, @NonNull TextView shareHeader, @NonNull TextView shareTextContent, @NonNull LinearLayout shareOptions, @NonNull CheckBox checkbox, @NonNull Button textAppButton, @NonNull Button emailAppButton, @NonNull Button otherAppButton, @NonNull TextView titleText, @NonNull TextView infoText, @NonNull Button sendEmailButton, @NonNull FrameLayout templateContainer) {
    this.rootView = rootView;
    this.inviteLayout = inviteLayout;
    this.closeBtn = closeBtn;
    this.infoMessage = infoMessage;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.messageText = messageText;
    this.noteInput = noteInput;
    this.continueButtonNewUser = continueButtonNewUser;
    this.searchIcon = searchIcon;
    this.partnerSearch = partnerSearch;
    this.partnersList = partnersList;
    this.selectPartnerSkipButton = selectPartnerSkipButton;
    this.mockupScroll = mockupScroll;
    this.mockupContainer = mockupContainer;
    this.addPartnerContinueButton = addPartnerContinueButton;
    this.shareHeader = shareHeader;
    this.shareTextContent = shareTextContent;
    this.shareOptions = shareOptions;
    this.checkbox = checkbox;
    this.textAppButton = textAppButton;
    this.emailAppButton = emailAppButton;
    this.otherAppButton = otherAppButton;
    this.titleText = titleText;
    this.infoText = infoText;
    this.sendEmailButton = sendEmailButton;
    this.templateContainer = templateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The inflater then builds no LayoutParams from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the FrameLayout root of share.xml. With true it
    // would return parent, and bind would search and cast the wrong view. Parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the code after it can still read the last id tried.
    int id;
    // Any failed check breaks out of this block to the error code below. Control cannot fall off
    // its end, because the block ends in return.
    missingId: {
      // Every step sets id before its lookup, which lets the error report the failing id.
      id = R.id.share_invite_layout;
      // The result is cast to the variable's type, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.share_close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.share_info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      // Worked case: if share_first_name_layout is missing, the first three lookups succeed and
      // this one returns null. id keeps R.id.share_first_name_layout, the remaining 28 lookups
      // never run, and the message names share_first_name_layout.
      id = R.id.share_first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      // Looked up from rootView like the rest, not from firstNameLayout, so the lookup does not
      // depend on which parent holds it.
      id = R.id.share_first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.share_last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.share_last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.share_phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.share_phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.share_email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.share_email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.share_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Typed as plain EditText, so a TextInputEditText under this id would also pass, since it
      // extends EditText.
      id = R.id.share_note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.share_continue_button_new_user;
      Button continueButtonNewUser = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonNewUser == null) {
        break missingId;
      }

      id = R.id.share_search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // searchIcon and partnerSearch are found as separate views, and the binding ties no listener
      // between them.
      id = R.id.share_partner_search;
      EditText partnerSearch = ViewBindings.findChildViewById(rootView, id);
      if (partnerSearch == null) {
        break missingId;
      }

      // Must be a RecyclerView or a subclass to pass the typed assignment. A missing list stops
      // bind like any other id.
      id = R.id.share_partners_list;
      RecyclerView partnersList = ViewBindings.findChildViewById(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

      id = R.id.share_select_partner_skip_button;
      Button selectPartnerSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPartnerSkipButton == null) {
        break missingId;
      }

      // mockupScroll and mockupContainer are checked independently. bind does not verify that the
      // container sits inside the scroll view.
      id = R.id.share_mockup_scroll;
      ScrollView mockupScroll = ViewBindings.findChildViewById(rootView, id);
      if (mockupScroll == null) {
        break missingId;
      }

      id = R.id.share_mockup_container;
      FrameLayout mockupContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockupContainer == null) {
        break missingId;
      }

      id = R.id.share_add_partner_continue_button;
      Button addPartnerContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (addPartnerContinueButton == null) {
        break missingId;
      }

      // shareHeader through otherAppButton are plain lookups like the rest. Their order here
      // decides which missing id is reported when several are absent.
      id = R.id.share_share_header;
      TextView shareHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareHeader == null) {
        break missingId;
      }

      id = R.id.share_share_text_content;
      TextView shareTextContent = ViewBindings.findChildViewById(rootView, id);
      if (shareTextContent == null) {
        break missingId;
      }

      id = R.id.share_share_options;
      LinearLayout shareOptions = ViewBindings.findChildViewById(rootView, id);
      if (shareOptions == null) {
        break missingId;
      }

      // A platform CheckBox, unlike the image-based checkbox of SNUICheckboxBinding.
      id = R.id.share_checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.share_text_app_button;
      Button textAppButton = ViewBindings.findChildViewById(rootView, id);
      if (textAppButton == null) {
        break missingId;
      }

      id = R.id.share_email_app_button;
      Button emailAppButton = ViewBindings.findChildViewById(rootView, id);
      if (emailAppButton == null) {
        break missingId;
      }

      id = R.id.share_other_app_button;
      Button otherAppButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppButton == null) {
        break missingId;
      }

      // titleText, infoText, sendEmailButton and templateContainer are required like the others,
      // and bind fails if share.xml lacks any of them.
      id = R.id.share_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.share_info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.share_send_email_button;
      Button sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      // The last of 32 checks. Passing it means every argument for the constructor is non-null.
      id = R.id.share_template_container;
      FrameLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      // The root cast happens only after all children were found, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new ShareBinding((FrameLayout) rootView, inviteLayout, closeBtn, infoMessage, firstNameLayout, firstNameInput, lastNameLayout, lastNameInput, phoneLayout, phoneInput, emailLayout, emailInput, messageText, noteInput, continueButtonNewUser, searchIcon, partnerSearch, partnersList, selectPartnerSkipButton, mockupScroll, mockupContainer, addPartnerContinueButton, shareHeader, shareTextContent, shareOptions, checkbox, textAppButton, emailAppButton, otherAppButton, titleText, infoText, sendEmailButton, templateContainer);
    }
    // Reached only by a break above: id holds the first id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, such as
    // package:id/share_phone_input when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
