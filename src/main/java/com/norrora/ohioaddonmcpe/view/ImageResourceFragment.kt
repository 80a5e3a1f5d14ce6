/*
 * Shows one image in a fragment. onCreateView inflates a layout whose root must be an ImageView
 * and wraps that view in the binding, and onViewCreated then loads the ARG_IMAGE argument into it
 * with Glide, centre-cropped.
 */
package com.norrora.ohioaddonmcpe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.databinding.ResourceImageItemBinding
import java.util.Objects

class ImageResourceFragment : Fragment() {
    private lateinit var binding: ResourceImageItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so no container is used to resolve the root's
        // layout params.
        val view = inflater.inflate(R.layout.resource_image_item, null, false)
        Objects.requireNonNull(view, "rootView")
        // This cast throws ClassCastException if the layout's root is not an ImageView.
        val imageView = view as ImageView
        binding = ResourceImageItemBinding(imageView, imageView)
        return imageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageUrl = arguments?.getString("ARG_IMAGE") ?: ""

        Glide.with(this)
            .load(imageUrl)
            .centerCrop()
            .into(binding.image)
    }
}
