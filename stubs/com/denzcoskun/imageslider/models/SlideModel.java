// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): one slide.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    public final String imageUrl;
    public final String title;
    public ScaleTypes scaleType;

    public SlideModel(String imageUrl, String title, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.scaleType = scaleType;
    }

    public SlideModel(String imageUrl) { this(imageUrl, null, null); }
}
