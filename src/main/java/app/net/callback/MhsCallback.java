/*
 * Covers two flows: loading a Mhs profile, with an error signal that has no message, and an unbind
 * returning a ResultResponse or a message.
 */
package app.net.callback;

import com.ic.projectabsensi.model.Mhs;
import com.ic.projectabsensi.model.ResultResponse;

public interface MhsCallback {

    void showLoadError();

    void showProfile(Mhs mhs);

    void onUnbindSuccess(ResultResponse result);

    void showUnbindError(String message);

}
