/*
 * Saves a health form to Firebase Realtime Database and submits scanned code data to the server,
 * passing the HTTP status to a CountCallback view. saveHealthForm writes directly and never calls
 * the view. submitScanCode goes through Retrofit with a content-type header and a token read from
 * PrefsHelper.
 */
package app.presenter;

import app.api.ApiService;
import app.net.callback.CountCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ic.projectabsensi.model.CodeResponse;
import com.ic.projectabsensi.model.DataCode;
import com.ic.projectabsensi.model.FormKesehatanModel;
import app.common.PrefsHelper;
import app.config.Headers;
import app.api.MahasiswaApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScanCodePresenter {
    private CountCallback view;
    private ApiService api;

    public ScanCodePresenter(CountCallback scanCodeView, ApiService baseURLMhs) {
        view = scanCodeView;
        api = baseURLMhs;
    }

    public final CountCallback getView() {
        return this.view;
    }

    public final void saveHealthForm(String npm, String datetime, String latitude, String longtitude, String kondisi) {
        FormKesehatanModel formKesehatanModel = new FormKesehatanModel();
        formKesehatanModel.setNpm(npm);
        formKesehatanModel.setKondisi(kondisi);
        formKesehatanModel.setDatetime(datetime);
        formKesehatanModel.setLatitude(latitude);
        formKesehatanModel.setLongtitude(longtitude);
        // Each form gets its own child under Mahasiswa/, keyed by the current time in
        // milliseconds.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Mahasiswa/" + System.currentTimeMillis());
        // The Task returned by setValue is discarded, so the outcome of the write is not checked
        // here.
        reference.setValue(formKesehatanModel);
    }

    public final void submitScanCode(String data, String location) {
        DataCode dataCode = new DataCode(data, location);
        MahasiswaApi api = this.api.getApi();
        String contentType = Headers.keys.contentType();
        String string2 = PrefsHelper.INSTANCE.getString2("token");
        api.validateTicket(contentType, string2, dataCode).enqueue(new Callback<CodeResponse>() {

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                getView().onError(t.toString());
            }

            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                // Every nonzero status, error codes included, goes to onCountLoaded. The response
                // body is never read.
                if (response.code() != 0) {
                    getView().onCountLoaded(response.code());
                }
            }
        });
    }
}
