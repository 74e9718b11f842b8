/*
 * Inflates two_factor_auth_dialog, a ConstraintLayout root holding a close button, a title,
 * message and error text, a RadioGroup, a code EditText, and positive and negative buttons. The
 * one-argument inflate forwards with no parent. The three-argument form inflates unattached, adds
 * the root to parent when asked, and calls bind. bind resolves all eight ids in alphabetical field
 * order and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and public, so callers read
 * the views directly but cannot replace them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the two_factor_auth_dialog layout.
 */
public final class TwoFactorAuthDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton twoFactorAuthCloseButton;

    /**
     * This is a separate TextView from twoFactorAuthMessage. bind sets text on neither, so both
     * show what the layout gives them until the caller changes them.
     */
    @NonNull
    public final TextView twoFactorAuthErrorMessage;

    @NonNull
    public final TextView twoFactorAuthMessage;

    @NonNull
    public final Button twoFactorAuthNegativeButton;

    @NonNull
    public final Button twoFactorAuthPositiveButton;

    /**
     * Bound only as a RadioGroup; its children are not bound, so callers reach them through the
     * group.
     */
    @NonNull
    public final RadioGroup twoFactorAuthRadioGroup;

    @NonNull
    public final TextView twoFactorAuthTitle;

    /**
     * EditText from R.id.two_factor_code, and the only text input in this binding.
     */
    @NonNull
    public final EditText twoFactorCode;

    private TwoFactorAuthDialogBinding(@NonNull ConstraintLayout root,
            @NonNull ImageButton twoFactorAuthCloseButton,
            @NonNull TextView twoFactorAuthErrorMessage, @NonNull TextView twoFactorAuthMessage,
            @NonNull Button twoFactorAuthNegativeButton,
            @NonNull Button twoFactorAuthPositiveButton,
            @NonNull RadioGroup twoFactorAuthRadioGroup, @NonNull TextView twoFactorAuthTitle,
            @NonNull EditText twoFactorCode) {
        this.root = root;
        this.twoFactorAuthCloseButton = twoFactorAuthCloseButton;
        this.twoFactorAuthErrorMessage = twoFactorAuthErrorMessage;
        this.twoFactorAuthMessage = twoFactorAuthMessage;
        this.twoFactorAuthNegativeButton = twoFactorAuthNegativeButton;
        this.twoFactorAuthPositiveButton = twoFactorAuthPositiveButton;
        this.twoFactorAuthRadioGroup = twoFactorAuthRadioGroup;
        this.twoFactorAuthTitle = twoFactorAuthTitle;
        this.twoFactorCode = twoFactorCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoFactorAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, no layout params come from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoFactorAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.two_factor_auth_dialog, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoFactorAuthDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.two_factor_auth_close_button;
            ImageButton twoFactorAuthCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthCloseButton == null) {
                break missingId;
            }

            id = R.id.two_factor_auth_error_message;
            TextView twoFactorAuthErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthErrorMessage == null) {
                break missingId;
            }

            id = R.id.two_factor_auth_message;
            TextView twoFactorAuthMessage = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthMessage == null) {
                break missingId;
            }

            id = R.id.two_factor_auth_negative_button;
            Button twoFactorAuthNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthNegativeButton == null) {
                break missingId;
            }

            id = R.id.two_factor_auth_positive_button;
            Button twoFactorAuthPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthPositiveButton == null) {
                break missingId;
            }

            // The id name two_factor_auth_radioGroup mixes cases; it must match the layout
            // exactly, because resource ids are case sensitive.
            id = R.id.two_factor_auth_radioGroup;
            RadioGroup twoFactorAuthRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthRadioGroup == null) {
                break missingId;
            }

            id = R.id.two_factor_auth_title;
            TextView twoFactorAuthTitle = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthTitle == null) {
                break missingId;
            }

            // This is the last lookup, so a missing code field is reported only when all seven
            // views before it were found.
            id = R.id.two_factor_code;
            EditText twoFactorCode = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorCode == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // eight children have been found.
            return new TwoFactorAuthDialogBinding((ConstraintLayout) rootView,
                    twoFactorAuthCloseButton, twoFactorAuthErrorMessage, twoFactorAuthMessage,
                    twoFactorAuthNegativeButton, twoFactorAuthPositiveButton,
                    twoFactorAuthRadioGroup, twoFactorAuthTitle, twoFactorCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
