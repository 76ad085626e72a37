// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): a tap on a slide.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
