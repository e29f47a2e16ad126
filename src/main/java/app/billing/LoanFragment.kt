/*
 * Shows the user's active loans in a RecyclerView. loadLoans builds a presenter and requests the
 * data, and the presenter answers through showLoans or onError. Requests are sent from
 * onCreateView, from onResume and from pull-to-refresh. Every response replaces the adapter with a
 * new one. Once onDestroyView nulls the binding, view updates through binding?. are skipped.
 */
package app.billing

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ic.projectabsensi.R
import com.ic.projectabsensi.model.LoanResponse
import com.ic.projectabsensi.model.ResultLoanItem
import app.adapter.LoanAdapter
import app.api.ApiService
import app.presenter.LoanPresenter
import app.ui.binding.ActiveLoanBinding
import app.net.callback.LoanView

internal class LoanFragment : Fragment(), LoanView {
  private lateinit var presenter: LoanPresenter
  private lateinit var adapter: LoanAdapter
  private lateinit var mContext: Context
  private var binding: ActiveLoanBinding? = null

  /**
   * A new presenter is created for every request.
   */
  private fun loadLoans(){
    presenter = LoanPresenter(ApiService(),this)
    presenter.loadActiveLoan()
  }

  private fun setLoadingVisible(visible: Boolean) {
    val state = if (visible) View.VISIBLE else View.GONE
    binding?.progressBar?.visibility = state
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mContext = context
  }

  private fun hideRefresh(){
    binding?.swipeRefresh?.isRefreshing = false
  }

  private fun refreshLoans(){
    loadLoans()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    binding = ActiveLoanBinding.inflate(inflater,container,false)
    // onResume also calls loadLoans, so opening the screen sends a request from each of these
    // places.
    loadLoans()
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The spinner stays on until showLoans or onError hides it.
    setLoadingVisible(true)
    binding?.swipeRefresh?.setOnRefreshListener {
      refreshLoans()
    }
  }

  override fun onResume() {
    super.onResume()
    loadLoans()
  }

  override fun showLoans(results: LoanResponse) {
    //pass the results to the adapter
    //set the loading to gone
    setLoadingVisible(false)
    hideRefresh()
    Log.d("body",results.results.toString())
    Log.d("body",results.status.toString())
    // The cast throws if results is not a List<ResultLoanItem>. The adapter and layout manager are
    // rebuilt on each response, so the list always shows only the latest data.
    adapter = LoanAdapter(results.results as List<ResultLoanItem>,mContext)
    binding?.let {
      it.rvLoanItem.layoutManager = LinearLayoutManager(mContext)
      it.rvLoanItem.setHasFixedSize(true)
      it.rvLoanItem.adapter = adapter
    }

    // An empty result shows the illustration and the no-loan text, and a non-empty one hides them
    // again.
    if (results.results.isEmpty()){
      binding?.let {
        it.ivIllustrationEmpty.visibility = View.VISIBLE
        it.tvNoLoan.visibility = View.VISIBLE
      }
    } else {
      binding?.let {
        it.ivIllustrationEmpty.visibility = View.GONE
        it.tvNoLoan.visibility = View.GONE
      }
    }
  }

  /**
   * Keeps whatever list was already shown. It only stops the spinners and shows a toast.
   */
  override fun onError(errorMsg: String) {
    setLoadingVisible(false)
    hideRefresh()
    Toast.makeText(mContext, R.string.gagal_coba_kembali,Toast.LENGTH_SHORT).show()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
