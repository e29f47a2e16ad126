package app.net.callback;

import com.ic.projectabsensi.model.DetailPresensiResponse;

import java.util.List;

/**
 * Signals the start of a detail load, then delivers the loaded entries.
 */
public interface DetailPresensiCallback {

    void onDetailStart();

    void onDetailsLoaded(List<DetailPresensiResponse> body);

}
