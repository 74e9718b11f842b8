/*
 * Binds the licence layout with every view checked: bind looks up five ids in turn, stops at the
 * first absent one and reports its resource name, and only when all are present builds the
 * binding, whose constructor wraps the toolbar into its own ToolbarBinding. inflate inflates
 * unattached and adds the view to parent itself when attachToParent is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of activity_license.xml: LicenseActivity: its toolbar and the loan officer's and the company's licence sections.
 */
public final class ActivityLicenseBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /** The toolbar, included as its own binding. */
  @NonNull public final ToolbarBinding toolbarInclude;
  @NonNull public final TextView licensesLabel;
  @NonNull public final LinearLayout licensesList;
  @NonNull public final TextView companyLicensesLabel;
  @NonNull public final LinearLayout companyLicensesList;

  private ActivityLicenseBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarView, @NonNull TextView licensesLabel, @NonNull LinearLayout licensesList, @NonNull TextView companyLicensesLabel, @NonNull LinearLayout companyLicensesList) {
    this.rootView = rootView;
    // The toolbar found under license_toolbar becomes the root of its own binding.
    this.toolbarInclude = ToolbarBinding.bind(toolbarView);
    this.licensesLabel = licensesLabel;
    this.licensesList = licensesList;
    this.companyLicensesLabel = companyLicensesLabel;
    this.companyLicensesList = companyLicensesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_license, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so after a break it names the missing view.
    int id;
    // Every break skips the return below and falls through to the error.
    missingId: {
      id = R.id.license_toolbar;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.license_licenses_label;
      TextView licensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (licensesLabel == null) {
        break missingId;
      }
      id = R.id.license_licenses_list;
      LinearLayout licensesList = ViewBindings.findChildViewById(rootView, id);
      if (licensesList == null) {
        break missingId;
      }
      id = R.id.license_company_licenses_label;
      TextView companyLicensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLicensesLabel == null) {
        break missingId;
      }
      id = R.id.license_company_licenses_list;
      LinearLayout companyLicensesList = ViewBindings.findChildViewById(rootView, id);
      if (companyLicensesList == null) {
        break missingId;
      }
      // Reached only when all five views were found; a root that isn't a LinearLayout throws
      // ClassCastException here.
      return new ActivityLicenseBinding((LinearLayout) rootView, toolbarView, licensesLabel, licensesList, companyLicensesLabel, companyLicensesList);
    }
    // Example: without license_company_licenses_label in the layout, the message ends with that
    // id's resource name in the form package:id/license_company_licenses_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
