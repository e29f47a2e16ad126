/*
 * Loads the student profile and releases the device binding over the network, and reports each
 * outcome to an MhsCallback view. getProfile subscribes to an RxJava stream on the io scheduler
 * and keeps the Mhs from each emitted Dashboard in a field. When the stream completes, it shows
 * that Mhs on the main thread. unbindDevice sends a Retrofit call and passes its result or failure
 * to the view. Both methods read their credentials from PrefsHelper each time they are called.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import app.api.APIMhs;
import app.common.PrefsHelper;
import app.net.callback.MhsCallback;
import com.ic.projectabsensi.model.Dashboard;
import com.ic.projectabsensi.model.Mhs;
import com.ic.projectabsensi.model.ResultResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfilePresenter {
    private final APIMhs api;
    private MhsCallback view;
    private Mhs mhs;

    public ProfilePresenter(MhsCallback profileView, APIMhs apiMhs) {
        view = profileView;
        api = apiMhs;
    }

    public final Mhs getMhs() {
        return this.mhs;
    }

    public final void getProfile(String token) {
        // Two tokens are sent: the one passed in and the stored tokenAuth value.
        String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
        // The Disposable handed to onSubscribe is not stored. All callbacks below run on the main
        // thread.
        api.getProfile(token, tokenAuth).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Dashboard>() {

            @Override
            public void onComplete() {
                // Passes on whatever setMhs last stored, which is null if no Dashboard arrived
                // through onNext.
                getView().showProfile(getMhs());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Dashboard t) {
                // Only the Mhs part of the Dashboard is kept; the view gets it later, from
                // onComplete.
                setMhs(t.getModelMhs());
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoadError();
            }
        });
    }

    public final MhsCallback getView() {
        return this.view;
    }

    public final void unbindDevice() {
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        String username = prefsHelper.getString("username");
        String deviceId = prefsHelper.getString("deviceID");
        // The device to release is identified by the stored username and deviceID.
        api.resetDevice(username, deviceId).enqueue(new Callback<ResultResponse>() {

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                getView().showUnbindError(String.valueOf(t));
            }

            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                // Only status 200 counts as success. Other 2xx codes and all error codes go to
                // showUnbindError as the code and message on two lines, for example 404 followed
                // by the reason phrase.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        MhsCallback view = getView();
                        ResultResponse body = response.body();
                        view.onUnbindSuccess(body);
                        return;
                    }
                    getView().showUnbindError(response.code() + "\n" + response.message());
                } else {
                    getView().showUnbindError(response.code() + "\n" + response.message());
                }
            }
        });
    }

    public final void setMhs(Mhs mhs) {
        this.mhs = mhs;
    }
}
