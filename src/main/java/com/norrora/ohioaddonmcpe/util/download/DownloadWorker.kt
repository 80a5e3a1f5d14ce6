/*
 * WorkManager worker whose doWork does no work and returns Result.failure() on every run.
 */
package com.norrora.ohioaddonmcpe.util.download

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DownloadWorker(context: Context, workerParams: WorkerParameters) :
		Worker(context, workerParams) {
	override fun doWork(): Result {
		return Result.failure()
	}

}
