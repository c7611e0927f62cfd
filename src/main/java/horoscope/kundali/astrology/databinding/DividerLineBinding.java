/*
 * Wraps the divider_line layout, whose LinearLayout root has no child views looked up, so binding
 * only checks the root and casts it.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import horoscope.kundali.astrology.R;

public final class DividerLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DividerLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for its layout parameters but never attaches the view itself. addView
   * does that when attachToParent is true, so bind receives the inflated root.
   */
  @NonNull
  public static DividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerLineBinding((LinearLayout) rootView);
  }
}
