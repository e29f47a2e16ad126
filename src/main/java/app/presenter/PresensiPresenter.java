package app.presenter;

import android.util.Log;

import com.ic.projectabsensi.model.PresensiResponse;
import app.view.PresensiView;
import app.api.ApiEndpoints;
import app.api.ApiService;
import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The list stays unset until the first emission; reading it earlier throws.
 */
public final class PresensiPresenter {
    public final List<PresensiResponse> getPresensiList() {
        List<PresensiResponse> list = this.presensiResponseList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presensi_response_list");
        }

        return list;
    }

    public final void setPresensiList( List<PresensiResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.presensiResponseList = list;
    }

    private PresensiView view;
    private ApiService baseApi;
    /**
     * The field is public, so callers can bypass the setter's null check.
     */
    public List<PresensiResponse> presensiResponseList;

    public final PresensiView getView() {
        return this.view;
    }

    public PresensiPresenter( PresensiView presensiView,  ApiService baseURLMhs) {
        Intrinsics.checkNotNullParameter(presensiView, "presensiView");
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");

        this.view = presensiView;
        this.baseApi = baseURLMhs;
    }

    /**
     * Both credentials must be present in preferences, or the method throws before the request.
     */
    public final void loadPresensi( String semester,  String tahunakademik) {
        Intrinsics.checkNotNullParameter(semester, "semester");
        Intrinsics.checkNotNullParameter(tahunakademik, "tahunakademik");
        ApiService service = this.baseApi;
        ApiEndpoints endpoints = service.getEndpoints();

        String token = PrefsHelper.INSTANCE.getString("token");
        Intrinsics.checkNotNull(token);
        String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
        Intrinsics.checkNotNull(tokenAuth);
        endpoints.getPresensi(token, tokenAuth, semester, tahunakademik)
                .i(bc.a_2.a())
                .d(nb.a_2.a())
                .a(new lb.g_2() {

                    public void b(ob.b_2 d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                    }

                    // raw-typed entry point, forwards to the typed handler below
                    public void c(Object item) {
                        List list = (List) item;
                        this.c(list);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Log.d("ERROR PRESENSI", String.valueOf(e));
                        PresensiView presensiView = getView();
                        presensiView.showError();
                    }

                    // Completing without any emission throws here, because the list was never set.
                    public void a() {
                        PresensiView presensiView = getView();
                        List<PresensiResponse> list = getPresensiList();
                        presensiView.showPresensi(list);
                    }

                    public void c(List t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        // The list is stored as received; a later emission replaces it.
                        setPresensiList(t);
                    }
                });
    }
}
