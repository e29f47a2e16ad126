/*
 * Receives dashboard data and announcements as separate calls, plus two error paths, one without a
 * message and one carrying text.
 */
package app.net.callback;

import com.ic.projectabsensi.model.AnnouncementResponse;
import com.ic.projectabsensi.model.Dashboard;

public interface DashboardView {

    void showLoadError();

    void showDashboard(Dashboard body);

    void showAnnouncements(AnnouncementResponse body);

    void showRetryError(String message);

}
