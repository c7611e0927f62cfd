/*
 * Gives typed access to the AppCompatEditText, LinearLayout, RecyclerView and AppCompatTextView
 * children of the activity_places layout under a LinearLayout root. inflate hands the new tree to
 * bind, which resolves all four ids in order and only then builds the instance, so its references
 * are never null.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtCityName;

  @NonNull
  public final LinearLayout llSearchPlace;

  /**
   * Holds the RecyclerView found by rv_city_list; this class sets no adapter or contents on it.
   */
  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final AppCompatTextView txtSearchCity;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private ActivityPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtCityName, @NonNull LinearLayout llSearchPlace,
      @NonNull RecyclerView rvCityList, @NonNull AppCompatTextView txtSearchCity) {
    this.rootView = rootView;
    this.edtCityName = edtCityName;
    this.llSearchPlace = llSearchPlace;
    this.rvCityList = rvCityList;
    this.txtSearchCity = txtSearchCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the addView below attaches, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block skips the return; for example, if only rv_city_list is absent,
    // edt_city_name and ll_search_place are found first and the message names rv_city_list.
    missingId: {
      id = R.id.edt_city_name;
      AppCompatEditText edtCityName = ViewBindings.findChildViewById(rootView, id);
      if (edtCityName == null) {
        break missingId;
      }

      id = R.id.ll_search_place;
      LinearLayout llSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (llSearchPlace == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      // The result is cast to RecyclerView at this assignment, so a view of another class with
      // this id throws ClassCastException.
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.txt_search_city;
      AppCompatTextView txtSearchCity = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchCity == null) {
        break missingId;
      }

      return new ActivityPlacesBinding((LinearLayout) rootView, edtCityName, llSearchPlace,
          rvCityList, txtSearchCity);
    }
    // Names the id left by the failed lookup, for example as package:id/rv_city_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
