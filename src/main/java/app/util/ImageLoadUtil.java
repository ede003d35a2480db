/*
 * Wraps Glide calls that load a URL as a bitmap into an ImageView, either plain, circle-cropped
 * with a placeholder, or center-cropped with rounded corners. Each method first checks that the
 * activity can still be used, because Glide rejects a request tied to a destroyed activity.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import app.image.RoundedCornerTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenlano.spreadsheet.R;

public class ImageLoadUtil {

    public static void loadImage(Activity activity, String url, ImageView imageView) {    // 加载图片
        if (isActivityUnusable(activity)) return;

        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
        builder.load(url);
        builder.into(imageView);
    }

    public static void loadImageWithPlaceholder(Activity activity, String url, ImageView imageView) {   // 加载图片（显示默认图）
        if (isActivityUnusable(activity)) return;

        // The same image resource is shown while loading and when the load fails.
        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().placeholder(R.mipmap.vest_head_icon).error(R.mipmap.vest_head_icon);
        builder.load(url);
        builder.apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundedImage(Activity activity, String url, ImageView imageView, int cornerRadius) {   // 加载圆角图片
        if (isActivityUnusable(activity)) return;
        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
        builder.load(url);
        // CenterCrop runs first so the image fills the view's bounds, and then
        // RoundedCornerTransform applies cornerRadius; in the other order the crop would cut off
        // the rounded corners.
        builder.transform(new CenterCrop(), new RoundedCornerTransform(cornerRadius)).into(imageView);
    }

    public static boolean isActivityUnusable(Activity activity) {           // 判断该Activity是否无法再被使用
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check only for
        // null and isFinishing.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
