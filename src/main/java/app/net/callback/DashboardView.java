package app.net.callback;

import com.ic.projectabsensi.model.AnnouncementResponse;
import com.ic.projectabsensi.model.Dashboard;

/**
 * Dashboard listener: a start notice, then dashboard, announcement or failure message.
 */
public interface DashboardView {

    void onDashboardStart();

    void onDashboardLoaded(Dashboard body);

    void onAnnouncementLoaded(AnnouncementResponse body);

    void onFailure(String message);

}
