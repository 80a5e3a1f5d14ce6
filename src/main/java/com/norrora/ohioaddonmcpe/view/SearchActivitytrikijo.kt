/*
 * Wires up the search screen. The injected view model's results and events are observed, and the
 * editor action, button and swipe refresh go to listener classes that take this activity. The list
 * adapter gets the shared AdManager. Load states are collected in a coroutine tied to the
 * activity's lifecycle.
 */
package com.norrora.ohioaddonmcpe.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.databinding.ActivitySearchBinding
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ViewItem
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Searches the add-ons by name; a tapped result opens its detail screen after an ad.
 */
class SearchActivitytrikijo : AppCompatActivity() {
    lateinit var binding: ActivitySearchBinding
    val viewModel: ResourceViewModel by viewModel()
    val adManager: AdManager by inject()
    /**
     * Lazy, so it is built on first use in onCreate, once the activity and injection are ready.
     */
    val adapter by lazy { ResourceListAdapter<ViewItem>(adManager, this, SearchItemClickCallback(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvItem.layoutManager = LinearLayoutManager(this)
        binding.rvItem.adapter = adapter
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.btnSearch.setOnClickListener(SearchClickListener(this))
        binding.swrItem.setOnRefreshListener(SwipeRefreshListener(this))
        // These observers follow this activity's lifecycle, so nothing is delivered after it is
        // destroyed.
        viewModel.results.observe(this, RawResourceObserver(this))
        viewModel.events.observe(this, DetailNavigationObserver(this))
        // The coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch { LoadingStateCollector(this@SearchActivitytrikijo).collectLoadStates() }
    }

    /**
     * Searches with the field's current text, unchanged.
     */
    fun search() = viewModel.search(binding.etSearch.text.toString())
}
