/*
 * Boots the application under Robolectric and checks the services it sets up at start. It then
 * starts each launcher entry the way a home screen would. launch() lists the
 * ACTION_MAIN/CATEGORY_LAUNCHER activities in the app's own package and picks the one matching the
 * requested class. It runs that activity through a full setup, waits with settle() and draws the
 * decor view into an ARGB bitmap written as a PNG under target/. Both skin tests depend on
 * launch(), which fails if the class is no launcher entry or if the window never got a size.
 */
package com.zenlano.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.network.api.ApiClient;

import com.tencent.mmkv.MMKV;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way the launcher does (resolve the LAUNCHER intent, start that activity) and saves
 * what the screen shows under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest extends AppTestCase {

    @Test
    public void applicationStartSetsUpItsServices() {
        // The cast throws ClassCastException if the application Robolectric created is not
        // MyApplication, so the channel check below always runs on that class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MyApplication.getInstance());
        assertNotNull(MyApplication.mWXapi);
        assertNotNull(MMKV.defaultMMKV());
        assertNotNull(ApiClient.getInstance().getApi());
        assertNotNull(x.app());
        assertEquals("official", app.getChannel());
        // The toutiaox channel's tracker starts on this API level as well.
        app.initToutiaoAction();
        // The count is exact: the init must log once under AppLog, and ShadowLog collects over the
        // whole test, so an AppLog line from the start-up above would also be counted.
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").size());
    }

    @Test
    public void mainSkin() throws Exception {
        assertEquals(MainActivity.class, launch(MainActivity.class, "main-skin.png").getClass());
    }

    @Test
    public void vestSkin() throws Exception {
        assertEquals(VestMainActivity.class, launch(VestMainActivity.class, "vest-skin.png").getClass());
    }

    private Activity launch(Class<? extends Activity> entry, String png) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Flags of 0 return every matching activity; the loop keeps the one whose class name
        // equals entry, and if several matched, the last one wins.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent start = null;
        for (ResolveInfo info : found) {
            if (info.activityInfo.name.equals(entry.getName())) {
                // Copying the launcher intent keeps its MAIN action, LAUNCHER category and
                // package, so the activity gets the same intent a home screen would send, only
                // with the component set.
                start = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        assertNotNull("no LAUNCHER entry " + entry.getName(), start);
        Activity activity = Robolectric.buildActivity(entry, start).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after layout, hence the settle() above;
        // Bitmap.createBitmap throws on a zero width or height, so this assert reports that case
        // plainly.
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs() is relative to the working directory and just returns false when target already
        // exists; the quality value 100 has no effect on lossless PNG.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
