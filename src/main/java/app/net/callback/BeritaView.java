/*
 * Receives either a list of Item objects through showBerita or an error message.
 */
package app.net.callback;

import com.ic.projectabsensi.model.Item;

import java.util.List;

public interface BeritaView {

    void showBerita(List<Item> notasi);

    void showError(String message);

}
