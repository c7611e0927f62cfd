/*
 * Binds the fragment_ashtakvarga_details layout: a LinearLayout root holding one RecyclerView and
 * two AppCompatTextViews, each found by ID in bind. Both inflate overloads route into bind. bind
 * checks rv_ashtak, txt_sign and txt_type in that order and throws on the first one that is
 * absent. The fields are final and set once.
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

public final class FragmentAshtakvargaDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAshtak;

  @NonNull
  public final AppCompatTextView txtSign;

  @NonNull
  public final AppCompatTextView txtType;

  private FragmentAshtakvargaDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAshtak, @NonNull AppCompatTextView txtSign,
      @NonNull AppCompatTextView txtType) {
    this.rootView = rootView;
    this.rvAshtak = rvAshtak;
    this.txtSign = txtSign;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAshtakvargaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters, but the inflater never attaches the view, so it returns the
   * layout root. Attaching, when asked for, is a separate addView, and bind gets the root either
   * way.
   */
  @NonNull
  public static FragmentAshtakvargaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ashtakvarga_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAshtakvargaDetailsBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break skips the constructor while id still holds that view's ID. For
    // example, with rv_ashtak present and txt_sign absent, the error names txt_sign and txt_type
    // is never searched.
    missingId: {
      id = R.id.rv_ashtak;
      RecyclerView rvAshtak = ViewBindings.findChildViewById(rootView, id);
      if (rvAshtak == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      AppCompatTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.txt_type;
      AppCompatTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentAshtakvargaDetailsBinding((LinearLayout) rootView, rvAshtak, txtSign,
          txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
