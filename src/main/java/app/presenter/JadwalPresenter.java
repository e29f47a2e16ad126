/*
 * Loads the class schedule for the stored academic year and semester. Every list emitted by the
 * RxJava stream is gathered into jadwalList, which reaches a JadwalCallback only on completion.
 * The request runs on the io scheduler and the callbacks arrive on the Android main thread. The
 * list is cleared on subscription, so each loadJadwal call starts empty. The same list object is
 * both what the view receives and what getJadwalList returns.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import com.ic.projectabsensi.model.Jadwal;
import app.net.callback.JadwalCallback;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import app.security.Verifier;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class JadwalPresenter {
    private JadwalCallback view;
    private ApiService baseApi;

    public final List<Jadwal> getJadwalList() {
        return this.jadwalList;
    }

    private List<Jadwal> jadwalList;

    public final JadwalCallback getView() {
        return this.view;
    }

    public JadwalPresenter(JadwalCallback jadwalView) {
        Intrinsics.checkNotNullParameter(jadwalView, "jadwalView");
        // The list is created once and reused across loads; it is cleared and refilled, never
        // replaced.
        this.jadwalList = new ArrayList<>();
        this.view = jadwalView;
        // baseApi is always null at this point in a new instance, so each presenter builds its own
        // ApiService.
        if (this.baseApi == null) {
            ApiService service = new ApiService();
            this.baseApi = service;
        }

    }


    public final void loadJadwal() {
        Verifier.verify("ZGlsYXJhbmcgbWVuZ2d1bmFrYW4gYXBpIGFtaWtvbSB0YW5wYSBzZWl6aW4gcGloYWsgaW5ub3ZhdGlvbiBjZW50ZXI=", "Qez7pCOD1V6NIk3THJR2G6a1pmAN8oXJXIB4qnH8DyA=");

        ApiService service = this.baseApi;
        Intrinsics.checkNotNull(service);
        APIMhs endpoints = service.getApi();


        PrefsHelper prefs;
        prefs = PrefsHelper.INSTANCE;
        // Unlike the other three values, a missing token is not rejected; String.valueOf sends the
        // text "null".
        String token = String.valueOf(prefs.getString("token"));
        String tokenAuth = prefs.getString("tokenAuth");
        // tokenAuth, tahunAkademik and semesterAkademik must already be stored. If any one is
        // missing, checkNotNull throws before the request is made.
        Intrinsics.checkNotNull(tokenAuth);
        String tahunAkademik = prefs.getString("tahunAkademik");
        Intrinsics.checkNotNull(tahunAkademik);
        String semesterAkademik = prefs.getString("semesterAkademik");
        Intrinsics.checkNotNull(semesterAkademik);
        endpoints.getSchedule(token, tokenAuth, tahunAkademik, semesterAkademik)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Jadwal>>() {
                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                        // Clearing here, when the subscription starts, drops the previous load's
                        // entries before new ones arrive.
                        getJadwalList().clear();
                    }

                    // collects every emitted batch of schedule entries
                    public void onNext(List<Jadwal> t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        getJadwalList().addAll(t);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        JadwalCallback jadwalView = getView();
                        // On error the view gets no list, and any entries added before the error
                        // stay in jadwalList.
                        jadwalView.showError();
                    }

                    // stream finished: hand the collected list to the view
                    public void onComplete() {
                        JadwalCallback jadwalView = getView();
                        jadwalView.showJadwal(getJadwalList());
                    }
                });
    }
}
