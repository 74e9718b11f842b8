/*
 * Holds typed references to every view of the authentication screen layout, so callers look each
 * one up only once. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or calls bind on an already inflated NestedScrollView root. bind finds
 * each required child by id in a fixed order and wraps the two included sub-layouts in their own
 * binding classes. It throws a NullPointerException naming the first id it cannot find. Every
 * field is final and set only by the private constructor, so a binding never changes after
 * creation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding class for layout: /authentication_main.xml
 */
public final class AuthenticationBinding implements ViewBinding {
    @NonNull
    public final RecyclerView additionalActionList;

    @NonNull
    public final LinearLayout authenticationLayout;

    @NonNull
    public final ComposeView errorCompose;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final RecyclerView fieldList;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout messageContainer;

    /**
     * Binding for an included toolbar layout rather than a raw view; reach the toolbar's own child
     * views through this object's fields.
     */
    @NonNull
    public final StartOverBarBinding onboardingToolbar;

    @NonNull
    public final Button primaryActionButton;

    @NonNull
    public final SNProgressBar progressBar;

    @NonNull
    public final Button secondaryActionButton;

    @NonNull
    public final ImageView watermark;

    @NonNull
    public final TextSwitcher titleSwitcher;

    /**
     * Another included layout held through its own binding class, like onboardingToolbar.
     */
    @NonNull
    public final WelcomeBinding2 welcomeContainer;

    /**
     * The layout's top-level view, kept private and returned by getRoot with the concrete
     * NestedScrollView type instead of plain View.
     */
    @NonNull
    private final NestedScrollView root;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private AuthenticationBinding(@NonNull NestedScrollView root,
            @NonNull RecyclerView additionalActionList, @NonNull LinearLayout authenticationLayout,
            @NonNull ComposeView errorCompose, @NonNull ImageView errorIcon,
            @NonNull RecyclerView fieldList, @NonNull TextView message,
            @NonNull LinearLayout messageContainer, @NonNull StartOverBarBinding onboardingToolbar,
            @NonNull Button primaryActionButton, @NonNull SNProgressBar progressBar,
            @NonNull Button secondaryActionButton, @NonNull ImageView watermark,
            @NonNull TextSwitcher titleSwitcher, @NonNull WelcomeBinding2 welcomeContainer) {
        this.root = root;
        this.additionalActionList = additionalActionList;
        this.authenticationLayout = authenticationLayout;
        this.errorCompose = errorCompose;
        this.errorIcon = errorIcon;
        this.fieldList = fieldList;
        this.message = message;
        this.messageContainer = messageContainer;
        this.onboardingToolbar = onboardingToolbar;
        this.primaryActionButton = primaryActionButton;
        this.progressBar = progressBar;
        this.secondaryActionButton = secondaryActionButton;
        this.watermark = watermark;
        this.titleSwitcher = titleSwitcher;
        this.welcomeContainer = welcomeContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must be the top view of this layout. The cast to NestedScrollView
     * runs only after all lookups succeed, so a root of the wrong type throws ClassCastException
     * rather than the missing-id error.
     */
    @NonNull
    public static AuthenticationBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it still holds the id that was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below, so a single throw
        // site serves all fourteen lookups.
        missingId: {
            id = R.id.additionalActionList;
            RecyclerView additionalActionList = ViewBindings.findChildViewById(rootView, id);
            if (additionalActionList == null) {
                break missingId;
            }
            id = R.id.authenticationLinearLayout;
            LinearLayout authenticationLayout = ViewBindings.findChildViewById(rootView, id);
            if (authenticationLayout == null) {
                break missingId;
            }
            id = R.id.errorComposeView;
            ComposeView errorCompose = ViewBindings.findChildViewById(rootView, id);
            if (errorCompose == null) {
                break missingId;
            }
            id = R.id.errorIcon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }
            id = R.id.fieldList;
            RecyclerView fieldList = ViewBindings.findChildViewById(rootView, id);
            if (fieldList == null) {
                break missingId;
            }
            id = sdk.pendo.io.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.message_container;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }
            id = R.id.onboarding_toolbar;
            // An included layout is first found as a plain View and null-checked here; only then
            // is it handed to its binding class.
            View _onboardingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (_onboardingToolbar == null) {
                break missingId;
            }
            // Lookups inside the toolbar layout are left to that binding's own bind method.
            StartOverBarBinding onboardingToolbar = StartOverBarBinding.bind(_onboardingToolbar);
            id = R.id.primaryActionButton;
            Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryActionButton == null) {
                break missingId;
            }
            id = R.id.progressBar;
            SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.secondaryActionButton;
            Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryActionButton == null) {
                break missingId;
            }
            id = R.id.sn_watermark;
            ImageView watermark = ViewBindings.findChildViewById(rootView, id);
            if (watermark == null) {
                break missingId;
            }
            id = R.id.titleSwitcher;
            TextSwitcher titleSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (titleSwitcher == null) {
                break missingId;
            }
            id = R.id.welcomeContainer;
            View _welcomeContainer = ViewBindings.findChildViewById(rootView, id);
            if (_welcomeContainer == null) {
                break missingId;
            }
            WelcomeBinding2 welcomeContainer = WelcomeBinding2.bind(_welcomeContainer);
            // Reached only when all fourteen lookups succeeded. The root cast is the only check on
            // the root's type.
            return new AuthenticationBinding((NestedScrollView) rootView, additionalActionList, authenticationLayout, errorCompose, errorIcon, fieldList, message, messageContainer, onboardingToolbar, primaryActionButton, progressBar, secondaryActionButton, watermark, titleSwitcher, welcomeContainer);
        }
        // Example: if errorComposeView and errorIcon are both absent, the errorComposeView check
        // runs first, so id still holds R.id.errorComposeView and the message names that resource.
        // getResourceName throws its own exception if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent still supplies layout
        // parameters, the add happens explicitly below, and bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.authentication_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }
}
