/*
 * Receives either a list of Item objects or an error message string.
 */
package app.net.callback;

import com.ic.projectabsensi.model.Item;

import java.util.List;

public interface BeritaListView {

    void showBeritaList(List<Item> berita);

    void showError(String message);

}
