/*
 * A dialog fragment that shows the progress layout and cannot be dismissed by the back button or
 * an outside touch. Whoever shows it must also dismiss it in code.
 */
package com.norrora.ohioaddonmcpe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.norrora.ohioaddonmcpe.databinding.ProgressDialogLayoutBinding

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProgressDialogLayoutBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
    }
}
