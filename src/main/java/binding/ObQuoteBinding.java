/*
 * Binds the quote screen: a fields container, three spinners and ObQuoteRecyclerView, each found
 * once by id from the LinearLayout root and exposed as a final field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of ob_quote.xml: OBQuoteFragment, the quote: three column pickers over the list of products and scenarios
 */
public final class ObQuoteBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.LinearLayout fields;
  @NonNull public final android.widget.Spinner fieldSpinner1;
  @NonNull public final android.widget.Spinner fieldSpinner2;
  @NonNull public final android.widget.Spinner fieldSpinner3;
  @NonNull public final androidx.recyclerview.widget.RecyclerView ObQuoteRecyclerView;

  /**
   * The spinners are searched from the root, not from fields, so each resolves anywhere under the
   * root; the fields container is bound as a view of its own.
   */
  private ObQuoteBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.fields = rootView.findViewById(R.id.ob_quote_fields);
    this.fieldSpinner1 = rootView.findViewById(R.id.ob_field_spinner1);
    this.fieldSpinner2 = rootView.findViewById(R.id.ob_field_spinner2);
    this.fieldSpinner3 = rootView.findViewById(R.id.ob_field_spinner3);
    this.ObQuoteRecyclerView = rootView.findViewById(R.id.ob_quote_recycler_view);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching is done separately just below.
    View root = inflater.inflate(R.layout.ob_quote, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObQuoteBinding bind(@NonNull View rootView) {
    // Casts the given root to LinearLayout, so binding a view of another type throws
    // ClassCastException.
    return new ObQuoteBinding((android.widget.LinearLayout) rootView);
  }
}
