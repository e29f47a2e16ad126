/*
 * Receives a TranskripResponse with its TranskripItem list in one call, while showWebOnlyMessage,
 * unlike the one in KhsCallback, takes no text.
 */
package app.net.callback;

import com.ic.projectabsensi.model.TranskripItem;
import com.ic.projectabsensi.model.TranskripResponse;

import java.util.List;

public interface TranskripView {

    void showTranskrip(TranskripResponse response, List<TranskripItem> items);

    void showWebOnlyMessage();

}
