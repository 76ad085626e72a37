/*
 * Function object whose e() sets flag a to true on the d0_2 object it was built with, so any
 * holder of that object sees the call.
 */
package app.svga.lp;

import hv.d0_2;

import kotlin.Unit;

public final class GeneratorState extends hv.p_2 implements gv.a_2 {

    public final d0_2 owner;

    public GeneratorState(d0_2 seq) {

        super(0);

        owner = seq;

    }

    // Raises the shared flag when invoked
    @Override
    public final Object e() {

        owner.a = true;

        return Unit.INSTANCE;

    }

}
