/*
 * Checks the app version with the server at startup and reports to a SplashView. The RxJava stream
 * runs on the io scheduler and delivers to the main thread. onNext stores each response in the
 * public versiResponse field, and onComplete passes the last stored response to the view. An error
 * calls onServerUnreachable instead and skips onVersionChecked.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import app.api.ApiService;
import app.net.callback.SplashView;
import app.util.StringCodec;
import com.ic.projectabsensi.model.VersiResponse;

public final class SplashPresenter {
    /**
     * Stays null until setVersiResponse stores a response from onNext.
     */
    public VersiResponse versiResponse;
    private SplashView view;
    private ApiService api;

    public SplashPresenter(SplashView splashView, ApiService baseURLMhs) {
        view = splashView;
        api = baseURLMhs;
    }

    public final SplashView getView() {
        return this.view;
    }

    public final void checkVersion() {
        // The value returned by StringCodec.process is not used.
        StringCodec.process("ZGlsYXJhbmcgbWVuZ2d1bmFrYW4gYXBpIGFtaWtvbSB0YW5wYSBzZWl6aW4gcGloYWsgaW5ub3ZhdGlvbiBjZW50ZXI=", "VCqLt7nLP7PejCGZe2xv8+/yuypJDL7vh3Y1RKj7nPA=");
        api.getApi().getVersion("YOUR_APP_ID", "true").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VersiResponse>() {
            @Override
            public void onComplete() {
                // Hands over the stored response, which is still null if onNext never ran.
                getView().onVersionChecked(getVersiResponse());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(VersiResponse t) {
                // If the stream emits more than once, each emission replaces the last, and only
                // the final one reaches onComplete.
                setVersiResponse(t);
            }

            @Override
            public void onError(Throwable e) {
                getView().onServerUnreachable();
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
