/*
 * Shows the student dashboard: profile header, today's offline schedule, announcements, a grid of
 * feature shortcuts and a notification badge. It implements the DashboardView callbacks that
 * DashboardPresenter calls. onAttach stores the context and activity, and onCreate applies the
 * saved language. onCreateView inflates rootView and opens the Room databases. onViewCreated then
 * starts the network load, builds the menu grid and wires pull-to-refresh. The presenter's results
 * come back through showDashboard, showAnnouncements or the error callbacks, which write into the
 * rootView set up earlier. The notification count is a LiveData that drives both the toolbar badge
 * and the launcher icon badge.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.elyeproj.loaderviewlibrary.LoaderImageView
import com.elyeproj.loaderviewlibrary.LoaderTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ic.projectabsensi.R
import com.ic.projectabsensi.model.AnnouncementResponse
import com.ic.projectabsensi.model.Dashboard
import com.ic.projectabsensi.model.HomeMenu
import com.ic.projectabsensi.room.JadwalOfflineDatabase
import com.ic.projectabsensi.room.NotificationDatabase
import com.ic.projectabsensi.room.ProfileDatabase
import com.ic.projectabsensi.room.entity.ProfileOffline
import com.ic.projectabsensi.ui.activity.BeritaListActivity
import com.ic.projectabsensi.ui.activity.JadwalActivity
import com.ic.projectabsensi.ui.activity.KTMActivity
import com.ic.projectabsensi.ui.activity.KhsActivity
import com.ic.projectabsensi.ui.activity.NotificationActivity
import com.ic.projectabsensi.ui.activity.PembayaranActivity
import com.ic.projectabsensi.ui.activity.PerpustakaanActivity
import com.ic.projectabsensi.ui.activity.SupportActivity
import com.ic.projectabsensi.ui.activity.TranskripActivity

import app.adapter.AnnouncementAdapter
import app.adapter.HomeMenuAdapter
import app.adapter.JadwalTodayAdapter
import app.presenter.DashboardPresenter

import app.net.callback.DashboardView

import de.hdodenhof.circleimageview.CircleImageView

import app.api.ApiService

import app.repository.BeritaRepository

import app.common.PrefsHelper.INSTANCE as PrefsHelper

import me.leolin.shortcutbadger.ShortcutBadger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Home screen fragment that receives presenter results through the DashboardView methods and keeps
 * all of its view lookups relative to rootView.
 */
class DashboardFragment : Fragment(), DashboardView {
    /**
     * Filled from the profile table in onCreateView.
     */
    private var offlineProfile : List<ProfileOffline> = ArrayList()
    lateinit var dashboardPresenter: DashboardPresenter
    lateinit var jadwalOfflineAdapter: JadwalTodayAdapter
    lateinit var jadwalOfflineDatabase: JadwalOfflineDatabase
    lateinit var profileDatabase: ProfileDatabase
    lateinit var notificationDatabase: NotificationDatabase
    lateinit var announcementAdapter: AnnouncementAdapter
    lateinit var rootView: View
    /**
     * The LiveData currently being observed. It is kept so observeNotifications can drop its
     * observers before subscribing again, because that method runs from onViewCreated, onResume
     * and onCreateOptionsMenu.
     */
    private var notificationCount: LiveData<Int>? = null
    /**
     * Stays null until onCreateOptionsMenu finds it inside the menu item's action view. The
     * observer uses safe calls, so counts that arrive earlier only update the launcher badge.
     */
    private var notificationBadge: TextView? = null

    /**
     * Pending transactions are flushed first so findFragmentByTag sees fragments from earlier
     * commits. The replace happens only when no fragment carries the tag, so repeated taps do not
     * reload the same screen. For "Profile" it also checks bottom-nav item index 3.
     */
    private fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, cls: String) {
        fragmentManager.executePendingTransactions()
        if (cls == "Profile") {
            val bottomNavigationView = mActivity.findViewById<BottomNavigationView>(R.id.bottom_nav)
            bottomNavigationView.menu.getItem(3).isChecked = true
        }
        if (fragmentManager.findFragmentByTag(cls) == null) {
            val ft = fragmentManager.beginTransaction()
            ft.replace(R.id.frameMain, fragment, cls)
            ft.commit()
        }
    }

    /**
     * Looks up today's weekday name, formatted with the ("in", "ID") locale, in the offline
     * schedule table. It returns true only when that day has rows and the "daily_schedule"
     * preference is on. Otherwise it returns false and turns the no-schedule text into a link to
     * JadwalActivity, leaving its visibility to the caller. The query runs on the calling thread.
     */
    private fun loadSchedule(): Boolean {
        val pattern = "EEEE"
        val locale = Locale("in", "ID")
        val sdf = SimpleDateFormat(pattern, locale)
        // Date passed to the adapter in dd-MM-yyyy form, for example 05-03-2024, using the
        // device's default locale.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val tanggal = dateFormat.format(Calendar.getInstance().time)
        val hari = sdf.format(Calendar.getInstance().time)
        val jadwalHariIni =
            jadwalOfflineDatabase.getJadwalOfflineDao().getByDay(hari)
        // No rows for today, so there is nothing to list; the text only gets a click handler and
        // the method falls through to return false.
        if (jadwalHariIni.isEmpty()) {
            rootView.findViewById<TextView>(R.id.tv_haveNoSchedule)
                .setOnClickListener { v: View? ->
                    val ivToSchedule = Intent(mContext, JadwalActivity::class.java)
                    startActivity(ivToSchedule)
                }
        } else {
            // The preference gates whether the list is shown at all, even when rows exist.
            if (PrefsHelper.getBoolean("daily_schedule")) {
                rootView.findViewById<TextView>(R.id.tv_haveNoSchedule).visibility = View.GONE
                jadwalOfflineAdapter =
                    JadwalTodayAdapter(jadwalHariIni, tanggal, mContext)
                jadwalOfflineAdapter.notifyDataSetChanged()
                rootView.findViewById<RecyclerView>(R.id.rv_offlineToday)
                    .layoutManager = LinearLayoutManager(
                    mContext,
                    RecyclerView.HORIZONTAL, false
                )
                rootView.findViewById<RecyclerView>(R.id.rv_offlineToday).setHasFixedSize(true)
                rootView.findViewById<RecyclerView>(R.id.rv_offlineToday)
                    .adapter = jadwalOfflineAdapter

                return true
            } else {
                // Preference off: hide the list and keep the no-schedule text as a shortcut to the
                // full schedule.
                rootView.findViewById<RecyclerView>(R.id.rv_offlineToday).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tv_haveNoSchedule)
                    .setOnClickListener { v: View? ->
                        val ivToSchedule = Intent(mContext, JadwalActivity::class.java)
                        startActivity(ivToSchedule)
                    }
                return false
            }
        }
        return false
    }


    /**
     * Each call builds a new presenter with fresh API clients and the stored "token". It then
     * requests the dashboard and the announcements. The progress bar stays visible until
     * showDashboard or showLoadError hides it.
     */
    private fun loadDashboard() {
        rootView.findViewById<ProgressBar>(R.id.pbar_dashboard).visibility = View.VISIBLE
        dashboardPresenter = DashboardPresenter(
            this,
            ApiService().getApi(), BeritaRepository().api()
        )
        dashboardPresenter.loadDashboard(
            PrefsHelper.getString("token")
        )

        dashboardPresenter.loadAnnouncement()
    }

    /**
     * Re-subscribes the badge to the notification row count, tied to the view lifecycle. A null
     * count throws at the !!. Examples: 0 hides the badge and sets its text to "0"; 42 shows "42";
     * 150 shows the capped isMoreThan99 string. The launcher icon badge receives the raw count in
     * every case.
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    private fun observeNotifications() {
        notificationCount?.removeObservers(viewLifecycleOwner)
        notificationCount = notificationDatabase.getNotificationDao().getCount()
        notificationCount?.observe(
            viewLifecycleOwner,
        ) { count: Int? ->
            ShortcutBadger.applyCount(
                mContext,
                count!!
            )

            Log.d("notification", "number of msg: $count")
            // Any non-zero count makes the badge visible; only counts of 100 or more swap in the
            // capped label here.
            if (count != 0) {
                notificationBadge?.visibility = View.VISIBLE
                if (count >= 100) {
                    notificationBadge?.text = getString(R.string.isMoreThan99)
                }
            } else {
                notificationBadge?.visibility = View.GONE
            }
            // 100 or more keeps the capped label set above
            if (count < 100) {
                notificationBadge?.text = count.toString()
            }
        }

    }


    /**
     * Stores the academic period in preferences. The !! on tahunAkademik throws when the period is
     * missing, and a null semester is stored as the text "null". The header photo and texts
     * replace the loader placeholders. The student's data is then saved as a ProfileOffline row.
     * The catch rethrows unchanged, so a missing student or name still ends the call with an
     * exception.
     */
    @SuppressLint("SetTextI18n")
    override fun showDashboard(dashboard: Dashboard){
        rootView.findViewById<ProgressBar>(R.id.pbar_dashboard).visibility = View.GONE
        val mDataMhs = dashboard.modelMhs

        PrefsHelper.putString("tahunAkademik", dashboard.modelPeriodAkademik?.tahunAkademik!!)
        PrefsHelper.putString("semesterAkademik", dashboard.modelPeriodAkademik?.semester.toString())

        try {
            // A null student or name throws here. Past this line mDataMhs is known to be non-null,
            // which the later plain accesses rely on.
            PrefsHelper.putString("nama", mDataMhs?.nama!!)
            // Glide is given the application context rather than the fragment.
            Glide.with(mActivity.applicationContext).load(mDataMhs.npmImg)
                .into(rootView.findViewById<CircleImageView>(R.id.civ_npm))
            rootView.findViewById<LoaderImageView>(R.id.iv_loadingAnim2).visibility = View.GONE
            rootView.findViewById<CircleImageView>(R.id.civ_npm).visibility = View.VISIBLE
            rootView.findViewById<LoaderTextView>(R.id.tv_name)
                .text = mContext.getString(R.string.hello_mahasiswa) + " " + mDataMhs.nama!!
            rootView.findViewById<LoaderTextView>(R.id.tv_npm)
                .text = mDataMhs.npm

        } catch (e: Exception) {
            throw e
        }

        profileDatabase.getProfileDao().getAll()
        val dataOffline = ProfileOffline()
        dataOffline.angkatan = mDataMhs.angkatan
        dataOffline.name = mDataMhs.nama
        dataOffline.npmImg = mDataMhs.npmImg
        dataOffline.npm = mDataMhs.npm

        // Without a campus email, fixed placeholder texts are stored for both the address and the
        // password.
        if (mDataMhs.emailAmikom == null) {
            dataOffline.emailAmikom = "Tidak Tersedia"
            dataOffline.passEmail = "-"
        } else {
            dataOffline.emailAmikom = mDataMhs.emailAmikom
            dataOffline.passEmail = mDataMhs.passEmail
        }
        profileDatabase.getProfileDao().insert(dataOffline)

        // Same name value as the earlier "nama" entry, stored under a second key.
        PrefsHelper.putString("student_name", mDataMhs.nama!!)
    }

    /**
     * Deprecated overload. It runs from the base onAttach(Context) when the host is an Activity,
     * which is how mActivity gets set.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Applies the saved "language" preference to the shared resources, falling back to "id" when
     * none is stored. This happens before any view is inflated, so the fragment's strings load in
     * that language.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bahasa = PrefsHelper.getString("language")
        val locale = Locale(bahasa ?: "id")
        val config = mContext.resources.configuration
        config.locale = locale
        mContext.resources.updateConfiguration(
            config,
            mContext.resources.displayMetrics
        )
        Log.d("notification", "Dashboard Fragment Start")
    }

    /**
     * The badge lives in the item's custom action view. Taps on an action view do not reach
     * onOptionsItemSelected by themselves, so the click is forwarded by hand. observeNotifications
     * runs again so the badge found here gets the current count.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification, menu)
        val menuItem = menu.findItem(R.id.item_notification)
        val actionView = menuItem.actionView
        notificationBadge = actionView?.findViewById(R.id.notification_badge)
        observeNotifications()
        actionView?.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Sets rootView and the database instances that loadSchedule, showDashboard and
     * observeNotifications rely on. They must exist before onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        jadwalOfflineDatabase = JadwalOfflineDatabase.Companion.getInstance(mContext)
        profileDatabase = ProfileDatabase.Companion.getInstance(mContext)
        notificationDatabase = NotificationDatabase.Companion.getInstance(mContext)
        offlineProfile = profileDatabase.getProfileDao().getAll()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the notification item is handled; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val intent = Intent(mActivity, NotificationActivity::class.java)
        if (item.itemId == R.id.item_notification) {
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes today's schedule and the badge subscription each time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        loadSchedule()
        observeNotifications()
    }

    /**
     * Starts the network load first and then sets up the rest. setHasOptionsMenu comes last, after
     * the toolbar is installed as the action bar, and leads to onCreateOptionsMenu inflating the
     * badge menu.
     */
    @Suppress("LocalVariableName")
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The device id is logged only when one is stored.
        val deviceId = PrefsHelper.getString("deviceID")
        if (deviceId != null) {
            Log.d("DeviceId", deviceId)
        }
        loadDashboard()
        mContext.setTheme(R.style.NoActionBar)

        // Sets a white status bar. From API 23 the light-status-bar flag switches its icons to
        // dark so they stay visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.window.statusBarColor = ContextCompat.getColor(mContext, R.color.putih)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.window!!.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        view.findViewById<LoaderImageView>(R.id.iv_loadingAnim2)

        loadSchedule()
        observeNotifications()

        // Pull-to-refresh restarts the loaders and reloads. The spinner is cleared at once, so the
        // progress bar shows the pending network work instead.
        view.findViewById<SwipeRefreshLayout>(R.id.refresher_dashboard)
            .setOnRefreshListener {
                view.findViewById<LoaderTextView>(R.id.tv_name).resetLoader()
                view.findViewById<LoaderTextView>(R.id.tv_npm).resetLoader()
                view.findViewById<LoaderImageView>(R.id.iv_loadingAnim2).resetLoader()
                view.findViewById<ProgressBar>(R.id.pbar_dashboard).visibility = View.VISIBLE
                loadDashboard()
                loadSchedule()
                view.findViewById<SwipeRefreshLayout>(R.id.refresher_dashboard).isRefreshing =
                    false
            }
        view.findViewById<LoaderTextView>(R.id.tv_name).resetLoader()
        view.findViewById<LoaderTextView>(R.id.tv_npm).resetLoader()
        view.findViewById<LoaderImageView>(R.id.iv_loadingAnim2).resetLoader()
        view.findViewById<RelativeLayout>(R.id.rl_userinfo)
            .setOnClickListener { showFragment(this.requireActivity().supportFragmentManager, ProfileFragment(), "Profile") }
        view.findViewById<TextView>(R.id.tv_readMoreAnnouncement)
            .setOnClickListener { v: View? ->
                val intentpengumuman = Intent(
                    mContext,
                    BeritaListActivity::class.java
                )
                startActivity(intentpengumuman)
            }


        // Cleared first so that re-creating the view does not append the entries a second time.
        homeMenus.clear()
        // Indexes menuTags by homeMenuActivities' indices, so both lists must keep the same length
        // and order.
        for (i in homeMenuActivities.indices) {
            val homeMenu = HomeMenu(homeMenuActivities[i]!!, menuTags[i])
            homeMenus.add(homeMenu)
        }

        //get menu adapter, tag and stuff
        menuAdapter = HomeMenuAdapter(mContext, homeMenus, menuTitles, menuIcons)
        // Three columns, so the seven entries fill rows of 3, 3 and 1.
        view.findViewById<RecyclerView>(R.id.rv_menu).layoutManager =
            GridLayoutManager(mContext, 3)
        view.findViewById<RecyclerView>(R.id.rv_menu).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.rv_menu).adapter = menuAdapter
        (activity as AppCompatActivity).setSupportActionBar(
            requireView().findViewById<Toolbar>(R.id.toolbar_dashboard)
        )
        setHasOptionsMenu(true)
    }

    /**
     * The adapter is rebuilt on every result. A non-empty list shows the online scroll view. A
     * null or empty list shows the offline view instead, and loadSchedule's result decides whether
     * the no-schedule text appears.
     */
    @Suppress("LocalVariableName")
    override fun showAnnouncements(body: AnnouncementResponse) {
        Log.d("Announcement", "result : ${body.results}")
        val announcements = body.results
        announcementAdapter = AnnouncementAdapter(announcements)

        rootView.findViewById<RecyclerView>(R.id.rv_announcement).layoutManager =
            LinearLayoutManager(
                mContext, RecyclerView.HORIZONTAL, false
            )
        rootView.findViewById<RecyclerView>(R.id.rv_announcement).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.rv_announcement).adapter = announcementAdapter

        if (!body.results.isNullOrEmpty()) {
            Log.d("Announcement", "result : true")
            rootView.findViewById<ScrollView>(R.id.sv_offline).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_noAnnouncement).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_haveNoSchedule).visibility = View.GONE
            rootView.findViewById<ScrollView>(R.id.sv_online).visibility = View.VISIBLE
        } else {
            Log.d("Announcement", "result : false")
            rootView.findViewById<ScrollView>(R.id.sv_offline).visibility = View.VISIBLE

            // Returns true only when today's list is shown, so the no-schedule text is hidden in
            // that case.
            val visible = loadSchedule()
            if (!visible) {
                rootView.findViewById<TextView>(R.id.tv_haveNoSchedule).visibility = View.VISIBLE
            } else {
                rootView.findViewById<TextView>(R.id.tv_haveNoSchedule).visibility = View.GONE
            }

            rootView.findViewById<TextView>(R.id.tv_noAnnouncement).visibility = View.VISIBLE
            rootView.findViewById<ScrollView>(R.id.sv_online).visibility = View.GONE
        }
    }

    /**
     * The message argument is not used; a fixed localized string is shown instead.
     */
    override fun showRetryError(message: String) {
        Toast.makeText(mContext, getString(R.string.gagal_coba_kembali), Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the progress bar that loadDashboard showed, so a failed load does not keep spinning.
     */
    override fun showLoadError() {
        rootView.findViewById<ProgressBar>(R.id.pbar_dashboard).visibility = View.GONE
        Toast.makeText(mContext, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show()
    }

    /**
     * Set in onAttach; reading either field before attachment throws.
     */
    private lateinit var mContext: Context
    private lateinit var mActivity: Activity

    //menu home
    private val homeMenuActivities: List<AppCompatActivity?> = listOf(
        KhsActivity(),
        JadwalActivity(),
        TranskripActivity(),
        PerpustakaanActivity(),
        PembayaranActivity(),
        KTMActivity(),
        SupportActivity()
    )

    /**
     * One tag per shortcut, kept aligned by index with the activity, title and icon lists.
     */
    private val menuTags: List<String> = listOf("activity", "activity", "activity", "activity", "activity", "activity", "activity")
    /**
     * String resource ids, in the same order as the shortcut list.
     */
    private val menuTitles = listOf(
        R.string.dashboard_khs,
        R.string.dashboard_jadwal,
        R.string.dashboard_transkrip,
        R.string.dashboard_perpustakaan,
        R.string.pembayaran,
        R.string.kartu_tanda_mahasiswa,
        R.string.bantuan
    )

    /**
     * Drawable ids, in the same order as the titles.
     */
    private val menuIcons = listOf(
        R.drawable.ic_khs,
        R.drawable.ic_schdule,
        R.drawable.ic_transkrip,
        R.drawable.ic_library,
        R.drawable.ic_payment,
        R.drawable.ic_ktm,
        R.drawable.ic_support
    )
    /**
     * Rebuilt in onViewCreated from the parallel lists above.
     */
    private var homeMenus = ArrayList<HomeMenu>()
    /**
     * Assigned in onViewCreated before it is attached to the grid.
     */
    lateinit var menuAdapter: HomeMenuAdapter
}
