/*
 * Exposes the three AppCompatTextViews of the raw_muhurat layout and its LinearLayout root through
 * one object with final fields. inflate produces the view tree and bind matches ids to fields.
 * bind throws before any object exists if a view cannot be found. getRoot returns the root so
 * callers can place it in a container.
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

public final class RawMuhuratBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtEndTime;

  @NonNull
  public final AppCompatTextView txtPlanetName;

  @NonNull
  public final AppCompatTextView txtStartTime;

  private RawMuhuratBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtEndTime,
      @NonNull AppCompatTextView txtPlanetName, @NonNull AppCompatTextView txtStartTime) {
    this.rootView = rootView;
    this.txtEndTime = txtEndTime;
    this.txtPlanetName = txtPlanetName;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawMuhuratBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawMuhuratBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_muhurat, parent, false);
    if (attachToParent) {
      // addView runs on the parent passed in, so attachToParent true with a null parent fails here
      // with NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawMuhuratBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets all three failure checks share the single throw below, with id
    // carrying which lookup failed. For example, a missing txt_start_time leaves id equal to
    // R.id.txt_start_time.
    missingId: {
      id = R.id.txt_end_time;
      AppCompatTextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_planet_name;
      AppCompatTextView txtPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetName == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      AppCompatTextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      return new RawMuhuratBinding((LinearLayout) rootView, txtEndTime, txtPlanetName,
          txtStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
