/*
 * Loads the attendance summary for a semester and an academic year and shows it through a
 * PresensiCallback. loadPresensi needs the stored token and tokenAuth. It subscribes to an RxJava
 * stream that runs on the io scheduler and delivers on the main thread. Each emitted list is
 * stored as presensiResponseList, and the stored list goes to the view on completion. An error is
 * logged and turned into a call to showLoadError.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import android.util.Log;

import com.ic.projectabsensi.model.PresensiResponse;
import app.net.callback.PresensiCallback;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PresensiPresenter {
    public final List<PresensiResponse> getPresensiList() {
        List<PresensiResponse> list = this.presensiResponseList;
        // Reading before any list was stored throws UninitializedPropertyAccessException. That
        // happens when the stream completes on a fresh presenter without emitting.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presensi_response_list");
        }

        return list;
    }

    public final void setPresensiList( List<PresensiResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.presensiResponseList = list;
    }

    private PresensiCallback view;
    private ApiService baseApi;
    /**
     * This field is public and starts null; getPresensiList guards against reading it unset.
     */
    public List<PresensiResponse> presensiResponseList;

    public final PresensiCallback getView() {
        return this.view;
    }

    public PresensiPresenter( PresensiCallback presensiView,  ApiService baseURLMhs) {
        Intrinsics.checkNotNullParameter(presensiView, "presensiView");
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");

        this.view = presensiView;
        this.baseApi = baseURLMhs;
    }

    public final void loadPresensi( String semester,  String tahunakademik) {
        Intrinsics.checkNotNullParameter(semester, "semester");
        Intrinsics.checkNotNullParameter(tahunakademik, "tahunakademik");
        ApiService service = this.baseApi;
        APIMhs endpoints = service.getApi();

        // A missing token or tokenAuth makes checkNotNull throw before the request is made.
        String token = PrefsHelper.INSTANCE.getString("token");
        Intrinsics.checkNotNull(token);
        String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
        Intrinsics.checkNotNull(tokenAuth);
        endpoints.getAttendanceSummary(token, tokenAuth, semester, tahunakademik)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                    }

                    // raw-typed entry point, forwards to the typed handler below
                    public void onNext(Object item) {
                        // The raw cast assumes each emission is a List. Its elements are not
                        // checked, so a wrong element type only shows up where PresensiResponse
                        // items are used.
                        List list = (List) item;
                        this.onPresensiList(list);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Log.d("ERROR PRESENSI", String.valueOf(e));
                        PresensiCallback presensiView = getView();
                        presensiView.showLoadError();
                    }

                    public void onComplete() {
                        PresensiCallback presensiView = getView();
                        // A list from an earlier load on the same presenter is still stored, so a
                        // completion without emission shows that older data.
                        List<PresensiResponse> list = getPresensiList();
                        presensiView.showPresensiList(list);
                    }

                    public void onPresensiList(List t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Each emission replaces the stored list rather than appending to it, so
                        // only the last emitted list reaches the view.
                        setPresensiList(t);
                    }
                });
    }
}
