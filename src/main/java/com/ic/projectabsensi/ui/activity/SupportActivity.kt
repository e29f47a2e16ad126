/*
 * Shows the support screen. It applies the saved language to the resources, reads the student's
 * profile from the local database, passes that profile to the chat widget and greets the student
 * by first name. It then asks SupportPresenter for the support list. The presenter answers through
 * onSupportLoaded, which fills the recycler view, or through onError, which shows a toast. The
 * loading indicator is turned on before the fetch, and each of the two callbacks turns it off.
 */
package com.ic.projectabsensi.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SupportAdapter
import app.presenter.SupportPresenter
import app.ui.binding.SupportBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.ic.projectabsensi.R
import com.ic.projectabsensi.model.ResultsItemSupport
import com.ic.projectabsensi.model.SupportResponse
import com.ic.projectabsensi.other.App
import com.ic.projectabsensi.room.ProfileDatabase
import com.qiscus.multichannel.QiscusMultichannelWidget
import app.net.callback.SupportView
import app.api.ApiService
import app.common.PrefsHelper
import app.common.ProgressBarUtils
import app.common.QiscusChatLauncher
import java.util.Locale

class SupportActivity : AppCompatActivity(), SupportView {

    private lateinit var binding: SupportBinding
    private lateinit var mProgressBarUtils: ProgressBarUtils
    private lateinit var supportPresenter: SupportPresenter
    private lateinit var adapterSupport: SupportAdapter
    private lateinit var profileDatabase: ProfileDatabase

    // DATA MAHASISWA UNTUK FAQ
    private lateinit var npm: String
    private lateinit var name: String
    private lateinit var profileImage: String

    /**
     * Taken from the App singleton when the activity is constructed. Both QiscusChatLauncher
     * instances created here share it, so the profile set in onCreate applies to the chat opened
     * by the help button.
     */
    private val qiscusWidget: QiscusMultichannelWidget = App.getInstance().qiscusMultichannelWidget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The language code defaults to "id" when none is saved. It is applied to the base context
        // before the layout is inflated, so strings loaded afterwards use that locale.
        val sharedPref = PrefsHelper.INSTANCE.getString("language") ?: "id"
        val locale = Locale(sharedPref)
        val config = baseContext.resources.configuration
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

        binding = SupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mProgressBarUtils = ProgressBarUtils(this)

        // The binding must already be inflated, because setLoading hides binding.linearLayout as
        // well as showing the progress indicator.
        setLoading(true)

        // These values are read straight from the DAO. The lateinit fields must be set here,
        // before the chat launcher and the greeting read them.
        profileDatabase = ProfileDatabase.Companion.getInstance(this)
        npm = profileDatabase.getProfileDao().npm
        name = profileDatabase.getProfileDao().getName()
        profileImage = profileDatabase.getProfileDao().npmImg

        // setup konfigurasi faq
        QiscusChatLauncher(qiscusWidget, this).apply {
            setUserProfile(npm, name, profileImage)
        }

        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#EEE2FF")))
        // DISPLAY_SHOW_CUSTOM swaps the default title for the custom layout. ivBack lives in that
        // layout, so it can only be found after setCustomView.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.actionbar_title_support)
        supportActionBar?.elevation = 0f
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { view ->
            onBackClicked(view)
        }

        // Takes the first space-separated word of the name, so "Budi Santoso" becomes "Budi" and
        // fills the halo_s greeting.
        val firstName = name.split(" ").toList().firstOrNull()
        binding.tvGreeting.text = getString(R.string.halo_s, firstName)

        // Starts the fetch only after all views are wired. The result comes back through
        // onSupportLoaded or onError.
        loadSupportData()
        binding.fabHelp.setOnClickListener { view ->
            onChatClicked(view)
        }
    }

    private fun loadSupportData() {
        supportPresenter = SupportPresenter(ApiService(), this)
        supportPresenter.fetchSupport()
    }

    /**
     * The progress indicator and the content layout are never shown together: the content is
     * hidden while loading and shown once loading ends.
     */
    private fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> mProgressBarUtils.show()
            else -> mProgressBarUtils.dismiss()
        }
        binding.linearLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Called by the presenter on success. The adapter is created and the list configured only
     * here, so the list has no adapter until a load succeeds.
     */
    override fun onSupportLoaded(body: SupportResponse) {
        setLoading(false)
        Log.d("supportBody", body.results.toString())
        Log.d("supportBody", body.status.toString())
        adapterSupport = SupportAdapter(body.results as List<ResultsItemSupport>)
        setupRecyclerView()
    }

    /**
     * Opens the chat with a fresh launcher on the shared widget, so it uses the profile already
     * set in onCreate.
     */
    private fun onChatClicked(view: View) {
        QiscusChatLauncher(qiscusWidget, this).startChatWithCallback()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Adds a new divider decoration on every call. It runs once for each successful load.
     */
    private fun setupRecyclerView() {
        binding.rvSupportList.layoutManager = LinearLayoutManager(this)
        binding.rvSupportList.setHasFixedSize(true)
        val dividerItemDecoration = MaterialDividerItemDecoration(
            this,
            MaterialDividerItemDecoration.VERTICAL
        )
        binding.rvSupportList.addItemDecoration(dividerItemDecoration)
        binding.rvSupportList.adapter = adapterSupport
    }

    /**
     * Ends the loading state and shows a generic message; the error text e is not displayed.
     */
    override fun onError(e: String) {
        setLoading(false)
        Toast.makeText(this, getString(R.string.gagal_coba_kembali), Toast.LENGTH_SHORT).show()
    }
}
