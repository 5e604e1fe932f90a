/*
 * Copies the view with id main_tv_text_gesture from source into the target's mainTvTextGesture
 * field through ButterKnife's Finder, and reset puts that field back to null.
 */
package com.gs.mami;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tv_text_gesture, "field 'mainTvTextGesture'");
    target.mainTvTextGesture = (TextView) view;
  }

  public static void reset(MainActivity target) {
    target.mainTvTextGesture = null;
  }
}
