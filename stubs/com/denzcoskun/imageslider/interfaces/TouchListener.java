// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): touches on the slider.
package com.denzcoskun.imageslider.interfaces;

import com.denzcoskun.imageslider.constants.ActionTypes;

public interface TouchListener {
    void onTouched(ActionTypes touched);
}
