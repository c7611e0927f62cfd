/*
 * Wraps the divider_line_black layout. Its LinearLayout root is the only view held, so binding is
 * a null check followed by a cast.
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

public final class DividerLineBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DividerLineBlackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout root and not
   * parent. addView attaches it by hand only when attachToParent is true, and bind then wraps that
   * root.
   */
  @NonNull
  public static DividerLineBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_line_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineBlackBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerLineBlackBinding((LinearLayout) rootView);
  }
}
