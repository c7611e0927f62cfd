/*
 * Binds the activity_basic_char_dasha layout to a typed holder around a single RecyclerView.
 * inflate builds the tree from the layout and passes it to bind. bind finds the
 * rv_basic_char_dasha child and wraps it with the LinearLayout root, or throws a
 * NullPointerException when that child is absent.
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

public final class ActivityBasicCharDashaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBasicCharDasha;

  private ActivityBasicCharDashaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBasicCharDasha) {
    this.rootView = rootView;
    this.rvBasicCharDasha = rvBasicCharDasha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicCharDashaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicCharDashaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation and only when requested; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_basic_char_dasha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicCharDashaBinding bind(@NonNull View rootView) {
    // Leaving the block by break means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.rv_basic_char_dasha;
      RecyclerView rvBasicCharDasha = ViewBindings.findChildViewById(rootView, id);
      if (rvBasicCharDasha == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityBasicCharDashaBinding((LinearLayout) rootView, rvBasicCharDasha);
    }
    // Only reachable by break, so id here is always rv_basic_char_dasha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
