package app.presenter;

import app.api.ApiService;
import app.net.callback.LoginView;
import app.util.StringCodec;
import com.ic.projectabsensi.model.VersiResponse;

public final class SplashPresenter {
    /**
     * Stays null until setVersiResponse stores a response from c().
     */
    public VersiResponse versiResponse;
    private LoginView view;
    private ApiService api;

    public SplashPresenter(LoginView splashView, ApiService baseURLMhs) {
        view = splashView;
        api = baseURLMhs;
    }

    public final LoginView getView() {
        return this.view;
    }

    public final void checkVersion() {
        StringCodec.process("ZGlsYXJhbmcgbWVuZ2d1bmFrYW4gYXBpIGFtaWtvbSB0YW5wYSBzZWl6aW4gcGloYWsgaW5ub3ZhdGlvbiBjZW50ZXI=", "VCqLt7nLP7PejCGZe2xv8+/yuypJDL7vh3Y1RKj7nPA=");
        api.getApi().getVersion("YOUR_APP_ID", "true").i(bc.a_2.a()).d(nb.a_2.a()).a(new lb.g_2<VersiResponse>() {
            @Override
            public void a() {
                // Hands over the stored response, which is still null if c() never ran.
                getView().onVersionLoaded(getVersiResponse());
            }

            @Override
            public void b(ob.b_2 d) {
            }

            @Override
            public void c(VersiResponse t) {
                setVersiResponse(t);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends with onFinish instead of onVersionLoaded, so the view sees only
                // one of the two.
                getView().onFinish();
            }
        });
    }

    public final VersiResponse getVersiResponse() {
        return this.versiResponse;
    }

    public final void setVersiResponse(VersiResponse versiResponse) {
        this.versiResponse = versiResponse;
    }
}
