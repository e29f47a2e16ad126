/*
 * Receives BankPresenter's outcome: either the parsed bank response or an error string.
 */
package app.presenter;

import com.ic.projectabsensi.model.BankResponse;

public interface BankView {
   void onError(String message);

   void showBanks(BankResponse response);
}
