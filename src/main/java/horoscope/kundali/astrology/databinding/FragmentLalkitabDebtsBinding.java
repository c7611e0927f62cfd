/*
 * Binds the fragment_lalkitab_debts layout: a LinearLayout root and one RecyclerView,
 * rv_lalkitab_debts, which bind finds by ID. Both inflate paths pass the inflated root to bind.
 * bind either returns a binding holding both views or throws a NullPointerException naming the
 * list's ID when it is absent.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class FragmentLalkitabDebtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLalkitabDebts;

  private FragmentLalkitabDebtsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLalkitabDebts) {
    this.rootView = rootView;
    this.rvLalkitabDebts = rvLalkitabDebts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLalkitabDebtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters and is told not to attach, so it
   * returns the layout root. addView attaches it afterwards if attachToParent is true.
   */
  @NonNull
  public static FragmentLalkitabDebtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lalkitab_debts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLalkitabDebtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_lalkitab_debts;
      RecyclerView rvLalkitabDebts = ViewBindings.findChildViewById(rootView, id);
      if (rvLalkitabDebts == null) {
        break missingId;
      }

      // Reached only when the list was found. The root itself is cast to LinearLayout, not
      // searched for.
      return new FragmentLalkitabDebtsBinding((LinearLayout) rootView, rvLalkitabDebts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
