/*
 * Binds a paged list of rows to three plain layouts: add-on rows, separator rows that hold a
 * native ad card, and one empty row. Rows are told apart through dtoOf, which both the diff and
 * the binding use. Only add-on rows get their name, category, lock state, thumbnail and a click
 * that hands their add-on to onClick. Separator cards start their native ad load when their holder
 * is created, through the ad manager's whenAdsSet.
 */
package com.norrora.ohioaddonmcpe.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.ads.NativeAdListener
import com.norrora.ohioaddonmcpe.ads.NativeAdLoadedListener
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdSmallBinding
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.util.toVisibility
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ResourceListItem
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ViewItem

/**
 * Lists add-on rows ([ResourceListItem] in the tabs, [ViewItem] in the search); a tap hands the
 * add-on to [onClick].
 */
class ResourceListAdapter<T : Any>(
    private val adManager: AdManager,
    private val activity: FragmentActivity,
    private val onClick: (RawResourceDto) -> Unit
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(Diff()) {

    /**
     * Rows with an add-on match by its id, so a refreshed copy of the same add-on counts as the
     * same row. Other rows, such as the separator or empty singletons, match only by equality.
     */
    private class Diff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) =
            dtoOf(oldItem)?.id?.equals(dtoOf(newItem)?.id) ?: (oldItem == newItem)

        /**
         * Equality is structural for the data-class rows, so any changed field rebinds the row.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    /**
     * peek reads the row without making the paging library load more. A null placeholder falls
     * through to the add-on layout.
     */
    override fun getItemViewType(position: Int) = when (peek(position)) {
        ResourceListItem.SeparatorItem -> 1
        ViewItem.EmptyViewItem -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            // The ad load runs once per created holder, not once per bind, so a recycled separator
            // keeps the ad it already has.
            1 -> ItemNativeCardBinding.inflate(inflater, parent, false).also { adManager.whenAdsSet { loadNativeAd(inflater, it) } }.card
            2 -> inflater.inflate(R.layout.item_empty, parent, false)
            else -> inflater.inflate(R.layout.item_resource, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Medium and small ad layouts are both inflated up front for the loaded-ad listener. A failed
     * load goes to NativeAdListener with the same card.
     */
    private fun loadNativeAd(inflater: LayoutInflater, binding: ItemNativeCardBinding) =
        AdLoader.Builder(adManager.context, adManager.adModel?.nativeAd.toString())
            .forNativeAd(NativeAdLoadedListener(adManager, binding, NativeAdMediumBinding.inflate(inflater, null, false), NativeAdSmallBinding.inflate(inflater)))
            .withAdListener(NativeAdListener(adManager, binding, activity))
            .build()
            .loadAd(AdRequest.Builder().build())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Separator, empty and placeholder rows have no add-on and keep their inflated layout
        // unchanged.
        val dto = dtoOf(item) ?: return
        with(holder.itemView) {
            findViewById<TextView>(R.id.tvName).text = dto.name
            findViewById<TextView>(R.id.tvCategory).text =
                if ((item as? ViewItem.ResourceViewItem)?.showType == true) "${dto.type} · ${dto.category}" else dto.category
            // The lock shows only for rewarded add-ons that are not yet unlocked.
            findViewById<View>(R.id.ivLock).visibility = toVisibility(dto.rewarded && !dto.unlocked)
            // With no images, Glide is given null for the thumbnail.
            Glide.with(this).load(dto.images.firstOrNull()).into(findViewById<ImageView>(R.id.ivThumb))
            setOnClickListener { onClick(dto) }
        }
    }

    companion object {
        /**
         * Public so that rows can be matched to their add-on outside the adapter as well.
         */
        fun dtoOf(item: Any?) = when (item) {
            is ResourceListItem.ResourceViewItem -> item.dto
            is ViewItem.ResourceViewItem -> item.dto
            else -> null
        }
    }
}
