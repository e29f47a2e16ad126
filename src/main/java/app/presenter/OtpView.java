/*
 * Callbacks that OtpPresenter uses: one result method and one error method for each of the verify
 * and request steps.
 */
package app.presenter;

import com.ic.projectabsensi.model.ResultResponse;

public interface OtpView {
    void showVerifyResult(ResultResponse resultResponse);

    void showVerifyError(String message);

    void showRequestResult(ResultResponse resultResponse);

    void showRequestError(String message);
}
