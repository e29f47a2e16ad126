/*
 * Receives TicketPaymentPresenter's results, with separate success and error methods for the fee
 * lookup and for the virtual-account submit.
 */
package app.presenter;

import com.ic.projectabsensi.model.InfoBiayaTiketPembayaranResponse;
import com.ic.projectabsensi.model.ResultOKResponse;

public interface TicketPaymentView {
   void showTicketFee(InfoBiayaTiketPembayaranResponse response);

   void showFeeError(String message);

   void showSubmitResult(ResultOKResponse response);

   void onError(String message);
}
