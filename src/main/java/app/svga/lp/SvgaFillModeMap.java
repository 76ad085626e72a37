/*
 * Built once when the class loads, the table is indexed by a FillMode's ordinal. It yields 1 for
 * Backward, 2 for Forward and 3 for Clear. Any other mode keeps Java's default value of 0.
 */
package app.svga.lp;

import com.opensource.svgaplayer.SVGAImageView;

// Maps fill modes to the case indices used by switch statements.
public abstract class SvgaFillModeMap {
    public static final int[] $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode = new int[SVGAImageView.FillMode.values().length];

    static {
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Backward.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Forward.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Clear.ordinal()] = 3;
    }
}
