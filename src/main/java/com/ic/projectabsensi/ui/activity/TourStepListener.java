package com.ic.projectabsensi.ui.activity;

import s.a.a.a.f;
import s.a.a.a.g;

/**
 * Tour step callback that does nothing for every step.
 */
public final class TourStepListener implements f.b {
   TourStepListener() {
   }

   @Override
   public void a(g prompt, int position) {
   }
}
