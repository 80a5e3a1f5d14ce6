/*
 * Shows one add-on type per tab as a bare RecyclerView fed by ResourceListAdapter, with the view
 * model and ad manager injected by Koin. Filling the list is left to RecyclerInitCoroutine, which
 * starts with the view. Taps go to ResourceClickHandler. The detail screen opens only when the
 * view model later emits InstallReady.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.model.ResourceType
import com.norrora.ohioaddonmcpe.view.Detailendtrikijo
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ResourceListItem
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A tab listing the add-ons of [getResourceType]; a selected add-on opens its detail screen.
 */
abstract class BaseTabFragment : Fragment() {
    val viewModel: ResourceViewModel by viewModel()
    val adManager: AdManager by inject()
    /**
     * Lazy because requireActivity throws before the fragment is attached.
     */
    val adapter by lazy { ResourceListAdapter<ResourceListItem>(adManager, requireActivity(), ResourceClickHandler(this)) }

    abstract fun getResourceType(): ResourceType

    /**
     * The view is the list itself, so code that needs the list can cast the fragment's view to
     * RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BaseTabFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine is tied to the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { RecyclerInitCoroutine(this@BaseTabFragment)() }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            val selected = event.getContentIfNotHandled()
            // Only InstallReady opens the detail screen, passing the Resource that the event
            // carries as adapterPosition.
            if (selected is ResourceViewModel.ResourceEvent.InstallReady)
                startActivity(Detailendtrikijo.createIntent(requireContext(), selected.adapterPosition))
        }
    }
}
