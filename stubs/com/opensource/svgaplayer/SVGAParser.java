// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android): the parser, made with the application context it
// decodes against; the app only creates it.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() { return context; }
}
