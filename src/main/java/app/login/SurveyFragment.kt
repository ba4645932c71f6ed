/*
 * Collects a registration survey: how many scripts were played (single choice), an optional title
 * choice that stays visible unless the first played option is chosen, and multi-select tags and
 * elements. Click listeners set on the data binding call selectPlayed, selectTitle, toggleTag and
 * toggleElement, which keep the answers in the fragment's fields. onCreateView refills views and
 * fields from a copy of the stored member info. The submit click checks the answers in a fixed
 * order, writes them into a fresh copy, and hands it to the presenter, whose success callback
 * stores the result and leaves the screen.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import app.click.DebouncedClickListener
import app.databinding.FragmentLoginSurveyBinding
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import member.RegisterInfo

@Route(path = "/login/survey")
class SurveyFragment : BaseFragment() {
    override fun getScreenName() = "Survey_F"

    override fun isBackEnabled() = true

    /**
     * Null outside the onCreateView to onDestroyView span; every helper works inside binding?.run,
     * so calls made while no view exists change nothing.
     */
    private var binding: FragmentLoginSurveyBinding? = null
    private val presenter = AuthViewModel(lifecycleScope)

    /**
     * Text of the checked played RadioButton; empty means no answer yet and blocks submit.
     */
    private var played = ""
    /**
     * 1 while the title question is visible, else 0; decides whether a title is required and is
     * sent as memberInfo.played.
     */
    private var titleShown = 0
    private var title = ""

    /**
     * Labels of the selected tag rows in selection order, without duplicates; joined with commas
     * on submit.
     */
    private val tags = arrayListOf<String>()
    private val elements = arrayListOf<String>()

    /**
     * Expects the listener to have already flipped the row's isSelected, and the row's second
     * child to be its label TextView. Adds the label when the row is now selected and removes it
     * when deselected; the contains checks keep duplicates out. Views that are not ViewGroups are
     * ignored.
     */
    private fun toggleTag(view: View) {
        binding?.run {
            if (view is ViewGroup) {
                val selected = view.isSelected
                val tag = (view.getChildAt(1) as TextView).text.toString()
                if (selected && !tags.contains(tag)) {
                    tags.add(tag)
                } else if (!selected && tags.contains(tag)) {
                    tags.remove(tag)
                }
            }
        }
    }

    /**
     * Same rules as toggleTag, applied to the elements list.
     */
    private fun toggleElement(view: View) {
        binding?.run {
            if (view is ViewGroup) {
                val selected = view.isSelected
                val element = (view.getChildAt(1) as TextView).text.toString()
                if (selected && !elements.contains(element)) {
                    elements.add(element)
                } else if (!selected && elements.contains(element)) {
                    elements.remove(element)
                }
            }
        }
    }

    private fun selectPlayed(view: View) {
        binding?.run {
            // Siblings are unchecked by hand so that only the clicked RadioButton in this group
            // stays checked.
            playedOptionGroup.forEach {
                if (it != view && it is RadioButton) {
                    it.isChecked = false
                }
            }
            val checkView = view as RadioButton
            played = checkView.text.toString()
            // The first option hides the title question and clears its answer
            titleQuestion.visibility = if (checkView.id == R.id.played_option_1) View.GONE else View.VISIBLE
            titleOptionGroup.visibility = if (checkView.id == R.id.played_option_1) View.GONE else View.VISIBLE
            // When the title question is hidden, the earlier title answer is dropped and the title
            // RadioButtons are unchecked.
            title = if (titleQuestion.visibility == View.VISIBLE) title else ""
            if (titleQuestion.visibility != View.VISIBLE) {
                titleOptionGroup.forEach { if (it is RadioButton) it.isChecked = false }
            }
            // Follows the visibility just set, so the submit check and the sent played value match
            // what is on screen.
            titleShown = if (titleQuestion.visibility == View.VISIBLE) 1 else 0
        }
    }

    private fun selectTitle(view: View) {
        binding?.run {
            titleOptionGroup.forEach {
                if (it != view && it is RadioButton) {
                    it.isChecked = false
                }
            }
            val checkView = view as RadioButton
            title = checkView.text.toString()
        }
    }

    /**
     * Joins elements with commas in list order, e.g. ["A","B","C"] gives "A,B,C" and an empty list
     * gives "". restoreElements splits this format back apart.
     */
    fun joinElements(): String {
        var elementString = ""
        elements.forEachIndexed { index, element ->
            if (element.isNotEmpty()) {
                elementString += element
                if (index < elements.size - 1) {
                    elementString += ","
                }
            }
        }
        return elementString
    }

    /**
     * Same joining as joinElements; the result is stored as the member's interest.
     */
    private fun joinTags(): String {
        var tagString = ""
        tags.forEachIndexed { index, tag ->
            if (tag.isNotEmpty()) {
                tagString += tag
                if (index < tags.size - 1) {
                    tagString += ","
                }
            }
        }
        return tagString
    }

    /**
     * Marks each element row whose label appears in the saved list as selected, then replaces
     * elements with the saved entries; rows not listed keep their current state.
     */
    private fun restoreElements(elementString: String) {
        binding?.run {
            // Splitting an empty string yields [""]: empty entries are dropped, so no saved
            // elements leaves the list empty for the submit check.
            val elementList = elementString.split(",").filter { it.isNotEmpty() }
            elementOptionGroup.forEach { groupView ->
                if (groupView is ViewGroup) {
                    val element = (groupView.getChildAt(1) as TextView).text.toString()
                    if (elementList.contains(element)) {
                        groupView.isSelected = true
                    }
                }
            }
            elements.clear()
            elements.addAll(elementList)
        }
    }


    /**
     * Checks the first RadioButton whose text equals the saved value. played is set even when
     * nothing matches, so any non-empty saved value counts as answered.
     */
    private fun restorePlayed(playedString: String) {
        binding?.run {
            for (child in playedOptionGroup.children) {
                if (child is RadioButton) {
                    if (child.text == playedString) {
                        child.isChecked = true
                        break
                    }
                }
            }
            played = playedString
        }
    }

    /**
     * Unlike selectPlayed, visibility here depends on whether a title was saved: an empty saved
     * title hides the question and sets titleShown to 0.
     */
    private fun restoreTitle(titleString: String) {
        binding?.run {
            for (child in titleOptionGroup.children) {
                if (child is RadioButton) {
                    if (child.text == titleString) {
                        child.isChecked = true
                        break
                    }
                }
            }
            titleQuestion.visibility = if (titleString.isEmpty()) View.GONE else View.VISIBLE
            titleOptionGroup.visibility = if (titleString.isEmpty()) View.GONE else View.VISIBLE
            title = titleString
            titleShown = if (titleQuestion.visibility == View.VISIBLE) 1 else 0
        }
    }

    private fun restoreTags(tagString: String) {
        binding?.run {
            // Same as restoreElements: an empty interest string leaves tags empty.
            val tagList = tagString.split(",").filter { it.isNotEmpty() }
            tagsOptionGroup.forEach { groupView ->
                if (groupView is ViewGroup) {
                    val tag = (groupView.getChildAt(1) as TextView).text.toString()
                    if (tagList.contains(tag)) {
                        groupView.isSelected = true
                    }
                }
            }
            tags.clear()
            tags.addAll(tagList)
        }
    }

    /**
     * Success callback for submitRequest: stores the register info through MemberInfoManager, then
     * leaves the screen with a back press.
     */
    private fun handleRegisterSuccess(registerInfo: RegisterInfo) {
        MemberInfoManager.getInstance().onRegisterSuccess(registerInfo)
        requireActivity().onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // playedClickListener and finishClickListener flip the clicked row's selection before
        // toggleTag or toggleElement reads it.
        return FragmentLoginSurveyBinding.inflate(inflater, container, false).also { bd ->
            bd.optionClickListener = View.OnClickListener {
                selectPlayed(it)
            }
            bd.titleClickListener = View.OnClickListener {
                selectTitle(it)
            }
            bd.playedClickListener = View.OnClickListener {
                it.isSelected = !it.isSelected
                toggleTag(it)
            }
            bd.finishClickListener = View.OnClickListener {
                it.isSelected = !it.isSelected
                toggleElement(it)
            }
            // Checks played first, then title (only while the title question is shown), then tags,
            // then elements, and shows a toast for the first one missing. Only when all are
            // present is a copy of the member info filled and sent, with handleRegisterSuccess and
            // showToast as the success and failure callbacks.
            bd.titleText.setOnClickListener(DebouncedClickListener {
                if (played.isEmpty()) {
                    showToast("请选择你玩过的剧本数量")
                } else if (titleShown == 1 && title.isEmpty()) {
                    showToast("请选择你的剧本杀标签")
                } else if (tags.isEmpty()) {
                    showToast("请选择你感兴趣的剧本类型")
                } else if (elements.isEmpty()) {
                    showToast("请选择你感兴趣的剧本元素")
                } else {
                    val memberInfo = MemberInfoManager.getInstance().copyMemberInfo()
                    binding?.run {
                        // The 0/1 titleShown flag goes into played, while the chosen played text
                        // goes into booksAmount.
                        memberInfo.played = titleShown
                        memberInfo.booksAmount = played
                        memberInfo.title = title
                        memberInfo.interest = joinTags()
                        memberInfo.elements = joinElements()
                        memberInfo.mobile = null
                    }
                    presenter.submitRequest(memberInfo, this::handleRegisterSuccess, this::showToast)
                }
            })

            // Applies the listener variables to the views now rather than on the next frame.
            bd.executePendingBindings()
            // binding must be set before the restore calls below, because each of them runs inside
            // binding?.run and would otherwise change nothing.
            binding = bd

            val memberInfo = MemberInfoManager.getInstance().copyMemberInfo()
            restorePlayed(memberInfo.booksAmount)
            restoreTitle(memberInfo.title)
            restoreTags(memberInfo.interest)
            restoreElements(memberInfo.elements)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; listener work that goes through binding?.run is skipped from now
        // on.
        binding = null
    }
}
