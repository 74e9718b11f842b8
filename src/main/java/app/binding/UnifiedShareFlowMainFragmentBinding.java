/*
 * Binds the main screen of the unified share flow: a ConstraintLayout root and 33 public final
 * fields for the views inside it. bind looks up every child by resource ID in a fixed order. Five
 * of those children are included sub-layouts, so they are stored as nested bindings built by their
 * own bind methods instead of as raw views. inflate builds the view from the
 * unified_share_flow_main_fragment layout, attaches it if asked, and then runs bind. A missing
 * child stops the whole binding with an exception naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import loselector.LoSelectorBinding;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;
import com.ralmetia.snui.widget.SNUICircularButton;
import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISearchDropdown;

/**
 * Instances are created only by bind, and all fields are final. Each reference is fixed for the
 * binding's lifetime and is never null after construction.
 */
public final class UnifiedShareFlowMainFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SNUICircularButton borrowerButton;

    public final TextView canCreatePartnerError;

    /**
     * Nested binding over the lo_selector view; that view's own children are looked up by
     * LoSelectorBinding.bind while this class binds.
     */
    public final LoSelectorBinding loSelector;

    public final TextView loSelectorError;

    public final TextView loSelectorHeader;

    /**
     * Built from lo_selector_text. The same binding type is used again for tmLoSelectorText, and
     * each instance covers a different view.
     */
    public final TmLoSelectorTextBinding loSelectorText;

    /**
     * The loading card, its progress bar and its text are three independent lookups; this class
     * does not link their visibility.
     */
    public final CardView loadingIndicator;

    public final SNProgressBar loadingProgressBar;

    public final TextView loadingText;

    public final SNUICircularButton partnerButton;

    public final Button partnerPrimaryButton;

    public final Button partnerSecondaryButton;

    /**
     * Bound only as containers; this class adds nothing to either FrameLayout.
     */
    public final FrameLayout primaryButtonContainer;

    public final FrameLayout secondaryButtonContainer;

    public final Button shareButton;

    /**
     * Name, email and phone each pair a SNUISearchDropdown with a TextView for its error, and
     * email also has its own progress bar at shareEmailLoading.
     */
    public final SNUISearchDropdown shareEmail;

    public final TextView shareEmailError;

    public final SNProgressBar shareEmailLoading;

    public final TextView shareFlowTitle;

    public final TextView shareIncludePartner;

    public final TextView shareIncludePartnerHeader;

    /**
     * Holds the binding built from share_included_agent_view, not the raw view.
     */
    public final IncludedAgentBinding shareIncludedAgentView;

    public final SNUISearchDropdown shareName;

    public final TextView shareNameError;

    public final SNUIInput shareNotes;

    public final TextView shareNotesDescription;

    public final SNUISearchDropdown sharePhone;

    public final TextView sharePhoneError;

    public final TextView shareSendPrompt;

    public final Button skipButton;

    /**
     * A second LoSelectorBinding, built from tm_lo_selector. It and loSelector are separate
     * instances over separate views, so changing one leaves the other untouched.
     */
    public final LoSelectorBinding tmLoSelector;

    public final TextView tmLoSelectorHeader;

    /**
     * The second TmLoSelectorTextBinding, built from tm_lo_selector_text and independent of
     * loSelectorText.
     */
    public final TmLoSelectorTextBinding tmLoSelectorText;

    /**
     * Private so that instances come only from bind, after every argument has passed its null
     * check. The parameter order must match the argument order at bind's return. Many parameters
     * share a type, such as TextView or Button, so a swapped pair would still compile and silently
     * bind the wrong views.
     */
    private UnifiedShareFlowMainFragmentBinding(
            ConstraintLayout rootView,
            SNUICircularButton borrowerButton,
            TextView canCreatePartnerError,
            LoSelectorBinding loSelector,
            TextView loSelectorError,
            TextView loSelectorHeader,
            TmLoSelectorTextBinding loSelectorText,
            CardView loadingIndicator,
            SNProgressBar loadingProgressBar,
            TextView loadingText,
            SNUICircularButton partnerButton,
            Button partnerPrimaryButton,
            Button partnerSecondaryButton,
            FrameLayout primaryButtonContainer,
            FrameLayout secondaryButtonContainer,
            Button shareButton,
            SNUISearchDropdown shareEmail,
            TextView shareEmailError,
            SNProgressBar shareEmailLoading,
            TextView shareFlowTitle,
            TextView shareIncludePartner,
            TextView shareIncludePartnerHeader,
            IncludedAgentBinding shareIncludedAgentView,
            SNUISearchDropdown shareName,
            TextView shareNameError,
            SNUIInput shareNotes,
            TextView shareNotesDescription,
            SNUISearchDropdown sharePhone,
            TextView sharePhoneError,
            TextView shareSendPrompt,
            Button skipButton,
            LoSelectorBinding tmLoSelector,
            TextView tmLoSelectorHeader,
            TmLoSelectorTextBinding tmLoSelectorText) {
        this.rootView = rootView;
        this.borrowerButton = borrowerButton;
        this.canCreatePartnerError = canCreatePartnerError;
        this.loSelector = loSelector;
        this.loSelectorError = loSelectorError;
        this.loSelectorHeader = loSelectorHeader;
        this.loSelectorText = loSelectorText;
        this.loadingIndicator = loadingIndicator;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingText = loadingText;
        this.partnerButton = partnerButton;
        this.partnerPrimaryButton = partnerPrimaryButton;
        this.partnerSecondaryButton = partnerSecondaryButton;
        this.primaryButtonContainer = primaryButtonContainer;
        this.secondaryButtonContainer = secondaryButtonContainer;
        this.shareButton = shareButton;
        this.shareEmail = shareEmail;
        this.shareEmailError = shareEmailError;
        this.shareEmailLoading = shareEmailLoading;
        this.shareFlowTitle = shareFlowTitle;
        this.shareIncludePartner = shareIncludePartner;
        this.shareIncludePartnerHeader = shareIncludePartnerHeader;
        this.shareIncludedAgentView = shareIncludedAgentView;
        this.shareName = shareName;
        this.shareNameError = shareNameError;
        this.shareNotes = shareNotes;
        this.shareNotesDescription = shareNotesDescription;
        this.sharePhone = sharePhone;
        this.sharePhoneError = sharePhoneError;
        this.shareSendPrompt = shareSendPrompt;
        this.skipButton = skipButton;
        this.tmLoSelector = tmLoSelector;
        this.tmLoSelectorHeader = tmLoSelectorHeader;
        this.tmLoSelectorText = tmLoSelectorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first sets id and then searches the descendants of rootView. The first null
     * result breaks out of the missingId block to the throw, so only one missing ID is reported
     * even if several are absent. Lookups follow the alphabetical order of the ID names.
     * findChildViewById infers its return type from the assignment, so a view of the wrong class
     * under a known ID throws ClassCastException at that line and never reaches the missing-ID
     * path.
     */
    public static UnifiedShareFlowMainFragmentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.borrower_button;
            SNUICircularButton borrowerButton = ViewBindings.findChildViewById(rootView, id);
            if (borrowerButton == null) {
                break missingId;
            }

            id = R.id.can_create_partner_error;
            TextView canCreatePartnerError = ViewBindings.findChildViewById(rootView, id);
            if (canCreatePartnerError == null) {
                break missingId;
            }

            // Included layouts are found as plain View first, because their type is checked by the
            // nested bind rather than here. Only this null check leads to the missing-ID report.
            // Anything thrown by a nested bind is not caught in this method and passes straight to
            // the caller.
            id = R.id.lo_selector;
            View loSelector = ViewBindings.findChildViewById(rootView, id);
            if (loSelector == null) {
                break missingId;
            }
            // The nested bind runs right after the null check and before the next lookup. A
            // failure inside the included layout therefore surfaces before later IDs of this
            // layout are checked.
            LoSelectorBinding binding_loSelector = LoSelectorBinding.bind(loSelector);

            id = R.id.lo_selector_error;
            TextView loSelectorError = ViewBindings.findChildViewById(rootView, id);
            if (loSelectorError == null) {
                break missingId;
            }

            id = R.id.lo_selector_header;
            TextView loSelectorHeader = ViewBindings.findChildViewById(rootView, id);
            if (loSelectorHeader == null) {
                break missingId;
            }

            id = R.id.lo_selector_text;
            View loSelectorText = ViewBindings.findChildViewById(rootView, id);
            if (loSelectorText == null) {
                break missingId;
            }
            // This result, not the loSelectorText View, is what the constructor receives.
            TmLoSelectorTextBinding binding_loSelectorText = TmLoSelectorTextBinding.bind(loSelectorText);

            // The lookups from here to share_flow_title are plain typed ones: a null sends control
            // to the throw with the ID just assigned.
            id = R.id.loading_indicator;
            CardView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            SNProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.partner_button;
            SNUICircularButton partnerButton = ViewBindings.findChildViewById(rootView, id);
            if (partnerButton == null) {
                break missingId;
            }

            id = R.id.partner_primary_button;
            Button partnerPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (partnerPrimaryButton == null) {
                break missingId;
            }

            id = R.id.partner_secondary_button;
            Button partnerSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (partnerSecondaryButton == null) {
                break missingId;
            }

            // Only presence and FrameLayout type are checked for the two containers; their
            // contents are not inspected.
            id = R.id.primary_button_container;
            FrameLayout primaryButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryButtonContainer == null) {
                break missingId;
            }

            id = R.id.secondary_button_container;
            FrameLayout secondaryButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButtonContainer == null) {
                break missingId;
            }

            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.share_email;
            SNUISearchDropdown shareEmail = ViewBindings.findChildViewById(rootView, id);
            if (shareEmail == null) {
                break missingId;
            }

            id = R.id.share_email_error;
            TextView shareEmailError = ViewBindings.findChildViewById(rootView, id);
            if (shareEmailError == null) {
                break missingId;
            }

            // A second SNProgressBar lookup, separate from loading_progress_bar, so the email
            // field's progress bar can be shown on its own.
            id = R.id.share_email_loading;
            SNProgressBar shareEmailLoading = ViewBindings.findChildViewById(rootView, id);
            if (shareEmailLoading == null) {
                break missingId;
            }

            id = R.id.share_flow_title;
            TextView shareFlowTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareFlowTitle == null) {
                break missingId;
            }

            id = R.id.share_include_partner;
            TextView shareIncludePartner = ViewBindings.findChildViewById(rootView, id);
            if (shareIncludePartner == null) {
                break missingId;
            }

            id = R.id.share_include_partner_header;
            TextView shareIncludePartnerHeader = ViewBindings.findChildViewById(rootView, id);
            if (shareIncludePartnerHeader == null) {
                break missingId;
            }

            // share_included_agent_view is the third included layout and follows the same pattern:
            // a View lookup, then IncludedAgentBinding.bind on it.
            id = R.id.share_included_agent_view;
            View shareIncludedAgentView = ViewBindings.findChildViewById(rootView, id);
            if (shareIncludedAgentView == null) {
                break missingId;
            }
            IncludedAgentBinding binding_shareIncludedAgentView = IncludedAgentBinding.bind(shareIncludedAgentView);

            id = R.id.share_name;
            SNUISearchDropdown shareName = ViewBindings.findChildViewById(rootView, id);
            if (shareName == null) {
                break missingId;
            }

            id = R.id.share_name_error;
            TextView shareNameError = ViewBindings.findChildViewById(rootView, id);
            if (shareNameError == null) {
                break missingId;
            }

            id = R.id.share_notes;
            SNUIInput shareNotes = ViewBindings.findChildViewById(rootView, id);
            if (shareNotes == null) {
                break missingId;
            }

            id = R.id.share_notes_description;
            TextView shareNotesDescription = ViewBindings.findChildViewById(rootView, id);
            if (shareNotesDescription == null) {
                break missingId;
            }

            id = R.id.share_phone;
            SNUISearchDropdown sharePhone = ViewBindings.findChildViewById(rootView, id);
            if (sharePhone == null) {
                break missingId;
            }

            id = R.id.share_phone_error;
            TextView sharePhoneError = ViewBindings.findChildViewById(rootView, id);
            if (sharePhoneError == null) {
                break missingId;
            }

            id = R.id.share_send_prompt;
            TextView shareSendPrompt = ViewBindings.findChildViewById(rootView, id);
            if (shareSendPrompt == null) {
                break missingId;
            }

            id = R.id.skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The tm_ pair repeats the lo_selector pattern with different IDs, producing second
            // instances of the same binding types.
            id = R.id.tm_lo_selector;
            View tmLoSelector = ViewBindings.findChildViewById(rootView, id);
            if (tmLoSelector == null) {
                break missingId;
            }
            LoSelectorBinding binding_tmLoSelector = LoSelectorBinding.bind(tmLoSelector);

            id = R.id.tm_lo_selector_header;
            TextView tmLoSelectorHeader = ViewBindings.findChildViewById(rootView, id);
            if (tmLoSelectorHeader == null) {
                break missingId;
            }

            id = R.id.tm_lo_selector_text;
            View tmLoSelectorText = ViewBindings.findChildViewById(rootView, id);
            if (tmLoSelectorText == null) {
                break missingId;
            }
            // Last nested bind. Once this succeeds, every child has been found and only the root
            // cast remains.
            TmLoSelectorTextBinding binding_tmLoSelectorText = TmLoSelectorTextBinding.bind(tmLoSelectorText);

            // The ConstraintLayout cast is evaluated here, after all the lookups, so a root of
            // another type is detected only once every child was found. Nested bindings are passed
            // in place of their raw included views, in constructor order.
            return new UnifiedShareFlowMainFragmentBinding((ConstraintLayout) rootView,
                    borrowerButton,
                    canCreatePartnerError,
                    binding_loSelector,
                    loSelectorError,
                    loSelectorHeader,
                    binding_loSelectorText,
                    loadingIndicator,
                    loadingProgressBar,
                    loadingText,
                    partnerButton,
                    partnerPrimaryButton,
                    partnerSecondaryButton,
                    primaryButtonContainer,
                    secondaryButtonContainer,
                    shareButton,
                    shareEmail,
                    shareEmailError,
                    shareEmailLoading,
                    shareFlowTitle,
                    shareIncludePartner,
                    shareIncludePartnerHeader,
                    binding_shareIncludedAgentView,
                    shareName,
                    shareNameError,
                    shareNotes,
                    shareNotesDescription,
                    sharePhone,
                    sharePhoneError,
                    shareSendPrompt,
                    skipButton,
                    binding_tmLoSelector,
                    tmLoSelectorHeader,
                    binding_tmLoSelectorText);
        }
        // Reached only by a break. getResourceName turns the numeric id into a package:type/entry
        // string; for example, the name ends in id/share_phone_error when that view is the first
        // one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only the three-argument form exists here, so callers pass a parent, or null, and an attach
     * flag explicitly. With attachToParent true and a null parent, the call fails at addView.
     */
    public static UnifiedShareFlowMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself and uses
        // parent only to build layout params. Attaching, when requested, is the explicit addView
        // below.
        View root = inflater.inflate(R.layout.unified_share_flow_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. With attachToParent true, a missing child therefore throws
        // after root has already been added to parent.
        return bind(root);
    }
}
