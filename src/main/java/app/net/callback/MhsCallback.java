package app.net.callback;

import com.ic.projectabsensi.model.Mhs;
import com.ic.projectabsensi.model.ResultResponse;

/**
 * Listener for student data and results, with start and error notices.
 */
public interface MhsCallback {

    void onMhsStart();

    void onMhsLoaded(Mhs mhs);

    void onResultLoaded(ResultResponse result);

    void onMhsError(String message);

}
