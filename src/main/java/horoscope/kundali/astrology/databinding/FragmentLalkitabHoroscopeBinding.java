/*
 * Binds the fragment_lalkitab_horoscope layout: a LinearLayout root and a single RecyclerView,
 * rv_lalkitab_horoscope, found by ID. Both inflate overloads hand the inflated root to bind. bind
 * returns a binding holding both views, or throws a NullPointerException naming the ID when the
 * list is not under the root.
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

public final class FragmentLalkitabHoroscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLalkitabHoroscope;

  private FragmentLalkitabHoroscopeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLalkitabHoroscope) {
    this.rootView = rootView;
    this.rvLalkitabHoroscope = rvLalkitabHoroscope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLalkitabHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so the view returned is the layout root rather than parent.
   * Attaching happens through addView only when attachToParent is true.
   */
  @NonNull
  public static FragmentLalkitabHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lalkitab_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLalkitabHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the search so that, if the list is missing, the code after the
      // labeled block reports this ID by name.
      id = R.id.rv_lalkitab_horoscope;
      RecyclerView rvLalkitabHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (rvLalkitabHoroscope == null) {
        break missingId;
      }

      return new FragmentLalkitabHoroscopeBinding((LinearLayout) rootView, rvLalkitabHoroscope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
