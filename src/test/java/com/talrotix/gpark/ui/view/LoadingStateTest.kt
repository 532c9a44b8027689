package com.talrotix.gpark.ui.view

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.talrotix.gpark.databinding.FragmentAccountSettingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A page's loading cover, inflated through its binding: loading, then an error whose retry reloads, then hidden. */
@RunWith(RobolectricTestRunner::class)
class LoadingStateTest {
    @Test
    fun errorOffersRetryThatReloads() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = FragmentAccountSettingBinding.inflate(LayoutInflater.from(context))
        val loading = binding.loadingView
        var retries = 0
        loading.setOnRetryListener { retries++; loading.showLoading() }

        loading.showError()
        assertEquals(View.VISIBLE, loading.retryView.visibility)
        loading.retryView.performClick()
        assertEquals(1, retries)
        assertEquals(View.VISIBLE, loading.progressBar.visibility)

        loading.hide()
        assertEquals(View.GONE, loading.visibility)
        binding.titleBar.setTitle("Settings")
        assertTrue(binding.titleBar.titleView.text == "Settings")
    }
}
