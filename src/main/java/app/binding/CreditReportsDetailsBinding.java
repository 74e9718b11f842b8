/*
 * Inflates the credit_reports_details layout, whose root is a TableLayout, and binds the ListView
 * and SwipeRefreshLayout found beneath it. The one-argument inflate forwards to the three-argument
 * form with no parent. That form inflates without attaching, adds the root to the parent when
 * asked, then calls bind. bind resolves each child by id and throws a NullPointerException naming
 * the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * A class representing the bindings for the credit_reports_details layout.
 */
public final class CreditReportsDetailsBinding implements ViewBinding {
    @NonNull
    private final TableLayout root;

    @NonNull
    public final ListView creditReportList;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * This is the same object as root: bind casts rootView and stores it in both fields.
     */
    @NonNull
    public final TableLayout tableRoot;

    private CreditReportsDetailsBinding(@NonNull TableLayout root,
            @NonNull ListView creditReportList, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull TableLayout tableRoot) {
        this.root = root;
        this.creditReportList = creditReportList;
        this.swipeContainer = swipeContainer;
        this.tableRoot = tableRoot;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreditReportsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build layout params, so the
        // root's layout attributes are not turned into params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditReportsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.credit_reports_details, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditReportsDetailsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.credit_report_list;
            ListView creditReportList = ViewBindings.findChildViewById(rootView, id);
            if (creditReportList == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // No lookup is needed here because the table root is the bound view itself, so id is
            // not reassigned and this step cannot break out.
            TableLayout tableRoot = (TableLayout) rootView;

            return new CreditReportsDetailsBinding((TableLayout) rootView, creditReportList,
                    swipeContainer, tableRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
