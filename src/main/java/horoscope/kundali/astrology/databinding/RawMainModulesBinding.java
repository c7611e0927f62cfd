/*
 * Binds the raw_main_modules layout, exposing a CardView, an AppCompatImageView and an
 * AppCompatTextView along with the LinearLayout root returned by getRoot. inflate builds the tree
 * with LayoutInflater and delegates to bind. bind can also be called directly on a view inflated
 * from this layout. Once returned, the binding's references are fixed for its lifetime.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class RawMainModulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final AppCompatImageView moduleIcon;

  @NonNull
  public final AppCompatTextView txtModuleName;

  private RawMainModulesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMain,
      @NonNull AppCompatImageView moduleIcon, @NonNull AppCompatTextView txtModuleName) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.moduleIcon = moduleIcon;
    this.txtModuleName = txtModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawMainModulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawMainModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_main_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawMainModulesBinding bind(@NonNull View rootView) {
    int id;
    // If module_icon is missing, id is left as R.id.module_icon when the block exits,
    // txt_module_name is never looked up, and the exception message names module_icon.
    missingId: {
      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.module_icon;
      AppCompatImageView moduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleIcon == null) {
        break missingId;
      }

      id = R.id.txt_module_name;
      AppCompatTextView txtModuleName = ViewBindings.findChildViewById(rootView, id);
      if (txtModuleName == null) {
        break missingId;
      }

      return new RawMainModulesBinding((LinearLayout) rootView, cardMain, moduleIcon,
          txtModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
