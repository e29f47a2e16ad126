/*
 * Takes the token pair stored after login and calls prepareKhs on an io thread. The reply is
 * delivered on the main thread, where the view receives either both lists or an error toast.
 */
package app.semester;

import com.ic.projectabsensi.model.khs.PrepKhsResponse;

import app.api.ApiService;
import app.base.BaseView;
import app.common.PrefsHelper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the semesters and academic years of the logged-in student from prep_khs.
 */
public final class SemesterPresenter {
    private final BaseView view;
    private final ApiService baseApi;

    public SemesterPresenter(BaseView view, ApiService baseApi) {
        this.view = view;
        this.baseApi = baseApi;
    }

    public final void loadSemester() {
        // Read under the same keys that OtpHelper writes, so a relogin's new values are used by
        // the next load. Missing values are passed on as they are.
        String token = PrefsHelper.INSTANCE.getString("token");
        String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
        baseApi.getApi().prepareKhs(token, tokenAuth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrepKhsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PrepKhsResponse response) {
                        // Each list is whatever Gson filled in, and is null when the reply has no
                        // such field.
                        view.showSemesterList(response.getSemester(), response.getTahunAjaran());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, network or parse, ends in the same toast, and nothing is
                        // retried.
                        view.showLoadErrorToast();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
