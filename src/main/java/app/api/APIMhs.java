/*
 * Declares the HTTP endpoints of the mobile backend as a Retrofit interface; Retrofit builds the
 * implementation from these annotations, and ApiService.getApi hands it out. @FormUrlEncoded
 * methods send their @Field arguments as a form body, while @Body methods are serialized to JSON
 * by the Gson converter, which also parses every response into the model type named in the
 * signature. Call results run only when executed or enqueued, Observable results only when
 * subscribed. Academic endpoints authenticate with Authorization plus X-Api-Key headers, while
 * announcement, card, payment, library and chatbot endpoints take User-Agent, Content-Type and
 * Authorization as per-call header arguments.
 */
package app.api;

import com.ic.projectabsensi.model.AnnouncementResponse;
import com.ic.projectabsensi.model.AuthResponse;
import com.ic.projectabsensi.model.BankResponse;
import com.ic.projectabsensi.model.CatalogResponse;
import com.ic.projectabsensi.model.CodeResponse;
import com.ic.projectabsensi.model.Dashboard;
import com.ic.projectabsensi.model.Data;
import com.ic.projectabsensi.model.DataCode;
import com.ic.projectabsensi.model.DataResponse;
import com.ic.projectabsensi.model.DataVA;
import com.ic.projectabsensi.model.DetailPresensiResponse;
import com.ic.projectabsensi.model.HistoryTiketPembayaranResponse;
import com.ic.projectabsensi.model.InfoBiayaResponse;
import com.ic.projectabsensi.model.InfoBiayaTiketPembayaranResponse;
import com.ic.projectabsensi.model.InfoHistoryPembayaranResponse;
import com.ic.projectabsensi.model.InfoTagihanResponse;
import com.ic.projectabsensi.model.Jadwal;
import com.ic.projectabsensi.model.KTMResponse;
import com.ic.projectabsensi.model.Khs;
import com.ic.projectabsensi.model.LoanResponse;
import com.ic.projectabsensi.model.Login;
import com.ic.projectabsensi.model.MessageBrokerResponse;
import com.ic.projectabsensi.model.PresensiResponse;
import com.ic.projectabsensi.model.ResultOKResponse;
import com.ic.projectabsensi.model.ResultResponse;
import com.ic.projectabsensi.model.SupportResponse;
import com.ic.projectabsensi.model.TranskripResponse;
import com.ic.projectabsensi.model.VersiResponse;

import java.util.List;

import com.ic.projectabsensi.model.khs.PrepKhsResponse;

import io.reactivex.Observable;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so each resolves under the base URL set in ApiService. Methods
 * returning Observable instead of Call need the call adapter factory registered there.
 */
public interface APIMhs {
    //=========================================================
    // Authentication API
    //=========================================================
    @FormUrlEncoded
    @POST("auth")
    Observable<Login> login(@Field("user_id") String user, @Field("password") String password, @Field("device_id") String device_id);

    /**
     * Posts the same three form fields to the same "auth" path as login, but as a Call whose
     * response is parsed into AuthResponse instead of Login.
     */
    @FormUrlEncoded
    @POST("auth")
    Call<AuthResponse> authenticate(@Field("user_id") String user, @Field("password") String password, @Field("device_id") String device_id);

    //=========================================================
    // Device Registration API
    //=========================================================
    @FormUrlEncoded
    @POST("device/register")
    Call<ResultResponse> registerDevice(@Field("npm") String npm, @Field("otp") String otp, @Field("device_id") String device_id);

    /**
     * The Content-Type header is a caller-supplied argument here, sent alongside the form-encoded
     * npm, tgl_lahir and virtual_host fields.
     */
    @FormUrlEncoded
    @POST("device/otp")
    Call<ResultResponse> requestOtp(@Header("Content-Type") String contentType, @Field("npm") String npm, @Field("tgl_lahir") String tgl_lahir, @Field("virtual_host") String virtual_host);

    /**
     * Carries no Authorization header; the request consists only of the npm and device_id form
     * fields.
     */
    @FormUrlEncoded
    @POST("device/reset")
    Call<ResultResponse> resetDevice(@Field("npm") String npm, @Field("device_id") String deviceID);

    //=========================================================
    // Attendance API
    //=========================================================
    @FormUrlEncoded
    @POST("academic/personal/jaku")
    Observable<List<Jadwal>> getSchedule(@Header("Authorization") String token,
                                  @Header("X-Api-Key") String apiKey,
                                  @Field("tahun_akademik") String tahunAkademik,
                                  @Field("semester") String semester);

    /**
     * Parameter order is semester then tahunAkademik, the reverse of getSchedule; both are
     * Strings, so swapped arguments compile and send the values under the wrong field names.
     */
    @FormUrlEncoded
    @POST("academic/presensi/rekap")
    Observable<List<PresensiResponse>> getAttendanceSummary(@Header("Authorization") String token,
                                                     @Header("X-Api-Key") String apiKey,
                                                     @Field("semester") String semester,
                                                     @Field("tahun_akademik") String tahunAkademik);

    /**
     * krsId is an int, which Retrofit writes into the form body as its decimal string.
     */
    @FormUrlEncoded
    @POST("academic/presensi/kuliah")
    Observable<List<DetailPresensiResponse>> getLectureAttendance(@Header("Authorization") String token,
                                                           @Header("X-Api-Key") String apiKey,
                                                           @Field("krs_id") int krsId);

    @POST("presensi_mobile/validate_qr_code")
    Call<DataResponse> validateQrCode(@Header("Authorization") String token,
                                      @Header("Content-Type") String contentType,
                                      @Body Data data);

    /**
     * Header arguments run contentType then token, the opposite of validateQrCode; both are
     * Strings, so a swap compiles silently and sends each value under the other header.
     */
    @POST("presensi_mobile/validate_ticket")
    Call<CodeResponse> validateTicket(@Header("Content-Type") String contentType,
                                      @Header("Authorization") String token,
                                      @Body DataCode data);

    //=========================================================
    // Academic API
    //=========================================================
    @POST("academic/personal/bio")
    Observable<Dashboard> getProfile(@Header("Authorization") String token,
                              @Header("X-Api-Key") String apiKey);

    /**
     * Like getProfile, this POST carries only the two headers and no fields or body.
     */
    @POST("academic/krs/hasil_studi")
    Observable<TranskripResponse> getTranscript(@Header("Authorization") String token,
                                         @Header("X-Api-Key") String apiKey);

    /**
     * semester is an int here, while getSchedule and getAttendanceSummary take it as a String.
     */
    @FormUrlEncoded
    @POST("academic/krs/hasil_semester")
    Observable<Khs> getSemesterResult(@Header("Authorization") String token,
                               @Header("X-Api-Key") String apiKey,
                               @Field("semester") int semester,
                               @Field("tahun_akademik") String tahunAkademik);

    /**
     * Same header-only POST pattern as getTranscript, parsed into PrepKhsResponse.
     */
    @POST("academic/krs/prep_khs")
    Observable<PrepKhsResponse> prepareKhs(@Header("Authorization") String token,
                                    @Header("X-Api-Key") String apiKey);

    /**
     * Sends no auth headers; the device id travels as the "token" query parameter, and Retrofit
     * drops any query parameter whose value is null.
     */
    @GET("version")
    Observable<VersiResponse> getVersion(@Query("token") String deviceId, @Query("raw") String rawResponse);

    /**
     * All three headers are taken per call rather than set once on the client.
     */
    @GET("api/pengumuman")
    Call<AnnouncementResponse> getAnnouncements(@Header("User-Agent") String userAgent,
                                                @Header("Content-Type") String contentType,
                                                @Header("Authorization") String token);

    /**
     * Retrofit substitutes npm into the {npm} path segment, URL-encoding it, and throws
     * IllegalArgumentException if it is null; langId becomes the lang_id query parameter.
     */
    @GET("mahasiswa/{npm}/ktm_digital")
    Call<KTMResponse> getDigitalStudentCard(@Header("User-Agent") String userAgent,
                                            @Header("Content-Type") String contentType,
                                            @Header("Authorization") String token,
                                            @Path("npm") String npm,
                                            @Query("lang_id") String langId);

    /**
     * Takes no arguments and sends no headers of its own.
     */
    @GET("message_broker/info")
    Call<MessageBrokerResponse> getMessageBroker();

    //=========================================================
    // Payment & Finance API
    //=========================================================
    @GET("payment")
    Call<InfoBiayaResponse> getPaymentInfo(@Header("User-Agent") String userAgent,
                                           @Header("Content-Type") String contentType,
                                           @Header("Authorization") String token,
                                           @Query("bank") String bank,
                                           @Query("npm") String npm);

    /**
     * Same header trio as getPaymentInfo, but the student number is a path segment rather than a
     * query parameter.
     */
    @GET("payment/{npm}/tagihan")
    Call<InfoTagihanResponse> getBill(@Header("User-Agent") String userAgent,
                                      @Header("Content-Type") String contentType,
                                      @Header("Authorization") String token,
                                      @Path("npm") String npm);

    /**
     * Same request shape as getBill, parsed into InfoHistoryPembayaranResponse.
     */
    @GET("payment/{npm}/histori")
    Call<InfoHistoryPembayaranResponse> getPaymentHistory(@Header("User-Agent") String userAgent,
                                                          @Header("Content-Type") String contentType,
                                                          @Header("Authorization") String token,
                                                          @Path("npm") String npm);

    /**
     * Needs only the header trio, with no student number in the path or query.
     */
    @GET("bank")
    Call<BankResponse> getBank(@Header("User-Agent") String userAgent,
                               @Header("Content-Type") String contentType,
                               @Header("Authorization") String token);

    /**
     * Same request shape as getBill, parsed into InfoBiayaTiketPembayaranResponse.
     */
    @GET("payment/{npm}/biaya_tiket")
    Call<InfoBiayaTiketPembayaranResponse> getTicketFee(@Header("User-Agent") String userAgent,
                                                        @Header("Content-Type") String contentType,
                                                        @Header("Authorization") String token,
                                                        @Path("npm") String npm);

    /**
     * The only payment endpoint with a body: DataVA is serialized to JSON by the Gson converter
     * and posted under the student's path.
     */
    @POST("payment/{npm}/tiket_pembayaran")
    Call<ResultOKResponse> createTicketPayment(@Header("User-Agent") String userAgent,
                                               @Header("Content-Type") String contentType,
                                               @Header("Authorization") String token,
                                               @Path("npm") String npm,
                                               @Body DataVA data);

    /**
     * Same request shape as getBill, parsed into HistoryTiketPembayaranResponse.
     */
    @GET("payment/{npm}/histori_tiket")
    Call<HistoryTiketPembayaranResponse> getTicketHistory(@Header("User-Agent") String userAgent,
                                                          @Header("Content-Type") String contentType,
                                                          @Header("Authorization") String token,
                                                          @Path("npm") String npm);

    /**
     * Shares LoanResponse with getLoanHistory; the two differ only in their final path segment.
     */
    @GET("perpustakaan/{npm}/pinjaman_aktif")
    Call<LoanResponse> getActiveLoans(@Header("User-Agent") String userAgent,
                                      @Header("Content-Type") String contentType,
                                      @Header("Authorization") String token,
                                      @Path("npm") String npm);

    /**
     * Same request as getActiveLoans except for the final path segment.
     */
    @GET("perpustakaan/{npm}/histori_pinjam")
    Call<LoanResponse> getLoanHistory(@Header("User-Agent") String userAgent,
                                      @Header("Content-Type") String contentType,
                                      @Header("Authorization") String token,
                                      @Path("npm") String npm);

    /**
     * page is an int sent as page_number; title and filter are omitted from the URL when null.
     */
    @GET("perpustakaan/catalog")
    Call<CatalogResponse> searchCatalog(@Header("User-Agent") String userAgent,
                                        @Header("Content-Type") String contentType,
                                        @Header("Authorization") String token,
                                        @Query("judul") String title,
                                        @Query("filter") String filter,
                                        @Query("page_number") int page);

    /**
     * Header trio only, parsed into SupportResponse.
     */
    @GET("chatbot/keyword")
    Call<SupportResponse> getChatbotKeywords(@Header("User-Agent") String userAgent,
                                             @Header("Content-Type") String contentType,
                                             @Header("Authorization") String token);

}
