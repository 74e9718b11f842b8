/*
 * Combines two nested bindings, a borrower summary and an input form, under one ConstraintLayout
 * root. bind finds the two included layouts by id and binds each with its own binding class,
 * throwing with the name of the first include that is absent. inflate creates the
 * credit_order_form layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.AppResources.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditOrderFormBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final BorrowerInfoSummaryBinding displayForm;

    public final FormInputsBinding editForm;

    private CreditOrderFormBinding(
            ConstraintLayout root,
            BorrowerInfoSummaryBinding displayForm,
            FormInputsBinding editForm) {
        this.root = root;
        this.displayForm = displayForm;
        this.editForm = editForm;
    }
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }


    public static CreditOrderFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.display_form;
            View displayFormInclude = ViewBindings.findChildViewById(rootView, id);
            if (displayFormInclude == null) {
                break missingId;
            }
            // Any exception from this nested bind escapes directly, since only null lookups break
            // out of the labelled block.
            BorrowerInfoSummaryBinding displayForm = BorrowerInfoSummaryBinding.bind(displayFormInclude);

            id = R.id.edit_form;
            View editFormInclude = ViewBindings.findChildViewById(rootView, id);
            if (editFormInclude == null) {
                break missingId;
            }
            FormInputsBinding editForm = FormInputsBinding.bind(editFormInclude);

            return new CreditOrderFormBinding((ConstraintLayout) rootView, displayForm, editForm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CreditOrderFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are built for it, but attaching
        // happens separately below; parent must be non-null when attachToParent is true, or the
        // addView call fails.
        View root = inflater.inflate(R.layout.credit_order_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
