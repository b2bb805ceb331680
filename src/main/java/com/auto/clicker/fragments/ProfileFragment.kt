package com.auto.clicker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.auto.clicker.das.AdConfigHelper
import com.auto.clicker.databinding.FragmentProfileBinding

/** The mine tab (fragment_profile): its menu rows and the native ad. */
class ProfileFragment : Fragment() {
    private var binding: FragmentProfileBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        binding?.let { AdConfigHelper.loadNativeAd(requireActivity(), it.nativeAdJC, false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
