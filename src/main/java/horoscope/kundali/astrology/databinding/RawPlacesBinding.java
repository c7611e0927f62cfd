/*
 * Binds the raw_places layout, whose LinearLayout root contains a second LinearLayout and two
 * AppCompatTextViews. inflate builds the tree and passes its root to bind, which finds the three
 * children by id and builds the binding. Each field is final, so a binding always refers to the
 * views it was built with.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class RawPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found below the root. The root itself is held only in rootView and
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final AppCompatTextView txtCityName;

  @NonNull
  public final AppCompatTextView txtCountry;

  private RawPlacesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull AppCompatTextView txtCityName, @NonNull AppCompatTextView txtCountry) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.txtCityName = txtCityName;
    this.txtCountry = txtCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_main;
      // findChildViewById checks the root's children and their descendants but never the root
      // itself, so ll_main must be on an inner view for this lookup to succeed.
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.txt_city_name;
      AppCompatTextView txtCityName = ViewBindings.findChildViewById(rootView, id);
      if (txtCityName == null) {
        break missingId;
      }

      id = R.id.txt_country;
      AppCompatTextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      return new RawPlacesBinding((LinearLayout) rootView, llMain, txtCityName, txtCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
