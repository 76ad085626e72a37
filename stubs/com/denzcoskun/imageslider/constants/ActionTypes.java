// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): touch phases reported to a TouchListener.
package com.denzcoskun.imageslider.constants;

public enum ActionTypes { DOWN, UP, MOVE }
