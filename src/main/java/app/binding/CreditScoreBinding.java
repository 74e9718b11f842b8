/*
 * Holds the views of one inflated credit score row: inflate builds the layout and hands its root
 * to bind, which casts it to LinearLayout and lets the constructor look up the label and score
 * TextViews.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.AppResources.R;

/**
 * Binding of credit_score_detail.xml: one bureau score of a credit report: the bureau and its score
 */
public final class CreditScoreBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView label;
  @NonNull public final android.widget.TextView score;

  private CreditScoreBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Plain findViewById with no null check, so a layout that lacks either id leaves that field
    // null rather than failing here.
    this.label = rootView.findViewById(R.id.credit_score_label);
    this.score = rootView.findViewById(R.id.credit_score_value);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and addView below does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditScoreBinding bind(@NonNull View rootView) {
    return new CreditScoreBinding((android.widget.LinearLayout) rootView);
  }
}
