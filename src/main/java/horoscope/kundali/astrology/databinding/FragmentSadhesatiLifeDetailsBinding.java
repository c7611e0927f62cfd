/*
 * Binds the fragment_sadhesati_life_details layout, whose LinearLayout root must contain a
 * RecyclerView with id rv_life_report. The inflate overloads produce the view tree and bind wraps
 * it, throwing a NullPointerException with the resource name when that list is absent.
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

public final class FragmentSadhesatiLifeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLifeReport;

  private FragmentSadhesatiLifeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLifeReport) {
    this.rootView = rootView;
    this.rvLifeReport = rvLifeReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSadhesatiLifeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSadhesatiLifeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root, not the parent; attaching is done just below
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sadhesati_life_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSadhesatiLifeDetailsBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_life_report;
      RecyclerView rvLifeReport = ViewBindings.findChildViewById(rootView, id);
      if (rvLifeReport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSadhesatiLifeDetailsBinding((LinearLayout) rootView, rvLifeReport);
    }
    // Reached only through the break, when rv_life_report is missing from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
