/*
 * Wraps the activity_house_report layout. inflate builds the tree and passes its root to bind,
 * which looks up the two text views by id and stores them with the LinearLayout root. If either
 * lookup fails, binding ends with an exception naming the missing id.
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

public final class ActivityHouseReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtHouseReport;

  @NonNull
  public final AppCompatTextView txtPlanetName;

  /**
   * Private; instances come only from bind, after both views were found.
   */
  private ActivityHouseReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtHouseReport, @NonNull AppCompatTextView txtPlanetName) {
    this.rootView = rootView;
    this.txtHouseReport = txtHouseReport;
    this.txtPlanetName = txtPlanetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs. The
    // parent, when given, only supplies layout params and is attached explicitly next.
    View root = inflater.inflate(R.layout.activity_house_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseReportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // txt_house_report is checked first, so when both views are missing the exception names that
    // one.
    missingId: {
      id = R.id.txt_house_report;
      AppCompatTextView txtHouseReport = ViewBindings.findChildViewById(rootView, id);
      if (txtHouseReport == null) {
        break missingId;
      }

      id = R.id.txt_planet_name;
      AppCompatTextView txtPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityHouseReportBinding((LinearLayout) rootView, txtHouseReport, txtPlanetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
