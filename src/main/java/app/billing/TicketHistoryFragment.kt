/*
 * Shows the payment-ticket history for the username saved in preferences, with pull-to-refresh and
 * a button that opens AddTicketActivity. loadTickets builds a presenter, and its answer arrives in
 * showTicketHistory or onError, which look up views from root by id. A request goes out from
 * onCreateView, from onResume and from each refresh. onResume also creates a new OtpHelper and
 * calls relogin() on it.
 */
package app.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ic.projectabsensi.R
import com.ic.projectabsensi.model.HistoryTiketPembayaranResponse
import com.ic.projectabsensi.model.ResultsItemHistoryTiketPembayaran
import com.ic.projectabsensi.ui.activity.AddTicketActivity
import app.adapter.TicketHistoryAdapter
import app.api.ApiService
import app.auth.OtpHelper
import app.common.PrefsHelper
import app.presenter.TicketHistoryPresenter
import app.presenter.TicketHistoryView

internal class TicketHistoryFragment : Fragment(), TicketHistoryView {
  lateinit var presenter: TicketHistoryPresenter
  lateinit var relogin: OtpHelper
  lateinit var root: View
  /**
   * Set in onAttach, which runs before onCreate, where the value is first read.
   */
  lateinit var mContext: Context

  private fun loadTickets(){
    presenter = TicketHistoryPresenter(ApiService(),this)
    // If no username is stored, toString turns null into the text "null", and that text is what
    // gets sent.
    val username = PrefsHelper.instance.getString("username").toString()
    presenter.loadTicketHistory(username)
  }

  private fun refreshTickets(){
    loadTickets()
  }

  private fun openAddTicket(view: View){
    startActivity(Intent(mContext,AddTicketActivity::class.java))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    this.mContext = context
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This instance is replaced in onResume before relogin() is ever called on it.
    relogin = OtpHelper(mContext, ApiService())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    root = inflater.inflate(R.layout.fragment_tiket_pembayaran, container,false)
    // onResume sends another request, so opening the screen loads the history twice.
    loadTickets()
    root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
      refreshTickets()
    }

    root.findViewById<FloatingActionButton>(R.id.fabAddTicket).setOnClickListener {
      openAddTicket(it)
    }
    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onError(errorMsg: String) {
    // The callback can come after the fragment has been detached. getString would throw in that
    // state, so the whole update is skipped.
    if (isAdded){
      root.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
      root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
      Toast.makeText(mContext,getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show()
    }
  }

  override fun onResume() {
    super.onResume()
    loadTickets()
    relogin = OtpHelper(mContext, ApiService())
    relogin.relogin()
  }

  /**
   * A new adapter is built for each response. The divider is added only when the list has none
   * yet, so repeated refreshes do not stack dividers.
   */
  override fun showTicketHistory(results: HistoryTiketPembayaranResponse) {
    // The cast throws if results is not a List<ResultsItemHistoryTiketPembayaran>.
    val adapter = TicketHistoryAdapter(mContext, results.results as List<ResultsItemHistoryTiketPembayaran>)

    root.findViewById<RecyclerView>(R.id.rvTicketHistory).let {
      it.layoutManager = LinearLayoutManager(mContext)
      if (it.itemDecorationCount == 0)
        it.addItemDecoration(DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL))
      it.setHasFixedSize(true)
      it.adapter = adapter
    }

    root.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
  }
}
