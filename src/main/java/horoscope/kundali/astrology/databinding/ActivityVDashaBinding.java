/*
 * Gives typed access to the activity_v_dasha layout: a LinearLayout root with two RecyclerViews,
 * rvMahaDasha and rvVimshottariDasha. inflate builds the tree and hands it to bind. bind finds
 * both lists by id and returns the binding only when both exist; otherwise it throws naming the
 * absent one.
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

public final class ActivityVDashaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMahaDasha;

  @NonNull
  public final RecyclerView rvVimshottariDasha;

  private ActivityVDashaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMahaDasha, @NonNull RecyclerView rvVimshottariDasha) {
    this.rootView = rootView;
    this.rvMahaDasha = rvMahaDasha;
    this.rvVimshottariDasha = rvVimshottariDasha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVDashaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVDashaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the return value is the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_v_dasha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVDashaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Both children are RecyclerViews, so each is told apart only by its id. The order decides
      // that rv_maha_dasha is the one reported when both are missing.
      id = R.id.rv_maha_dasha;
      RecyclerView rvMahaDasha = ViewBindings.findChildViewById(rootView, id);
      if (rvMahaDasha == null) {
        break missingId;
      }

      id = R.id.rv_vimshottari_dasha;
      RecyclerView rvVimshottariDasha = ViewBindings.findChildViewById(rootView, id);
      if (rvVimshottariDasha == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and a different root type fails
      // here.
      return new ActivityVDashaBinding((LinearLayout) rootView, rvMahaDasha, rvVimshottariDasha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
