package com.fenmevik.karaoke.ui.screen.process;

import androidx.fragment.app.r0_2;

public final class IdSequence extends jp.e_2 {
   public final long baseId;

   public IdSequence(long baseId, r0_2 host) {
      super(host);
      this.baseId = baseId;
   }

   // Item ids are derived from the base id so they differ between instances
   @Override
   public final long m(int position) {
      // For example, base 7 and position 3 give id 73.
      return this.baseId * 10L + position;
   }
}
