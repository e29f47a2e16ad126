/*
 * Receives a LoanResponse through showLoans, or an error message through onError.
 */
package app.net.callback;

import com.ic.projectabsensi.model.LoanResponse;

public interface LoanView {

    void showLoans(LoanResponse response);

    void onError(String message);

}
