/*
 * Builds and publishes a short post made of text, up to four local images, topics, an optional
 * drama link and an optional location, all held in one MomentDraft. User actions edit that draft
 * and then call refreshViews, which pushes a copy to the layout binding and rebuilds the topic
 * chips and image grid from it. On submit with images, they are first uploaded through the
 * RequestViewModel, their returned paths replace the draft's media items, and only then is the
 * record sent. Success clears the stored draft and finishes the activity. The draft survives
 * recreation through the saved-instance bundle, and leaving the screen through AppSettings under
 * one fixed key.
 */
package moment

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.DebouncedClickListener
import app.drama.DramaInfo
import app.gallery.JsonUtils
import app.location.Location
import app.location.LocationManager
import app.search.AddTopicDialog
import app.search.CitySelectDialog
import app.search.DramaLinkDialog
import app.setting.AppSettings
import app.databinding.FragmentPostMomentBinding
import app.databinding.PhotoItemBinding
import app.databinding.TopicItemDeletableBinding
import app.ui.BaseFragment
import activitytracker.FeatureFlags
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.lang.ref.WeakReference
import media.ImageItem
import app.dialog.AlertDialogBuilder
import app.dialog.BaseDialog
import dialog.ConfirmDialogListener
import app.topic.FetchRequest
import app.topic.TopicInfo
import swipe.NavigationHelper
import wheelpicker.Region
import app.log.Logger
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/moment/post")
internal class PostMomentFragment : BaseFragment() {
    /**
     * Set in onCreateView; each view-touching method checks it for null, so calls made before the
     * view exists do nothing to the UI.
     */
    private var binding: FragmentPostMomentBinding? = null
    /**
     * The one draft this screen edits; being a val, it is changed in place (copyFrom, add, clear),
     * so callbacks that captured the fragment keep seeing current data.
     */
    private val draft = MomentDraft()
    /**
     * Besides uploads, it also fetches topics by name and submits the final record, all within the
     * fragment's lifecycle scope.
     */
    private val imageUploader = RequestViewModel(lifecycleScope)
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment starts; the picked URIs, or null when nothing is returned, go
     * to onPickImagesResult.
     */
    private val photoPickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uriList: List<Uri>? -> onPickImagesResult(uriList) }

    override fun getScreenName(): String = "PostMoment_F"
    override fun isBackEnabled(): Boolean = false
    override fun getToolbarHeight(): Int = 32

    /**
     * Consumes the back press only when the draft has text or images; returning true stops the
     * default back handling. The confirm button clears the stored draft and the discard button
     * saves it, and both finish the activity.
     */
    override fun isBackHandled(): Boolean {
        if (!draft.hasContent() && !draft.hasFilePaths()) return super.isBackHandled()
        AlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.comment_save_draft_tip))
            .setPositiveButton(getString(R.string.comment_save_draft_confirm))
            .setNegativeButton(getString(R.string.comment_save_draft_cancel))
            .setCancelable(false)
            .setListener(object : ConfirmDialogListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    clearSavedDraft()
                    requireActivity().finish()
                }

                override fun onDiscard(dialog: BaseDialog?) {
                    saveDraft()
                    requireActivity().finish()
                }
            })
            .show()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Draft source order: a recreated fragment's bundle comes first, then a topic passed in
        // the arguments, and only otherwise the draft stored in AppSettings.
        if (savedInstanceState != null) {
            val json = savedInstanceState.getString("draft", "")
            if (!json.isNullOrEmpty()) {
                draft.copyFrom(JsonUtils.jsonToObject(json, MomentDraft::class.java))
            }
        } else if (!arguments?.getString("topic_info").isNullOrEmpty()) {
            // (the host activity always hands arguments on: the draft is loaded when no topic came)
            val topicInfo = requireArguments().getString("topic_info")
            if (!topicInfo.isNullOrEmpty()) {
                val topic = JsonUtils.jsonToObject(topicInfo, TopicInfo::class.java)
                // A topic with an empty id is skipped, and one already in the draft is not added a
                // second time.
                if (topic.id.isNotEmpty() && topic !in draft.getTopics()) {
                    draft.getTopics().add(topic)
                }
            }
        } else {
            restoreDraft()
        }

        // The post and rating listeners open the topic and drama dialogs, the choose-target
        // listener picks a region, and the two chips' close icons clear the drama and the region.
        val content = FragmentPostMomentBinding.inflate(inflater, container, false).apply {
            setOnPostClickListener(DebouncedClickListener({ onAddTopicClick(it) }))
            setOnRatingClickListener(DebouncedClickListener({ onAddDramaClick(it) }))
            chipSecond.setOnCloseIconClickListener { onClearDramaClick(it) }
            setOnChooseTargetClickListener(DebouncedClickListener({ onRegionClick(it) }))
            chipFirst.setOnCloseIconClickListener { onClearRegionClick(it) }

            contentEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Keeps draft.content in step with each edit, so saving and submitting read
                    // the draft rather than the view.
                    draft.content = s?.toString() ?: ""
                }
            })
            photoAdd.setClickListener(DebouncedClickListener({ onAddImageClick(it) }))
            // Tapping ratingDesc starts submission.
            ratingDesc.setOnClickListener(DebouncedClickListener({ onSubmitClick(it) }))
            executePendingBindings()
        }.also { binding = it }

        // Runs after binding is assigned so the first render reaches the view; a draft that
        // restoreDraft delivers later triggers its own refresh.
        refreshViews()
        return content.root
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // An empty editor gets focus and the keyboard; otherwise the cursor moves after the
            // last character so typing continues the restored text.
            if (it.contentEdit.text.isEmpty()) {
                postShowKeyboard(it.contentEdit)
            } else {
                it.contentEdit.setSelection(it.contentEdit.length())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "draft" key that onCreateView reads when the bundle is not null.
        outState.putString("draft", JsonUtils.toJson(draft))
    }

    private fun handlePictureUriFail() {
        showToast(getString(R.string.comment_image_process_failed))
    }

    private fun handlePictureUriSuccess(filePathList: List<String>) {
        // The cap is passed to addFilePaths together with the new paths; refreshImageList then
        // redraws the grid.
        draft.addFilePaths(filePathList, MAX_IMAGE_COUNT)
        refreshImageList()
    }

    private fun handleUploadPhotoFail() {
        showToast(getString(R.string.comment_image_upload_failed))
    }

    private fun handleUploadPhotoSuccess(uploadedUrlList: List<String>) {
        // Media items are cleared first so a repeated upload does not append to an earlier result;
        // each uploaded URL is reduced to a relative path before it is stored.
        draft.getMediaItems().clear()
        for (path in imageUploader.toRelativePaths(uploadedUrlList)) {
            draft.getMediaItems().add(ImageItem(path))
            Logger.log("relative: $path")
        }
        publishMoment()
    }

    private fun onPickImagesResult(uriList: List<Uri>?) {
        uriList?.let {
            // When the picked count would break the cap, the toast reports
            // missingFileCount(MAX_IMAGE_COUNT); the upload still runs, with that same count
            // passed as its last argument.
            if (draft.willExceedLimit(uriList.size, MAX_IMAGE_COUNT)) {
                showToast(
                    String.format(
                        getString(R.string.comment_image_limit_keep_formatter),
                        draft.missingFileCount(MAX_IMAGE_COUNT)
                    )
                )
            }
            // An empty selection arrives as an empty list and starts no work.
            if (uriList.isNotEmpty()) {
                imageUploader.uploadUriList(
                    uriList,
                    ::handlePictureUriSuccess,
                    { handlePictureUriFail() },
                    draft.missingFileCount(MAX_IMAGE_COUNT)
                )
            }
        }
    }

    // Callback
    private fun onAddImageClick(view: View) {
        // The picker opens only when hasFilePathCount(MAX_IMAGE_COUNT) is false; otherwise a toast
        // names the limit.
        if (!draft.hasFilePathCount(MAX_IMAGE_COUNT)) {
            photoPickerLauncher.launch("image/*")
        } else {
            showToast(
                String.format(
                    getString(R.string.comment_image_limit_reached_formatter),
                    MAX_IMAGE_COUNT
                )
            )
        }
    }

    private fun onSubmitClick(view: View) {
        submit()
    }

    private fun onAddTopicClick(view: View) {
        // Checked before the dialog opens, so no further topic is picked from it once three are
        // held.
        if (draft.getTopics().size >= MAX_TOPIC_COUNT) {
            showToast(
                String.format(
                    getString(R.string.moment_topic_limit_reached_formatter),
                    MAX_TOPIC_COUNT
                )
            )
            return
        }
        AddTopicDialog(requireContext(), lifecycleScope).apply {
            setCallback { onTopicPicked(it) }
        }.show()
    }

    private fun onTopicPicked(bundle: Bundle) {
        val topicStr = bundle.getString("topic_info")
        if (topicStr.isNullOrEmpty()) {
            return
        }
        // A topic with an id is added unless already present, which depends on TopicInfo equality;
        // one without an id is looked up by name through fetchTopic.
        val topicInfo = JsonUtils.jsonToObject(topicStr, TopicInfo::class.java)
        if (topicInfo.id.isNotEmpty()) {
            if (!draft.getTopics().contains(topicInfo)) {
                draft.getTopics().add(topicInfo)
                refreshViews()
            } else {
                showToast(getString(R.string.moment_topic_already_added))
            }
        } else {
            fetchTopic(topicInfo.name)
        }
    }

    private fun onAddDramaClick(view: View) {
        DramaLinkDialog(requireContext(), lifecycleScope).apply {
            setResultCallback { onDramaPicked(it) }
        }.show()
    }

    private fun onDramaPicked(bundle: Bundle) {
        val dramaStr = bundle.getString("drama_info")
        if (dramaStr.isNullOrEmpty()) {
            return
        }
        val drama = JsonUtils.jsonToObject(dramaStr, DramaInfo::class.java)
        // Only the id and name are kept; onClearDramaClick sets both back to null.
        draft.dramaId = drama.id
        draft.dramaName = drama.name
        refreshViews()
    }

    private fun onClearDramaClick(view: View) {
        draft.dramaId = null
        draft.dramaName = null
        refreshViews()
    }

    private fun onRegionClick(view: View) {
        // Dev-source builds let the user choose a city; other builds take the current location
        // from LocationManager directly.
        if (FeatureFlags.isDevSource()) {
            CitySelectDialog(requireContext(), lifecycleScope).apply {
                setCallback { onRegionPicked(it) }
            }.show()
        } else {
            draft.location = LocationManager.getInstance().getLocation()
            refreshViews()
        }
    }

    private fun onRegionPicked(bundle: Bundle) {
        val regionStr = bundle.getString("region_info")
        if (regionStr.isNullOrEmpty()) {
            return
        }
        val region = JsonUtils.jsonToObject(regionStr, Region::class.java)
        // Built from the chosen region with source "manual" plus its province and city codes; the
        // value returned by updateTimestamp is what gets stored.
        val location = Location(
            region.position.latitude,
            region.position.longitude,
            region.province,
            region.name,
            "manual",
            region.provinceCode,
            region.code
        ).updateTimestamp()
        draft.location = location
        refreshViews()
    }

    private fun onClearRegionClick(view: View) {
        draft.location = null
        refreshViews()
    }

    private fun onDeleteImageClick(filePath: String, view: View) {
        draft.deleteFile(filePath)
        refreshImageList()
    }

    private fun onPreviewImageClick(binding: PhotoItemBinding, view: View) {
        // A copied list goes to the preview route with the tapped path's position; indexOf yields
        // -1 if the path is not in the list.
        val pathList = ArrayList(draft.getFileList())
        val index = pathList.indexOf(binding.url)
        val postcard = ARouter.getInstance().build("/image/preview")
            .withStringArrayList("image_preview_list", pathList)
            .withInt("image_preview_index", index)
        NavigationHelper.navigate(postcard)
    }

    private fun onRemoveTopicClick(view: View) {
        // view.tag holds the TopicInfo set in refreshTopicChips, so the chip removes its own
        // topic.
        draft.getTopics().remove(view.tag)
        refreshViews()
    }

    private fun clearSavedDraft() {
        draft.clear()
        // An empty string is what restoreDraft skips, so this leaves no stored draft to restore.
        AppSettings.putString(draftKey(), "")
    }

    /**
     * Places tile index in a grid of columns cells and links it to neighbours by the ids
     * refreshImageList assigns; imageMarginSize is the path list whose hash codes are those ids.
     */
    private fun createImageLayoutParams(
        index: Int,
        imageMarginSize: List<String>,
        columns: Int = 4
    ): ConstraintLayout.LayoutParams {
        val imageWidth = resources.getDimensionPixelSize(R.dimen.comment_post_image_width)
        val imageMargin = resources.getDimensionPixelSize(R.dimen.comment_post_image_margin)
        val params = ConstraintLayout.LayoutParams(imageWidth, imageWidth)

        // Views are chained by id, where each image view's id is its path's hash code
        val row = index / columns
        // Example: index 2 with 4 columns is row 0, column 2, so it starts after the view for
        // imageMarginSize[1] and aligns to the parent top; index 5 would start after entry 4 and
        // sit below entry 0.
        val column = index % columns
        if (row == 0 && column == 0) {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        } else if (row == 0 && column > 0) {
            params.setMarginStart(imageMargin)
            params.startToEnd = imageMarginSize[index - 1].hashCode()
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        } else if (row > 0 && column == 0) {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // Each later row hangs below the first cell of the row above.
            params.topToBottom = imageMarginSize[(row - 1) * columns].hashCode()
            params.topMargin = imageMargin
        } else if (row > 0 && column > 0) {
            params.setMarginStart(imageMargin)
            params.startToEnd = imageMarginSize[index - 1].hashCode()
            params.topToBottom = imageMarginSize[(row - 1) * columns].hashCode()
            params.topMargin = imageMargin
        }
        return params
    }

    private fun draftKey(): String = "MOMENT_DRAFT"

    private fun fetchTopic(topicName: String) {
        imageUploader.fetch(
            FetchRequest(topicName),
            { topicInfo ->
                draft.getTopics().add(topicInfo)
                // The fetched topic is appended and the chips redrawn; on failure the returned
                // message is shown.
                refreshViews()
            },
            { showToast(it) })
    }

    private fun publishMoment() {
        // Reached directly from submit or after the upload has replaced the media items; success
        // clears the stored draft before finishing, so the next open finds nothing to restore.
        imageUploader.submit(draft.toRecord(), {
            showToast("发表动态成功！")
            clearSavedDraft()
            requireActivity().finish()
        }, {
            showToast(it)
        })
    }

    private fun refreshImageList() {
        binding?.let {
            // Removes every child, the add tile included, then re-adds images in list order; each
            // tile's id is set before a later tile's params refer to it.
            it.container.removeAllViews()
            draft.getFileList().forEachIndexed { index, filePath ->
                val imageBinding = PhotoItemBinding.inflate(layoutInflater).apply {
                    Glide.with(root).load(File(filePath)).into(photoView)
                    root.id = filePath.hashCode()
                    url = filePath
                    // Tapping the image deletes that path; tapping the item opens the preview.
                    setImageClickListener(DebouncedClickListener({ onDeleteImageClick(filePath, it) }))
                    setItemClickListener(DebouncedClickListener({ onPreviewImageClick(this, it) }))
                }
                it.container.addView(
                    imageBinding.root,
                    createImageLayoutParams(index, draft.getFileList())
                )
            }
            // The add tile takes the cell right after the last image, and only when
            // hasFilePathCount(MAX_IMAGE_COUNT) is false.
            if (!draft.hasFilePathCount(MAX_IMAGE_COUNT)) {
                it.container.addView(
                    it.photoAdd.root,
                    createImageLayoutParams(draft.getFileList().size, draft.getFileList())
                )
            }
        }
    }

    private fun refreshTopicChips() {
        binding?.let {
            it.chipGroup.removeAllViews()
            // The group is hidden when no topics remain, after its old chips are removed.
            it.chipGroup.visibility =
                if (draft.getTopics().isNotEmpty()) View.VISIBLE else View.GONE
            for (topicInfo in draft.getTopics()) {
                TopicItemDeletableBinding.inflate(layoutInflater).root.apply {
                    tag = topicInfo
                    text = getString(R.string.topic_formatter, topicInfo.name)
                    setOnCloseIconClickListener { onRemoveTopicClick(it) }
                }.also { chip ->
                    it.chipGroup.addView(chip)
                }
            }
        }
    }

    private fun restoreDraft() {
        // The observer holds only a weak reference, so it does not keep a destroyed fragment
        // reachable and then does nothing.
        val fragmentRef = WeakReference(this)
        AppSettings.observeString(draftKey(), "") {
            if (it.isEmpty()) return@observeString
            val local = JsonUtils.jsonToObject(it, MomentDraft::class.java)
            // A stored draft with neither text nor images is ignored, leaving the in-memory draft
            // as it is.
            if (local == null || !local.hasContent() && !local.hasFilePaths()) return@observeString
            fragmentRef.get()?.refreshViews(local)
        }
    }

    private fun refreshViews(updated: MomentDraft? = null) {
        // An incoming draft is copied into the existing one rather than replacing it; the binding
        // gets a copy, so the layout shows the draft only as of this call.
        updated?.let { draft.copyFrom(it) }
        binding?.let {
            it.viewModel = draft.copy()
            it.executePendingBindings()
        }
        refreshTopicChips()
        refreshImageList()
    }

    private fun saveDraft() {
        val gsonString = JsonUtils.toJson(draft)
        AppSettings.putString(draftKey(), gsonString)
    }

    private fun submit() {
        binding?.let {
            // Text is required even when images are attached; with images, publishing waits for
            // uploadImages to succeed.
            if (!draft.hasContent()) {
                showToast(getString(R.string.comment_post_hint_no_content))
                return
            }
            if (draft.hasFilePaths()) {
                uploadImages()
            } else {
                publishMoment()
            }
        }
    }

    private fun uploadImages() {
        imageUploader.uploadFileList(
            draft.getFileList(),
            "topic",
            ::handleUploadPhotoSuccess,
            { handleUploadPhotoFail() })
    }

    companion object {
        /**
         * Caps on images in the draft and on topics chosen through the dialog.
         */
        private const val MAX_IMAGE_COUNT = 4
        private const val MAX_TOPIC_COUNT = 3
    }
}
