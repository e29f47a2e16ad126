/*
 * Receives each tour step from the attendance screen's showcase sequence as it appears, and does
 * nothing with it.
 */
package com.ic.projectabsensi.ui.activity;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public final class TourStepListener implements MaterialShowcaseSequence.OnSequenceItemShownListener {
   TourStepListener() {
   }

   @Override
   public void onShow(MaterialShowcaseView prompt, int position) {
   }
}
