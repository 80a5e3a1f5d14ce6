/*
 * Wraps the repository and preferences in a ViewModel that adds no logic of its own.
 */
package com.norrora.ohioaddonmcpe.viewmodel

import androidx.lifecycle.ViewModel
import com.norrora.ohioaddonmcpe.repository.ResourceRepository
import com.norrora.ohioaddonmcpe.util.Preferences

class AdsViewModel(val repository: ResourceRepository, val preferences: Preferences) : ViewModel()
