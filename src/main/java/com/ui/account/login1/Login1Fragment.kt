package com.ui.account.login1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garsalin.myphoto.databinding.FragmentLogin1Binding

/**
 * 登录页：微信登录
 */
class Login1Fragment : Fragment() {
    private lateinit var binding: FragmentLogin1Binding
    private val login1ViewModel: Login1ViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLogin1Binding.inflate(layoutInflater)
        return binding.root
    }
}
