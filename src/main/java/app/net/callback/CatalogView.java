/*
 * Receives a CatalogResponse through showCatalog, or an error message through onError.
 */
package app.net.callback;

import com.ic.projectabsensi.model.CatalogResponse;

public interface CatalogView {

    void showCatalog(CatalogResponse catalogResponse);

    void onError(String message);

}
