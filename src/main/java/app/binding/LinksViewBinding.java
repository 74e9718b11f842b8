/*
 * Binds the links layout, whose root is a table, to typed fields for a table row, an included
 * toolbar and a web view. inflate loads the layout and hands its root to bind, which checks the
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class LinksViewBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow tableRow05;

  @NonNull
  public final AmortToolbarBinding toolbar;

  /**
   * Not a child view: bind fills this from the root itself, so it is the same table that getRoot
   * returns.
   */
  @NonNull
  public final TableLayout contentTable;

  @NonNull
  public final WebView webView;

  private LinksViewBinding(@NonNull TableLayout rootView, @NonNull TableRow tableRow05,
      @NonNull AmortToolbarBinding toolbar, @NonNull TableLayout contentTable,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tableRow05 = tableRow05;
    this.toolbar = toolbar;
    this.contentTable = contentTable;
    this.webView = webView;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinksViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind gets the layout root and never the
    // parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.links_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinksViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id on the failing lookup; reaching the end of this block means every view was
    // found and the method returns.
    missingId: {
      id = R.id.TableRow05;
      TableRow tableRow05 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow05 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its own binding as soon as it is found.
      AmortToolbarBinding binding_toolbar = AmortToolbarBinding.bind(toolbar);

      // Cast rather than looked up, since the child search does not include the root itself; a
      // root that is not a TableLayout throws ClassCastException.
      TableLayout contentTable = (TableLayout) rootView;

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LinksViewBinding((TableLayout) rootView, tableRow05, binding_toolbar, contentTable,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
