package app.net.callback;

import com.ic.projectabsensi.model.VersiResponse;

/**
 * Receives the version response; onServerUnreachable carries no data to the listener.
 */
public interface SplashView {

    void onVersionChecked(VersiResponse body);

    void onServerUnreachable();

}
