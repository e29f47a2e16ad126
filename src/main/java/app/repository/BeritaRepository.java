package app.repository;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Builds the news feed client. The system property "berita.base.url" points it at another server.
 */
public final class BeritaRepository {
    /**
     * Builds a new client on every call.
     */
    public final ApiBerita api() {
        // The URL must end in "/", or build() throws IllegalArgumentException.
        String baseUrl = System.getProperty("berita.base.url", "https://news.campus.example/");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiBerita.class);
    }
}
