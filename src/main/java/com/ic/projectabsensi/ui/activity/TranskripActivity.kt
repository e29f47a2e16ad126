/*
 * Shows the student's academic transcript. After applying the saved language, it prepares the list
 * and asks TranskripPresenter to load the data. On success, showTranskrip animates the grade point
 * average into a wave view, counts up the three credit totals and fills an adapter whose filter is
 * driven by the search box. loadData shows the progress bar and hides the list, and both
 * showTranskrip and showWebOnlyMessage reverse that. A swipe-to-refresh and every onResume re-run
 * OtpHelper.relogin; the swipe also reloads the data.
 */
package com.ic.projectabsensi.ui.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.TranskripAdapter
import app.presenter.TranskripPresenter
import com.ic.projectabsensi.R
import com.ic.projectabsensi.model.TranskripItem
import com.ic.projectabsensi.model.TranskripResponse
import app.net.callback.TranskripView
import app.api.ApiService
import app.common.PrefsHelper
import app.auth.OtpHelper
import java.util.Locale
import me.itangqi.waveloadingview.WaveLoadingView

class TranskripActivity : AppCompatActivity(), TranskripView {

    lateinit var transkripPresenter: TranskripPresenter
    lateinit var relogin: OtpHelper
    /**
     * Readable from outside but set only in this class. It stays null until the first
     * showTranskrip, so search text typed earlier is dropped by the safe calls.
     */
    var transkripAdapter: TranskripAdapter? = null
        private set

    /**
     * The same list object is reused across loads: it is cleared and refilled on each
     * showTranskrip.
     */
    private var transkripItems = ArrayList<TranskripItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so the layout and title pick up the chosen
        // language.
        val sharedPref = PrefsHelper.INSTANCE.getString("language") ?: "id"
        val locale = Locale(sharedPref)
        val config = baseContext.resources.configuration
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_transkrip)
        title = getString(R.string.dashboard_transkrip)
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.elevation = 0F

        // Only the layout manager is set here. The adapter is attached later in showTranskrip,
        // after data arrives.
        initRecyclerView()
        loadData()

        // onResume also creates a helper and calls relogin, and onResume runs right after
        // onCreate, so relogin runs each time the screen returns to the foreground.
        relogin = OtpHelper(applicationContext, ApiService())
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            relogin.relogin()
            loadData()
            // The refresh spinner is cleared as soon as the reload starts, not when the data
            // arrives; the progress bar from loadData shows the pending load instead.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        relogin = OtpHelper(applicationContext, ApiService())
        relogin.relogin()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_perpustakaan, menu)
        // The !! assumes menu_perpustakaan contains search_menu.
        val menuItem = menu.findItem(R.id.search_menu)!!
        val searchView: SearchView = MenuItemCompat.getActionView(menuItem) as SearchView
        setupSearch(searchView)

        return true
    }

    private fun setupSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView; filtering happens on every
            // keystroke instead.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // The query is uppercased in the default locale before it reaches the adapter's
                // filter, so "kal" is filtered as "KAL".
                transkripAdapter?.filter?.filter(newText.toString().uppercase(Locale.getDefault()))
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    private fun initRecyclerView() {
        val rv: RecyclerView = findViewById(R.id.rvTranskrip)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Each call builds a new presenter, and its result arrives through showTranskrip or
     * showWebOnlyMessage.
     */
    private fun loadData() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvTranskrip).visibility = View.GONE
        transkripPresenter = TranskripPresenter(
            this,
            ApiService()
        )
        transkripPresenter.loadTranskrip()
    }

    /**
     * Restores the list view without new data, so any earlier adapter stays visible.
     */
    override fun showWebOnlyMessage() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTranskrip).visibility = View.VISIBLE
        Toast.makeText(
            this,
            getString(R.string.untuk_sementara_silahkan_akses_melalui_web),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showTranskrip(transkripResponse: TranskripResponse, transkripItemList: List<TranskripItem>) {
        animateIpk(transkripResponse.ipk)

        animateCount(transkripResponse.sksPilihan, findViewById<TextView>(R.id.tvPilihan))
        animateCount(transkripResponse.sksWajib, findViewById<TextView>(R.id.tvMatkulWajib))
        animateCount(transkripResponse.sksKonsentrasi, findViewById<TextView>(R.id.tvKonsentrasiTranskrip))

        findViewById<WaveLoadingView>(R.id.waveLoadingView).apply {
            setShapeType(WaveLoadingView.ShapeType.CIRCLE)
            // The fill is ipk / 4.0 * 100, truncated: an ipk of 3.5 gives 87.5, which shows as 87
            // percent.
            setProgressValue((transkripResponse.ipk / 4.0 * 100).toInt())
            setAnimDuration(5000)
            setAmplitudeRatio(70)
            startAnimation()
        }

        transkripItems.clear()
        transkripItems.addAll(transkripItemList)

        // The adapter receives transkripItems both as its source and as its starting filtered
        // list, so everything is shown until a query is typed.
        transkripAdapter = TranskripAdapter(transkripItems, this)
        transkripAdapter?.setFilteredList(transkripItems)
        findViewById<RecyclerView>(R.id.rvTranskrip).adapter = transkripAdapter

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTranskrip).visibility = View.VISIBLE
    }

    /**
     * Animates from 0 to the given value over 2000 ms and writes each raw float into the wave
     * view's centre title, for example 3.42 unformatted.
     */
    fun animateIpk(double: Double) {
        val ipkAnimation = ValueAnimator.ofFloat(0f, double.toFloat()).apply {
            duration = 2000
            addUpdateListener { animation ->
                this@TranskripActivity.findViewById<WaveLoadingView>(R.id.waveLoadingView)
                    .setCenterTitle(animation.animatedValue.toString())
            }
        }
        ipkAnimation.start()
    }

    /**
     * Counts from 0 to integer over 2000 ms, writing each step into textView. A negative value
     * counts downward.
     */
    fun animateCount(integer: Int, textView: TextView) {
        val countAnimator = ValueAnimator.ofInt(0, integer).apply {
            duration = 2000
            addUpdateListener { animation ->
                textView.text = animation.animatedValue.toString()
            }
        }
        countAnimator.start()
    }
}
