/*
 * Subclass of a_2 whose override of a builds a new l_2 from the given source and listener; a
 * second constructor passes an existing l_2 to the superclass.
 */
package animation;

import com.github.penfeizhou.animation.decode.e_2;

import ub.b_2;

import wb.l_2;

import ib.a_2;

public class AnimationDecoderFactory extends a_2 {

    public AnimationDecoderFactory(b_2 sourceParam) {
        super(sourceParam);
    }

    @Override
    public final e_2 a(b_2 sourceParam, a_2 animationListener) {
        return new l_2(sourceParam, animationListener);
    }

    public AnimationDecoderFactory(l_2 decoder) {
        super(decoder);
    }
}
