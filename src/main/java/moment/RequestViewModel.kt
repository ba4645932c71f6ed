/*
 * Sends three server requests (creating a topic, deleting a moment, posting a moment), each on the
 * IO dispatcher within the given lifecycle scope. Each then reports back on the main thread
 * through a success or fail callback. Any exception is logged and reported as a network error.
 * Work launched here is cancelled together with that scope.
 */
package moment

import app.api.MomentApi
import app.api.TopicApi
import app.coin.reward.RewardHelper
import app.imageupload.ImageUploader
import androidx.lifecycle.LifecycleCoroutineScope
import app.log.Logger
import app.topic.FetchRequest
import app.topic.TopicInfo
import app.moment.PostMomentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestViewModel(lifecycleScope: LifecycleCoroutineScope) : ImageUploader(lifecycleScope) {
	/**
	 * Kept because the constructor parameter is not a property, and every launch below needs it.
	 */
	private val scope = lifecycleScope

	fun fetch(fetchRequest: FetchRequest, success: (TopicInfo) -> Unit, fail: (String) -> Unit) {
		scope.launch(Dispatchers.IO) {
			val rsp = try {
				TopicApi.getInstance().createTopic(fetchRequest)
			} catch (e: Exception) {
				Logger.error(e, "exception!")
				null
			}
			// Callbacks run on the main thread, not the IO thread that made the request.
			withContext(Dispatchers.Main) {
				// A thrown request leaves rsp null, and then fail is called with a network error message.
				if (rsp != null) {
					// Code 0 means success; any other code passes the server's message to fail.
					if (rsp.state.code == 0) {
						success(rsp.data!!)
					} else {
						fail(rsp.state.msg)
					}
				} else fail(NETWORK_ERROR)
			}
		}
	}

	fun deleteById(momentId: String, success: () -> Unit, fail: (String) -> Unit) {
		scope.launch(Dispatchers.IO) {
			val rsp = try {
				MomentApi.getInstance().deleteMoment(momentId)
			} catch (e: Exception) {
				Logger.error(e, "exception!")
				null
			}
			withContext(Dispatchers.Main) {
				if (rsp != null) {
					if (rsp.state.code == 0) {
						success()
					} else {
						fail(rsp.state.msg)
					}
				} else fail(NETWORK_ERROR)
			}
		}
	}

	fun submit(postMomentRequest: PostMomentRequest, success: () -> Unit, fail: (String) -> Unit) {
		scope.launch(Dispatchers.IO) {
			val rsp = try {
				MomentApi.getInstance().postMoment(postMomentRequest)
			} catch (e: Exception) {
				Logger.error(e, "exception!")
				null
			}
			withContext(Dispatchers.Main) {
				if (rsp != null) {
					if (rsp.state.code == 0) {
						success()
						// Runs after the success callback; a null data or coinResult is passed
						// through unchanged.
						RewardHelper.showCoinDialog(rsp.data?.coinResult)
					} else {
						fail(rsp.state.msg)
					}
				} else fail(NETWORK_ERROR)
			}
		}
	}
}
