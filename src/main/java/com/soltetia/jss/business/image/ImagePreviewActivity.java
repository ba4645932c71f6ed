/*
 * Shows a full-screen image preview, reached through the router path, as a pager of local paths,
 * remote addresses or drawable ids taken from the launching intent's extras. initPager builds the
 * adapter with this activity as its click listener. It then picks a dot indicator or an "n/total"
 * text indicator and moves to the requested index. A tap closes the preview, and a long press
 * offers to save the shown file through ImageSaver.
 */
package com.soltetia.jss.business.image;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.contextmenu.ActionDialog;
import app.contextmenu.ContextMenuItem;
import app.gallery.ImageSaver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltetia.jss.R;
import com.soltetia.jss.framework.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import app.log.Logger;

@Route(path = "/image/preview")
public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImagePagerAdapter.ItemClickListener {

    public ViewPager viewPager;

    public CircleIndicator indicator;
    public TextView indicatorText;

    public ImagePagerAdapter adapter;

    @Override
    public int getExitAnim() {
        return R.anim.scale_out_window;
    }

    @Override
    public boolean isStatusBarPadded() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_preview);
        viewPager = findViewById(R.id.vp_image_preview_pager);
        indicator = findViewById(R.id.ci_image_preview_indicator);
        indicatorText = findViewById(R.id.tv_image_preview_indicator);
        initPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the page listener, which is added only when the text indicator is in use.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onPageSelected(int position) {
        // Converts the zero-based position to one-based; for example, position 11 of 15 pages
        // shows "12/15".
        indicatorText.setText((position + 1) + "/" + adapter.getCount());
    }

    public void initPager() {
        // getExtras() must be non-null, so the launching intent has to carry at least one extra;
        // either list may be missing.
        ArrayList<String> stringArrayList = getIntent().getExtras().getStringArrayList("image_preview_list");
        ArrayList<Integer> integerArrayList = getIntent().getExtras().getIntegerArrayList("image_preview_drawable_list");
        adapter = new ImagePagerAdapter(this, stringArrayList, integerArrayList, this);
        viewPager.setAdapter(adapter);
        // A null or single-element path list, which includes drawable-only previews, gets no
        // indicator, and the requested index is not applied.
        if (stringArrayList != null && stringArrayList.size() != 1) {
            // Fewer than ten paths use the dot indicator. Ten or more switch to the text counter,
            // which is driven by the page listener.
            if (stringArrayList.size() < 10) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(viewPager);
            } else {
                indicatorText.setVisibility(View.VISIBLE);
                viewPager.addOnPageChangeListener(this);
            }
            int index = getIntent().getExtras().getInt("image_preview_index");
            // An index past the end is ignored and the pager stays on the first page. The manual
            // onPageSelected call fills in the counter even when setCurrentItem fires no selection
            // event, as happens for index 0.
            if (index < stringArrayList.size()) {
                viewPager.setCurrentItem(index);
                onPageSelected(index);
            }
        }
    }

    @Override
    public boolean onItemLongClick(final View view, final Object tag) {
        List<ContextMenuItem> actions = new ArrayList<>();
        // The save entry uses R.string.copy as its id, and handleMenuAction matches on that id.
        actions.add(new ContextMenuItem(R.string.copy, "保存图片", 0));
        actions.add(new ContextMenuItem(R.string.cancel, getString(R.string.cancel), 0));
        final ActionDialog dialog = new ActionDialog(this, actions, item -> {
            // tag is the value the adapter set on the pressed view.
            handleMenuAction(tag, item);
        });
        dialog.show();
        return true;
    }

    private void handleMenuAction(Object tag, ContextMenuItem item) {
        if (item.getId() == R.string.copy) {
            // Expects a String tag, meaning a file path from the adapter's paths branch.
            String url = (String) tag;
            saveImage(url);
        }
    }

    public final void saveImage(String url) {
        // url is the absolute path of the file Glide resolved, not a remote address.
        ImageSaver.INSTANCE.saveFile(this, new File(url));
    }

    @Override
    public void onItemClick(View view, Object tag) {
        Logger.log("ImagePreviewActivity -- onItemClick:%s", tag);
        // Avoids calling finish again when a tap arrives while the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public int getEnterAnim() {
        return R.anim.scale_in_window;
    }
}
