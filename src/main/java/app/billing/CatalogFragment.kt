/*
 * Searches a catalog by text query and a category filter, and pages the results into a
 * RecyclerView. A submitted query or a filter change resets the page and the shared result list.
 * searchCatalog then builds a presenter that asks for one page with the current filter, and the
 * presenter answers through showCatalog or onError. A scroll listener asks for the next page
 * whenever the list end is on screen, no page request is in flight and the last page has not
 * arrived. mContext must be set by onAttach, filterCatalog by onViewCreated and searchView by
 * onCreateOptionsMenu before the methods that use them run.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ic.projectabsensi.R
import com.ic.projectabsensi.model.CatalogResponse
import com.ic.projectabsensi.model.ResultsItemKatalog
import app.adapter.CatalogAdapter
import app.api.ApiService
import app.presenter.CatalogPresenter
import app.net.callback.CatalogView
import app.ui.binding.CatalogBinding
import java.util.Locale
import app.common.PrefsHelper

internal class CatalogFragment : Fragment(), CatalogView, SearchView.OnQueryTextListener {
  private var binding: CatalogBinding? = null
  private lateinit var mContext: Context
  private lateinit var mActivity: Activity
  private lateinit var presenter: CatalogPresenter
  private lateinit var filterCatalog: String
  private lateinit var catalogAdapter: CatalogAdapter
  /**
   * The adapter is given this same list instance, so it is only ever cleared or appended in place,
   * each time followed by notifyDataSetChanged.
   */
  private val results = ArrayList<ResultsItemKatalog>()
  private lateinit var searchView: SearchView
  /**
   * Set in onViewCreated and read in onCreateOptionsMenu, which runs only after
   * setHasOptionsMenu(true) has been called at the end of onViewCreated.
   */
  private var SEARCH_HINT = ""
  private var query: String = ""
  /**
   * One-based page number. It goes back to 1 on a new query or filter, goes up by one for each
   * scroll-triggered request, and goes down by one when such a request fails.
   */
  private var page = 1
  /**
   * True while a next-page request is out. It is cleared through setPaginationVisible(false) in
   * both showCatalog and onError, and while it is true the scroll listener sends no further
   * request.
   */
  private var paginating = false
  private var lastPageReached = false
  private var userScrolling = false

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_perpustakaan, menu)
    val search: MenuItem = menu.findItem(R.id.search_menu)
    searchView = search.actionView as SearchView
    searchView.let { it ->
      it.setOnQueryTextListener(this)
      it.isSubmitButtonEnabled = true
      it.queryHint = SEARCH_HINT
      super.onCreateOptionsMenu(menu, inflater)
    }

  }

  /**
   * Starts a fresh search: the old rows are dropped, the spinner replaces the list, and page 1 is
   * requested. The text is kept in this.query so that later scroll-triggered pages ask for the
   * same search.
   */
  override fun onQueryTextSubmit(query: String): Boolean {
    //executed when the user start searching something
    //get the search query and pass to the presenter
    results.clear()
    catalogAdapter.notifyDataSetChanged()
    setEmptyIllustrationVisible(false)
    setLoadingState(true)
    searchView.clearFocus()
    page = 1
    lastPageReached = false
    this.searchCatalog(query)
    this.query = query
    return true
  }

  /**
   * Returning false leaves typing to the SearchView's default handling, so a request goes out only
   * on submit.
   */
  override fun onQueryTextChange(query: String?): Boolean {
    return false
  }

  /**
   * Appends the received page to the list. For example, page 3 with pagesCount 3 sets
   * lastPageReached. A null pagesCount never equals page, so more pages stay requestable in that
   * case.
   */
  override fun showCatalog(results: CatalogResponse) {
    setLoadingState(false)
    setPaginationVisible(false)
    // The !! throws if the response carries no result list.
    this.results.addAll(results.results!!)
    catalogAdapter.notifyDataSetChanged()
    lastPageReached = page == results.status?.pagesCount
    // This tests only the page just received, not the whole accumulated list.
    if (results.results.isEmpty()){
      setEmptyIllustrationVisible(true)
      Toast.makeText(mContext,"Item yang anda cari tidak ada",Toast.LENGTH_SHORT).show()
    }else{
      setEmptyIllustrationVisible(false)
    }
  }

  /**
   * A new presenter is built for every request. It reads filterCatalog and page as they stand, so
   * callers must set page before calling.
   */
  private fun searchCatalog(query: String?){
    presenter = CatalogPresenter(ApiService(),this)
    presenter.loadCatalog(query, filterCatalog, page)
  }

  override fun onError(errorMsg: String) {
    // A failed page is asked for again on the next scroll.
    if (paginating) page--
    setLoadingState(false)
    setPaginationVisible(false)
    setEmptyIllustrationVisible(true)
    Toast.makeText(mContext,getString(R.string.gagal_coba_kembali),Toast.LENGTH_SHORT).show()
  }

  /**
   * Before inflating, applies the language saved in preferences (falling back to "id") to
   * mContext's resources, so the strings loaded afterwards use that locale.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val locale = Locale(PrefsHelper.instance.getString("language") ?: "id")
    val config = mContext.resources.configuration
    config.locale = locale
    mContext.resources.updateConfiguration(
      config,
      mContext.resources.displayMetrics
    )
    binding = CatalogBinding.inflate(inflater,container,false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()

    //Set the initial filter
    filterCatalog = "bk"
    SEARCH_HINT = getString(R.string.cari_buku)

    binding?.toggleFilter?.setOnCheckedChangeListener { group, checkedId ->
      onFilterChecked(group,checkedId)
    }

    setHasOptionsMenu(true)
  }

  /**
   * Maps the checked radio button to a filter code and a search hint. Any other id changes
   * nothing.
   */
  private fun onFilterChecked(group: RadioGroup, checkedId: Int){
    if (checkedId == R.id.buku){
      val searchHint = getString(R.string.cari_buku)
      resetFilter("bk",searchHint)
      Log.d("filter","bk")
    }else if (checkedId == R.id.karya_ilmiah){
      val searchHint = getString(R.string.cari_karya_ilmiah)
      resetFilter("ki",searchHint)
      Log.d("filter","ki")
    }
  }

  /**
   * Shows either the progress bar or the list, never both.
   */
  private fun setLoadingState(isLoading: Boolean){
    val resultsState = if (isLoading) View.GONE else View.VISIBLE
    val loadingState = if (isLoading) View.VISIBLE else View.GONE
    binding?.let {
      it.progressBar.visibility = loadingState
      it.rvCatalog.visibility = resultsState
    }
  }


  private fun setEmptyIllustrationVisible(visible: Boolean){
    val isVisible = if (visible) View.VISIBLE else View.GONE
    binding?.let {
      it.ivIllustrationSearch.visibility = isVisible
    }
  }

  /**
   * Besides toggling the footer spinner, this writes the paginating flag, so hiding the spinner
   * also ends the pagination state.
   */
  private fun setPaginationVisible(visible: Boolean){
    val isVisible = if (visible) View.VISIBLE else View.GONE
    binding?.let {
      it.paginationProgressBar.visibility = isVisible
    }
    paginating = visible
  }

  /**
   * Sends no request: the list is emptied and the illustration is shown until the user submits a
   * query. setQuery("", false) clears the text without triggering onQueryTextSubmit.
   */
  private fun resetFilter(filter: String, searchHint: String){
    //executed when the other filter is selected
    //clear the previous search
    //reset the filter
    //set the searchhint
    filterCatalog = filter
    page = 1
    lastPageReached = false
    results.clear()
    catalogAdapter.notifyDataSetChanged()
    setEmptyIllustrationVisible(true)
    searchView.setQuery("",false)
    searchView.clearFocus()
    searchView.queryHint = searchHint
  }

  private fun setupRecyclerView() {
    catalogAdapter = CatalogAdapter(results,mContext)
    binding?.rvCatalog?.let {
      it.layoutManager = LinearLayoutManager(mContext)
      it.setHasFixedSize(true)
      it.adapter = catalogAdapter
      it.addOnScrollListener(object : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            userScrolling = true
          }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)

          val layoutManager = recyclerView.layoutManager as LinearLayoutManager
          val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
          val visibleItemCount = layoutManager.childCount
          val totalItemCount = layoutManager.itemCount
          Log.d("katalog","first visible item : $firstVisibleItem")
          Log.d("katalog","visible item count: $visibleItemCount")
          Log.d("katalog","total item count: $totalItemCount")

          // Example: with 10 items, first visible position 6 and 4 children on screen, 6 + 4 >=
          // 10, so page 2 is requested. firstVisibleItem >= 0 rules out the -1 returned when
          // nothing is shown. paginating is set before the call so that further scroll events do
          // not request again.
          if (!paginating && !lastPageReached){
            catalogAdapter.notifyDataSetChanged()
            if ((visibleItemCount + firstVisibleItem >= totalItemCount)
              && firstVisibleItem >= 0){
              paginating = true
              userScrolling = true
              page++
              searchCatalog(query)
              setPaginationVisible(paginating)
            }
          }

          // Remove the list padding once the last page is reached
          if (lastPageReached){
            catalogAdapter.notifyDataSetChanged()
            // Clears the bottom padding of the list once no more pages will load.
            binding?.rvCatalog?.setPadding(0,0,0,0)
          }
          Log.d("katalog",page.toString())
        }
      })
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // mContext is first usable here. onCreateView and setupRecyclerView both depend on it.
    mContext = context
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    mActivity = activity
  }

}
