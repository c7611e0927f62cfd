/*
 * Gives typed access to the activity_yogini_dasha layout: a RecyclerView and three
 * AppCompatTextViews under a LinearLayout root. Both inflate methods create the view tree and then
 * call bind, and a caller that already holds an inflated view can call bind directly. bind looks
 * up the four children by ID in a fixed order and builds the binding only when all four are found;
 * the first missing one stops the search and raises an exception naming that ID.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityYoginiDashaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvYoginiDasha;

  @NonNull
  public final AppCompatTextView txtEndDate;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtStartDate;

  private ActivityYoginiDashaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvYoginiDasha, @NonNull AppCompatTextView txtEndDate,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtStartDate) {
    this.rootView = rootView;
    this.rvYoginiDasha = rvYoginiDasha;
    this.txtEndDate = txtEndDate;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoginiDashaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoginiDashaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return parent instead of the layout's own root,
    // so attaching is left to the addView call below. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_yogini_dasha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoginiDashaBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw, and id still holds the ID
    // that was just tried.
    missingId: {
      id = R.id.rv_yogini_dasha;
      RecyclerView rvYoginiDasha = ViewBindings.findChildViewById(rootView, id);
      if (rvYoginiDasha == null) {
        break missingId;
      }

      id = R.id.txt_end_date;
      AppCompatTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      AppCompatTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      return new ActivityYoginiDashaBinding((LinearLayout) rootView, rvYoginiDasha, txtEndDate,
          txtName, txtStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
