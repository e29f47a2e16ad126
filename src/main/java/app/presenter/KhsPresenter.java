/*
 * Loads a semester result (Khs) for a semester number and a year and passes it, with its item
 * list, to a KhsCallback. loadKhs subscribes to an RxJava stream that runs on the io scheduler and
 * is observed on the main thread. Each emitted Khs replaces the khs and khsList fields, and
 * onComplete hands the stored pair to the view. Errors go to showWebOnlyMessage with the
 * throwable's text. The fields outlive a single call, so a later load that completes without
 * emitting shows the previous result.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import com.ic.projectabsensi.model.Khs;
import com.ic.projectabsensi.model.KhsItem;
import app.net.callback.KhsCallback;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KhsPresenter {
    private KhsCallback view;
    private Khs khs;
    private List<KhsItem> khsList;
    private ApiService baseApi;

    public final Khs getKhs() {
        return this.khs;
    }

    public final KhsCallback getView() {
        return this.view;
    }

    public final List<KhsItem> getKhsList() {
        return this.khsList;
    }

    /**
     * The caller supplies the ApiService; unlike JadwalPresenter, this class creates none itself.
     */
    public KhsPresenter( KhsCallback khsView,  ApiService baseURLMhs) {
        Intrinsics.checkNotNullParameter(khsView, "khsView");
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");

        this.view = khsView;
        this.baseApi = baseURLMhs;
    }

    public final void loadKhs(int semester, String tahun) {
        Intrinsics.checkNotNullParameter(tahun, "tahun");
        ApiService service = this.baseApi;
        APIMhs endpoints = service.getApi();

        // Both token and tokenAuth must already be stored. If either is missing, checkNotNull
        // throws before any request is made.
        String token = PrefsHelper.INSTANCE.getString("token");
        Intrinsics.checkNotNull(token);
        String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
        Intrinsics.checkNotNull(tokenAuth);
        endpoints.getSemesterResult(token, tokenAuth, semester, tahun)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                    }

                    // raw-typed entry point, forwards to the typed handler below
                    public void onNext(Object item) {
                        // The raw Observer receives Object, so this cast assumes the stream emits
                        // Khs; any other type throws ClassCastException inside onNext.
                        Khs khsItem = (Khs) item;
                        this.onKhs(khsItem);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        KhsCallback khsView = getView();
                        khsView.showWebOnlyMessage(e.toString());
                    }

                    public void onComplete() {
                        KhsCallback khsView = getView();
                        Khs currentKhs = getKhs();
                        // If no Khs arrived, or the Khs carried a null item list, these checks
                        // throw instead of calling the view.
                        Intrinsics.checkNotNull(currentKhs);
                        List<KhsItem> items = getKhsList();
                        Intrinsics.checkNotNull(items);
                        khsView.showKhs(currentKhs, items);
                    }

                    public void onKhs(Khs t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        KhsPresenter.this.setKhs(t);
                        KhsPresenter presenter = KhsPresenter.this;
                        Khs currentKhs = presenter.getKhs();
                        // khsList is taken from the Khs just stored, so here the two fields are
                        // set together from the same emission.
                        presenter.setKhsList(currentKhs != null ? currentKhs.getKhs() : null);
                    }
                });
    }

    /**
     * These public setters let the observer update the presenter. Calling them from outside
     * changes what the next onComplete shows.
     */
    public final void setKhs( Khs khs) {
        this.khs = khs;
    }

    public final void setKhsList( List<KhsItem> khsList) {
        this.khsList = khsList;
    }
}
