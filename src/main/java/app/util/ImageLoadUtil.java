package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import app.image.RoundedCornerTransform;

public class ImageLoadUtil {

    public static void loadImage(Activity activity, String url, ImageView imageView) {    // 加载图片
        // Returns without starting a load when the activity can no longer be used.
        if (isActivityUnusable(activity)) return;

        c.d.a.h<Bitmap> builder = c.d.a.b.s(activity).j();
        builder.v0(url);
        builder.r0(imageView);
    }

    public static void loadImageWithPlaceholder(Activity activity, String url, ImageView imageView) {   // 加载图片（显示默认图）
        if (isActivityUnusable(activity)) return;

        c.d.a.h builder = (c.d.a.h) ((c.d.a.h) c.d.a.b.s(activity).j().R(2131427353)).h(2131427353);
        builder.v0(url);
        builder.a(c.d.a.q.f_2.g0()).r0(imageView);
    }

    public static void loadRoundedImage(Activity activity, String url, ImageView imageView, int cornerRadius) {   // 加载圆角图片
        if (isActivityUnusable(activity)) return;
        c.d.a.h builder = c.d.a.b.s(activity).j();
        builder.v0(url);
        ((c.d.a.h) builder.e0(new c.d.a.m.r.d.i(), new RoundedCornerTransform(cornerRadius))).r0(imageView);
    }

    /**
     * Loads into a finishing or destroyed activity are skipped. isDestroyed exists only from API
     * 17, so older devices check isFinishing alone.
     */
    public static boolean isActivityUnusable(Activity activity) {           // 判断该Activity是否无法再被使用
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
