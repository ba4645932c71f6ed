/*
 * Runs a screen for writing a rated comment on a drama or dorbelio target, with up to
 * MAX_IMAGE_NUM attached images. A single CommentDraft holds all editable state: the launchers,
 * the rating bar, the text input and the image grid write into it, and applyDraft and
 * refreshImageList redraw the views from it. The draft is kept in the instance-state bundle, and
 * it is also saved to or cleared from AppSettings under a key built from its type and target.
 * Submitting checks the draft, uploads any images through CommentRepository, and then posts the
 * comment.
 */
package app.comment3

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.click.DebouncedClickListener
import app.databinding.PhotoItemBinding
import app.databinding.PostCommentBinding
import app.drama.DramaInfo
import app.gallery.JsonUtils
import app.house.DorbeLioInfo
import app.search.DorbelioSearchContract
import app.search.DramaSearchContract
import app.setting.AppSettings
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import com.bumptech.glide.Glide
import androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.lang.ref.WeakReference
import app.dialog.AlertDialogBuilder
import app.dialog.BaseDialog
import dialog.ConfirmDialogListener
import swipe.NavigationHelper

@Route(path = "/comment/post")
class PostCommentFragment : BaseFragment() {
    /**
     * Set in onCreateView; every later use goes through binding?. so callbacks that run while it
     * is null do nothing.
     */
    private var binding: PostCommentBinding? = null
    /**
     * The only source of truth for the screen; views are redrawn from it and never read back,
     * except the rating and text listeners that write into it.
     */
    private val draft = CommentDraft()
    private val uploader = CommentRepository(lifecycleScope)

    /**
     * On a cancelled pick GetMultipleContents returns an empty list, so only a non-empty selection
     * reaches the upload call.
     */
    private val imagePickerLauncher =
        registerForActivityResult(GetMultipleContents()) { uris ->
            if (uris != null) {
                // An oversized selection only triggers a warning toast; the upload still runs,
                // with maxCount limited to the slots that are still free.
                if (draft.isFileCountExceeded(uris.size, MAX_IMAGE_NUM)) {
                    showToast(
                        getString(R.string.comment_image_limit_keep_formatter)
                            .format(draft.remainingFileSlots(MAX_IMAGE_NUM))
                    )
                }
                if (uris.isNotEmpty()) {
                    uploader.uploadUriList(
                        list = uris,
                        success = ::handlePictureUriSuccess,
                        fail = ::handlePictureUriFail,
                        maxCount = draft.remainingFileSlots(MAX_IMAGE_NUM)
                    )
                }
            }
        }

    /**
     * Each search result is merged into the draft, and applyDraft then redraws the target section
     * and the image grid.
     */
    private val dorbelioTargetLauncher =
        registerForActivityResult(DorbelioSearchContract()) { video ->
            draft.fillFromVideo(video)
            applyDraft()
        }

    private val dramaTargetLauncher =
        registerForActivityResult(DramaSearchContract()) { article ->
            draft.fillFromArticle(article)
            applyDraft()
        }

    override fun isBackEnabled(): Boolean = false

    /**
     * With no text and no files, back falls through to the default handling; otherwise the dialog
     * consumes back by returning true, and the activity is finished from a dialog button.
     */
    override fun isBackHandled(): Boolean {
        if (!draft.hasComment() && !draft.hasFiles()) {
            return super.isBackHandled()
        }
        AlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.comment_save_draft_tip))
            .setPositiveButton(getString(R.string.comment_save_draft_confirm))
            .setNegativeButton(getString(R.string.comment_save_draft_cancel))
            .setCancelable(false)
            .setListener(object : ConfirmDialogListener {
                // The positive button deletes the draft's files and blanks the stored draft; the
                // negative button stores the draft as JSON, and both then close the activity.
                override fun onConfirm(dialog: BaseDialog?) {
                    clearDraft()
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

    override fun getScreenName(): String = "PostComment_F"

    override fun getToolbarHeight(): Int = 32

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restored state takes precedence over fragment arguments, so after recreation the
        // arguments are not applied again over the user's edits.
        if (savedInstanceState != null) {
            val record = savedInstanceState.getString(DRAFT, "")
            if (!record.isNullOrEmpty()) {
                // This merges into the existing draft rather than replacing it, because the field
                // is a val shared by every listener.
                draft.copyFrom(JsonUtils.jsonToObject(record, CommentDraft::class.java))
            }
        } else if (arguments != null) {
            // Type 1 is the drama target and type 2 is the dorbelio target. When neither type nor
            // target info is given, the draft defaults to type 2.
            val type = requireArguments().getInt("comment_type", 2)
            // When target info is present its JSON is parsed as the type's model; a type other
            // than 1 or 2 fills nothing.
            val infoJson = requireArguments().getString("target_info", "")

            if (infoJson.isEmpty()) {
                draft.type = type
            } else when (type) {
                1 -> {
                    val dramaInfo = JsonUtils.jsonToObject(infoJson, DramaInfo::class.java)
                    draft.fillFromArticle(dramaInfo)
                }
                2 -> {
                    val video = JsonUtils.jsonToObject(infoJson, DorbeLioInfo::class.java)
                    draft.fillFromVideo(video)
                }
            }
            // Moment sync starts on only for drama comments; for type 2 it starts off, and
            // tagsLayout is hidden for that type as well.
            draft.syncToMoment = type == 1
            // The key is spelled "target_changable", so a caller must use exactly that spelling or
            // the default true applies.
            draft.targetChangeable = requireArguments().getBoolean("target_changable", true)
        }

        if (savedInstanceState == null) {
            // This runs after the arguments are applied, because draftKey() reads draft.type and
            // draft.targetId; calling it earlier would look up a key with no target.
            loadDraftFromServer()
        }

        val binding = PostCommentBinding.inflate(inflater, container, false).apply {
            rootLayout.setOnClickListener(DebouncedClickListener({
                launchTargetPicker()
            }))
            imagesLayout.setOnClickListener(DebouncedClickListener({
                launchTargetPicker()
            }))
            ratingBar.setOnRatingBarChangeListener {
                    _, rating, _, ->
                draft.score = (rating * 10).toInt()
                val ratingRes = when {
                    rating == 5f -> R.string.comment_rating_five_stars
                    rating == 4f -> R.string.comment_rating_four_stars
                    rating == 3f -> R.string.comment_rating_three_stars
                    rating == 2f -> R.string.comment_rating_two_stars
                    rating == 1f -> R.string.comment_rating_one_star
                    rating == 0f -> R.string.comment_rating_zero_star
                    else -> return@setOnRatingBarChangeListener
                }
                ratingText.text = getString(ratingRes)
            }
            commentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // 无需处理
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 无需处理
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit copies the full text into the draft, so validation and saving
                    // never need to read the view.
                    draft.comment = s?.toString() ?: ""
                }
            })
            includedToolbar.setClickListener(DebouncedClickListener({
                // The picker opens only while fewer than MAX_IMAGE_NUM files are attached; at
                // eight files a toast names the limit instead.
                if (!draft.hasAtLeastFiles(MAX_IMAGE_NUM)) {
                    imagePickerLauncher.launch("image/*")
                } else {
                    showToast(
                        getString(R.string.comment_image_limit_reached_formatter).format(MAX_IMAGE_NUM)
                    )
                }
            }))
            tagsLayout.setOnClickListener(DebouncedClickListener({
                // The selected state of the tag row is the toggle itself, and the draft mirrors it
                // after each tap.
                tagsLayout.isSelected = !tagsLayout.isSelected
                draft.syncToMoment = tagsLayout.isSelected
            }))
            tagsLayout.visibility =
                if (draft.type == 1) View.VISIBLE else View.GONE
            submitButton.setOnClickListener(DebouncedClickListener({
                validateAndSubmit()
            }))
            executePendingBindings()
        }.also {
            this.binding = it
        }
        // This must follow the assignment to this.binding above, because applyDraft skips all view
        // work while binding is null.
        applyDraft()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding?.commentInput?.apply {
            // An empty input gets the keyboard; otherwise the cursor moves to the end of the
            // restored text.
            if (text.isEmpty()) {
                postShowKeyboard(this)
            } else {
                setSelection(length())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The JSON written here under DRAFT is what onCreateView reads back and merges when it is
        // recreated.
        outState.putString(DRAFT, JsonUtils.toJson(draft))
    }

    private fun applyDraft(draftUpdate: CommentDraft? = null) {
        // An incoming draft (from stored settings) is merged into the shared one before rendering,
        // so the listeners keep writing to the same object.
        draftUpdate?.apply {
            draft.copyFrom(this)
        }
        binding?.apply {
            setPostComment(draft.copy())
            // The "no target" prompt and the target section are mutually exclusive: with a target
            // id set, only imagesLayout is shown.
            rootLayout.visibility =
                if (draft.hasTargetId()) View.GONE else View.VISIBLE
            titleView.text = getString(
                if (draft.type == 2)
                    R.string.comment_post_hint_no_target_dorbelio
                else
                    R.string.comment_post_hint_no_target_drama
            )
            imagesLayout.visibility =
                if (draft.hasTargetId()) View.VISIBLE else View.GONE
            imagesLayout.isEnabled = draft.targetChangeable
            attachIcon.visibility =
                if (draft.targetChangeable) View.VISIBLE else View.GONE
            tagsLayout.isSelected = draft.syncToMoment
            executePendingBindings()
        }
        // This runs even when binding is null, since refreshImageList has its own null check.
        refreshImageList()
    }

    /**
     * Rebuilds the whole grid on every change: all views are removed, one tile is inflated per
     * path, and the add tile is appended last when there is room.
     */
    private fun refreshImageList() {
        binding?.apply {
            contentLayout.removeAllViews()
            draft.filePathList.forEachIndexed { index, imagePath ->
                val item = PhotoItemBinding.inflate(layoutInflater)
                Glide.with(item.root)
                    .load(File(imagePath))
                    .into(item.photoView)
                // The tile id is the path's hashCode because createImageLayoutParams anchors each
                // tile to its neighbours by that same value.
                item.root.id = imagePath.hashCode()
                item.setUrl(imagePath)
                item.setImageClickListener(DebouncedClickListener({
                    // Deleting a tile changes the indices of the tiles after it, so the whole grid
                    // is rebuilt rather than one view being removed.
                    draft.deleteFile(imagePath)
                    refreshImageList()
                }))
                item.setItemClickListener(DebouncedClickListener({
                    val imagePathList = ArrayList(draft.filePathList)
                    // The index is looked up when the tile is clicked, against a snapshot of the
                    // current list, so it stays correct after earlier deletions.
                    val imageIndex = imagePathList.indexOf(item.mUrl)
                    NavigationHelper.navigate(ARouter.getInstance().build("/image/preview")
                        .withStringArrayList("image_preview_list", imagePathList)
                        .withInt("image_preview_index", imageIndex))
                }))
                contentLayout.addView(
                    item.root,
                    createImageLayoutParams(index, draft.filePathList)
                )
            }
            // removeAllViews above also detached includedToolbar, which is why it can be added
            // again here; with 3 images it takes index 3, the fourth column of row 0.
            if (!draft.hasAtLeastFiles(MAX_IMAGE_NUM)) {
                contentLayout.addView(
                    includedToolbar.root,
                    createImageLayoutParams(draft.filePathList.size, draft.filePathList)
                )
            }
        }
    }

    /**
     * Places tile number index in a grid with maxNumPerRow columns; for index 5, row = 1 and col =
     * 1, so the tile starts after images[4] and sits below images[0].
     */
    private fun createImageLayoutParams(
        index: Int,
        images: List<String>,
        maxNumPerRow: Int = 4
    ): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.comment_post_image_width),
            resources.getDimensionPixelSize(R.dimen.comment_post_image_width)
        )
        val row = index / maxNumPerRow
        val col = index % maxNumPerRow
        if (row == 0 && col == 0) {
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            layoutParams.topToTop = ConstraintSet.PARENT_ID
        } else if (row == 0 && col > 0) {
            // index is at least 1 here, so images[index - 1] is the tile to its left in the same
            // row.
            layoutParams.startToEnd = images[index - 1].hashCode()
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.setMarginStart(
                resources.getDimensionPixelSize(R.dimen.comment_post_image_margin)
            )
        } else if (row > 0 && col == 0) {
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            // Rows are stacked under the first tile of the previous row; for index 4 that is
            // images[0].
            layoutParams.topToBottom = images[(row - 1) * maxNumPerRow].hashCode()
            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.comment_post_image_margin)
        } else if (row > 0 && col > 0) {
            layoutParams.startToEnd = images[index - 1].hashCode()
            layoutParams.topToBottom = images[(row - 1) * maxNumPerRow].hashCode()
            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.comment_post_image_margin)
            layoutParams.setMarginStart(
                resources.getDimensionPixelSize(R.dimen.comment_post_image_margin)
            )
        }
        return layoutParams
    }

    /**
     * The launch input is always 0; a draft type other than 1 or 2 opens no picker.
     */
    private fun launchTargetPicker() {
        when (draft.type) {
            1 -> dramaTargetLauncher.launch(0)
            2 -> dorbelioTargetLauncher.launch(0)
        }
    }

    private fun handlePictureUriFail() {
        showToast(getString(R.string.comment_image_process_failed))
    }

    /**
     * The cap is passed again because several picks can complete one after another and together
     * push the total past eight.
     */
    private fun handlePictureUriSuccess(imagePaths: List<String>) {
        draft.addFilePaths(imagePaths, MAX_IMAGE_NUM)
        refreshImageList()
    }

    /**
     * 验证并提交评论
     */
    private fun validateAndSubmit() {
        binding?.apply {
            // The checks run in a fixed order (target, then rating, then text), and only the first
            // failure is shown; a score of 0 counts as no rating.
            val errorMessage = when {
                !draft.hasTargetId() -> {
                    if (draft.type == 2)
                        getString(R.string.comment_post_hint_no_target_dorbelio)
                    else
                        getString(R.string.comment_post_hint_no_target_drama)
                }

                draft.score == 0 -> {
                    getString(R.string.comment_post_hint_no_rating)
                }

                draft.comment.isEmpty() -> {
                    getString(R.string.comment_post_hint_no_content)
                }

                else -> null
            }

            if (errorMessage != null) {
                showToast(errorMessage)
                return
            }

            // With files attached, posting is deferred to the upload success callback, because the
            // request needs the uploaded paths.
            if (draft.hasFiles()) {
                submitWithUpload()
            } else {
                submitComment()
            }
        }
    }

    /**
     * 有文件时先上传文件
     */
    private fun submitWithUpload() {
        uploader.uploadFileList(
            fileList = draft.filePathList,
            targetType = "comment",
            success = ::handleUploadPhotoSuccess,
            fail = ::handleUploadPhotoFail
        )
    }

    private fun handleUploadPhotoFail() {
        showToast(getString(R.string.comment_image_upload_failed))
    }

    /**
     * 上传文件后添加上传URL
     */
    private fun handleUploadPhotoSuccess(uploadedFiles: List<String>) {
        // The repository turns the returned upload results into relative paths, and those are what
        // the request carries.
        val uploadedFilePaths = uploader.toRelativePaths(uploadedFiles)
        // fileUrlList is cleared first, so a second submit after a failed addComment lists each
        // file once.
        draft.fileUrlList.clear()
        draft.fileUrlList.addAll(uploadedFilePaths)
        submitComment()
    }

    /**
     * 提交评论数据
     */
    private fun submitComment() {
        // The draft is cleared only after the server accepts the comment; a failure message goes
        // straight to a toast and the draft stays unchanged.
        uploader.addComment(
            request = draft.toCommentData(),
            success = {
                showToast(getString(R.string.comment_success))
                clearDraft()
                requireActivity().finish()
            },
            fail = ::showToast
        )
    }

    /**
     * 清除草稿文件和已保存的草稿数据
     */
    private fun clearDraft() {
        // The key is built from the current type and target, so a draft stored under a different
        // target is left untouched.
        draft.deleteAllFiles()
        AppSettings.putString(draftKey(), "")
    }

    /**
     * 保存草稿等数据
     */
    private fun saveDraft() {
        AppSettings.putString(draftKey(), JsonUtils.toJson(draft))
    }

    /**
     * 按key读取已保存的草稿
     */
    private fun loadDraftFromServer() {
        val key = draftKey()
        // The observer holds only a weak reference, so a callback that arrives after the fragment
        // is gone is ignored.
        val fragmentRef = WeakReference(this)
        AppSettings.observeString(key) {
            // A blank stored string, which clearDraft writes, is skipped, and so is a draft with
            // neither text nor files, so an empty record never overwrites the screen.
            if (it.isNotEmpty()) {
                val draft = JsonUtils.jsonToObject(it, CommentDraft::class.java)
                if (draft != null && (draft.hasComment() || draft.hasFiles())) {
                    fragmentRef.get()?.applyDraft(draft)
                }
            }
        }
    }

    /**
     * 草稿存储的key，按类型和目标区分
     */
    private fun draftKey(): String {
        // Type 1 with target 42 gives "COMMENT_DRAFT_TYPE_1_TARGET_42"; once a different target is
        // picked, saves and clears use the new key.
        return "COMMENT_DRAFT_TYPE_${draft.type}_TARGET_${draft.targetId}"
    }

    companion object {
        /**
         * A single limit governs the picker, the warning toasts, addFilePaths and whether the add
         * tile is shown.
         */
        private const val MAX_IMAGE_NUM = 8
        private const val DRAFT = "draft"
    }
}
