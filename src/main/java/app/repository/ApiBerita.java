package app.repository;

import com.ic.projectabsensi.model.RSSFeed;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The campus news feed, read as RSS.
 */
public interface ApiBerita {
    /**
     * The path is relative to the base URL, which must end in "/".
     */
    @GET("feed")
    Observable<RSSFeed> getBerita();
}
