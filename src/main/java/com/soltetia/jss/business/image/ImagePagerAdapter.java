/*
 * Pages through images for a ViewPager. Each page holds a zoomable subsampling view and a
 * PhotoView, and only one of them is visible. A non-empty list of drawable ids takes precedence
 * over paths in both getCount and instantiateItem. Otherwise Glide fetches each path to a file,
 * the file is probed for type and size, and it is shown either as a GIF in the PhotoView or as a
 * subsampled image. The tag on the visible view holds the resource id or the absolute file path,
 * and onClick and onLongClick hand it to the ItemClickListener.
 */
package com.soltetia.jss.business.image;

import com.bumptech.glide.request.target.CustomTarget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.PagerAdapter;

import app.databinding.ImagePreviewItemBinding;
import com.bumptech.glide.Glide;
import app.imageupload.ImageUploader;
import com.bumptech.glide.request.transition.Transition;

import androidx.core.content.ContextCompat;

import com.soltetia.jss.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener {

    public final Context context;
    /**
     * Resource ids to show; when this list is non-empty, paths is ignored.
     */
    public final ArrayList<Integer> drawables;
    public final ArrayList<String> paths;
    /**
     * May be null, in which case no click handlers are installed and pages do not react to taps or
     * long presses.
     */
    public final ItemClickListener listener;

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The item is inflated without a parent and added by hand. The returned root is the key
        // object that isViewFromObject and destroyItem compare against.
        ImagePreviewItemBinding binding = ImagePreviewItemBinding.inflate(LayoutInflater.from(this.context));
        viewGroup.addView(binding.getRoot());
        final SubsamplingScaleImageView subsamplingView = binding.subsamplingView;
        final PhotoView photoView = binding.photoView;
        if (listener != null) {
            subsamplingView.setOnClickListener(this);
            subsamplingView.setOnLongClickListener(this);
            photoView.setOnClickListener(this);
            photoView.setOnLongClickListener(this);
        }
        subsamplingView.setZoomEnabled(true);
        subsamplingView.setMaxScale(15f);
        subsamplingView.setQuickScaleEnabled(true);
        subsamplingView.setDoubleTapZoomStyle(2);
        subsamplingView.setDoubleTapZoomDuration(300);
        if (drawables != null && drawables.size() > 0) {
            photoView.setVisibility(View.GONE);
            subsamplingView.setVisibility(View.VISIBLE);
            subsamplingView.setMinimumScaleType(3);
            // position indexes drawables directly, which holds because getCount returns
            // drawables.size() whenever this branch is taken.
            subsamplingView.setImage(ImageSource.resource(drawables.get(position).intValue()));
            // The tag is the Integer resource id, passed unchanged to the listener.
            subsamplingView.setTag(drawables.get(position));
        } else {
            // Loaded as a file so its type can be probed and the subsampling view can read it by
            // URI: a local path as its own File, a server image through the disk cache.
            String path = paths.get(position);
            Glide.with(context).asFile().load(path.startsWith("/") ? new File(path) : path).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(File file, Transition<? super File> transition) {
                    int width;
                    int height;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the header, so the mime type and dimensions are filled in without
                    // allocating the bitmap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // GIFs skip the subsampling view and are loaded into the PhotoView through
                    // Glide, which can animate them.
                    if ("image/gif".equals(options.outMimeType)) {
                        subsamplingView.setVisibility(View.GONE);
                        photoView.setVisibility(View.VISIBLE);
                        photoView.setTag(file.getAbsolutePath());
                        Glide.with(ImagePagerAdapter.this.context).load(file).into(photoView);
                        return;
                    }
                    photoView.setVisibility(View.GONE);
                    subsamplingView.setVisibility(View.VISIBLE);
                    width = options.outWidth;
                    height = options.outHeight;
                    // The display height is the threshold for treating an image as tall; 1280 is
                    // used if no window manager or display is available.
                    int imageSize = 1280;
                    WindowManager sWindowManager = ContextCompat.getSystemService(ImagePagerAdapter.this.context, WindowManager.class);
                    if (sWindowManager != null && sWindowManager.getDefaultDisplay() != null) {
                        imageSize = sWindowManager.getDefaultDisplay().getHeight();
                    }
                    ImageSource source = ImageSource.uri(Uri.fromFile(file));
                    // Short images, and those whose aspect ratio ImageUploader does not accept,
                    // open with the default state. For example, a 1080x1920 file on a
                    // 2340-pixel-high display takes this branch because 1920 < 2340. Taller images
                    // with an accepted ratio open at scale 0.5, centred on source point (0, 0).
                    if (height < imageSize || !ImageUploader.isRatioAcceptable(width, height)) {
                        subsamplingView.setMinimumScaleType(3);
                        subsamplingView.setImage(source);
                    } else {
                        subsamplingView.setMinimumScaleType(2);
                        subsamplingView.setImage(source, new ImageViewState(0.5f, new PointF(0.0f, 0.0f), 0));
                    }
                    // The tag records the resolved local or cached file path rather than the
                    // original URL, so the save action can wrap it directly in a File.
                    subsamplingView.setTag(file.getAbsolutePath());
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                    photoView.setVisibility(View.GONE);
                    subsamplingView.setVisibility(View.VISIBLE);
                    subsamplingView.setImage(ImageSource.resource(R.drawable.default_picture));
                }
            });
        }
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // object is the root view that instantiateItem returned.
        viewGroup.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Passes the tag of the view that was tapped, so the listener receives the id or path
            // of that page.
            listener.onItemClick(view, view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            return listener.onItemLongClick(view, view.getTag());
        }
        // Without a listener the long press is not consumed.
        return false;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Uses the same precedence as instantiateItem: a non-empty drawables list decides the
        // count, and null paths give zero pages.
        if (drawables != null && drawables.size() > 0) {
            return drawables.size();
        }
        if (paths == null) {
            return 0;
        }
        return paths.size();
    }

    /**
     * Both callbacks receive the pressed view and its tag, which is an Integer resource id or a
     * String file path.
     */
    public interface ItemClickListener {
        boolean onItemLongClick(View view, Object obj);

        void onItemClick(View view, Object obj);
    }

    /**
     * Any of paths, drawables or listener may be null; when drawables is null or empty, paths
     * supplies the pages.
     */
    public ImagePagerAdapter(Context context, ArrayList<String> paths, ArrayList<Integer> drawables, ItemClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.drawables = drawables;
        this.listener = listener;
    }
}
