/*
 * Receives a Khs together with its KhsItem list in one call, or a message string.
 */
package app.net.callback;

import com.ic.projectabsensi.model.Khs;
import com.ic.projectabsensi.model.KhsItem;

import java.util.List;

public interface KhsCallback {

    void showKhs(Khs khs, List<KhsItem> khsItems);

    void showWebOnlyMessage(String message);

}
