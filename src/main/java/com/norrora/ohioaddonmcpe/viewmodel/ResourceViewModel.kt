/*
 * Holds the state behind the add-on screens: the current resource and whether its file is on disk,
 * search results, one-shot download and navigation events, and the selected resource.
 * setDownloadState drives a small flow in which Ready stores the selection and a later Idle turns
 * it into an InstallReady event. Database writes and searches go straight through the repository's
 * database on the caller's thread.
 */
package com.norrora.ohioaddonmcpe.viewmodel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingConfig
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.model.ResourceProperties
import com.norrora.ohioaddonmcpe.repository.ResourceRepository
import com.norrora.ohioaddonmcpe.util.Event
import com.norrora.ohioaddonmcpe.util.download.DownloadPaths
import com.norrora.ohioaddonmcpe.util.fileName
import java.io.File

class ResourceViewModel(private val app: Application, val repository: ResourceRepository) : ViewModel() {
    sealed class Action {
        data class Selected(val resource: Resource) : Action()
        object AdDismissed : Action()
        object DownloadCompleted : Action()
    }

    sealed class DownloadState {
        object Idle : DownloadState()
        data class Ready(val resource: Resource) : DownloadState()
        data class InstallReady(val resource: Resource) : DownloadState()
        data class DownloadStarted(val downloadId: Long) : DownloadState()
    }

    sealed class ResourceEvent {
        /** The ad before [adapterPosition] is over: its detail screen opens. */
        data class InstallReady(val adapterPosition: Resource) : ResourceEvent()
    }

    val pagingConfig = PagingConfig(pageSize = 10)
    val resource = MutableLiveData<Resource>()
    /**
     * A read-only view of resource for observers.
     */
    val resourceService: LiveData<Resource> get() = resource
    val resourceProperties = MutableLiveData<ResourceProperties>()
    val downloadState = MutableLiveData<Event<DownloadState>>()
    val events = MutableLiveData<Event<ResourceEvent>>()
    val results = MutableLiveData<List<RawResourceDto>>()
    /**
     * Set by Ready and kept until resetState, so every Idle after it emits InstallReady again.
     */
    private var selected: Resource? = null
    /**
     * The last search text, which unlockResource runs again.
     */
    private var query = ""

    fun resetState() {
        selected = null
    }

    fun resetDownload() = resetState()

    fun dispatch(action: Action) {
        when (action) {
            is Action.Selected -> selected = action.resource
            // Without a prior selection, an ad dismissal emits nothing.
            Action.AdDismissed -> selected?.let { events.value = Event(ResourceEvent.InstallReady(it)) }
            // Marks the file as present, matching what loadResource works out from the disk.
            Action.DownloadCompleted -> resourceProperties.value = ResourceProperties(true)
        }
    }

    fun onAction(action: Action) = dispatch(action)

    /**
     * Ready selects the resource; Idle ends the ad shown before it.
     */
    fun setDownloadState(state: DownloadState) {
        // The state is posted before dispatching, so its observers see it ahead of any
        // InstallReady event it causes.
        downloadState.value = Event(state)
        when (state) {
            is DownloadState.Ready -> dispatch(Action.Selected(state.resource))
            DownloadState.Idle -> dispatch(Action.AdDismissed)
            else -> {}
        }
    }

    /**
     * Keeps the selected resource unlocked.
     */
    suspend fun unlock() {
        // Does nothing when no resource is selected.
        selected?.let { repository.database.unlock(it.id) }
    }

    fun unlockResource(dto: RawResourceDto) {
        repository.database.unlock(dto.id)
        // Runs the last query again so the results show the add-on as unlocked.
        search(query)
    }

    fun search(text: String) {
        query = text
        // Setting a LiveData value needs the main thread, so searches must come from it.
        results.value = repository.database.search(text)
    }

    fun loadResource(resource: Resource) {
        this.resource.value = resource
        // True when a file named by fileName(resource) already exists in the external cache
        // directory, for example after an earlier download.
        resourceProperties.value = ResourceProperties(File(app.externalCacheDir, fileName(resource)).exists())
    }

    /**
     * Enqueues the resource's file with the DownloadManager into the app's download folder.
     */
    fun downloadResource(resource: Resource) {
        val request = DownloadManager.Request(Uri.parse(resource.file))
            .setTitle(resource.name)
            .setDestinationUri(Uri.withAppendedPath(DownloadPaths(app).cacheDirUri, fileName(resource)))
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns the download's id, which is published in a DownloadStarted state.
        setDownloadState(DownloadState.DownloadStarted(manager.enqueue(request)))
    }
}
