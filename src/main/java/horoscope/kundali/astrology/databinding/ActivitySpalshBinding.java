/*
 * Gives typed access to the activity_spalsh layout, whose root is a FrameLayout holding one
 * AppCompatImageView, imgAlarm. Both inflate overloads end in bind. bind either finds that image
 * view and returns the binding, or throws an exception naming its id.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivitySpalshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgAlarm;

  private ActivitySpalshBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgAlarm) {
    this.rootView = rootView;
    this.imgAlarm = imgAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the FrameLayout root. The optional attach through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_spalsh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpalshBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_alarm;
      AppCompatImageView imgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarm == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching what getRoot declares. A layout with any other
      // root type fails here.
      return new ActivitySpalshBinding((FrameLayout) rootView, imgAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the only id this can report is img_alarm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
