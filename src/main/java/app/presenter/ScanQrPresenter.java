/*
 * Sends QR data to the server and passes the response's HTTP status to a CodeCallback view, which
 * uses it for navigation.
 */
package app.presenter;

import app.api.ApiService;
import app.common.PrefsHelper;
import app.net.callback.CodeCallback;
import com.ic.projectabsensi.model.Data;
import com.ic.projectabsensi.model.DataResponse;
import app.config.Headers;
import app.api.APIMhs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScanQrPresenter {
    private CodeCallback view;
    private ApiService api;

    public ScanQrPresenter(CodeCallback scanQRView, ApiService baseURLMhs) {
        view = scanQRView;
        api = baseURLMhs;
    }

    public final CodeCallback getView() {
        return this.view;
    }

    public final void submitQrData(Data data) {
        APIMhs api = this.api.getApi();
        String string2 = PrefsHelper.INSTANCE.getString("token");
        String contentType = Headers.keys.contentType();
        // The token comes first and the content type second, the reverse of the order in
        // submitScanCode.
        api.validateQrCode(string2, contentType, data).enqueue(new Callback<DataResponse>() {

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A network failure only hides the loading indicator, and the view gets no status.
                getView().hideLoading();
            }

            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Any nonzero status, success or error, is forwarded unchanged.
                if (response.code() != 0) {
                    getView().navigateToPresensi(response.code());
                }
            }
        });
    }
}
