package app.net.callback;

import com.ic.projectabsensi.model.VersiResponse;

/**
 * Receives the version response; onVersionFinish carries no data to the listener.
 */
public interface LoginView {

    void onVersionChecked(VersiResponse body);

    void onServerUnreachable();

}
