/*
 * Runs three home-screen flows end to end. The photo path copies a bundled printed-table.jpg into
 * the camera's output file and passes the camera result back to MainActivity. It then reads the
 * uploaded workbook's cells with Apache POI. The import path grants all-files access through
 * shadows, puts xlsx files in two download folders and checks the list order, and the course path
 * plays a chosen video. nextStarted() is the shared way to wait for an activity, advancing the
 * main looper in 100 ms steps.
 */
package com.zenlano.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.UserBean;
import com.zenlano.spreadsheet.ui.activity.ImportActivity;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.VideoActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Photo to table, import a WeChat/QQ file, video tutorials. */
public class PhotoImportCourseTest extends AppTestCase {

    @Test
    public void photoOfPrintedTableBecomesSpreadsheet() throws Exception {
        // The returned user's token is used below to read the server's file list directly.
        UserBean user = loginAsVip("ocr-user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // outputFilePath in the camera intent names where the picture must be when the result
        // comes back.
        Intent camera = takePhoto(main);
        Files.copy(getClass().getResourceAsStream("printed-table.jpg"), new File(camera.getStringExtra("outputFilePath")).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Building CameraActivity with that intent lets it set its own result; handing that result
        // to MainActivity is what the system does on return.
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(main).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());

        MyExcelBean excel = (MyExcelBean) nextStarted(WebActivity.class).getSerializableExtra("excel");
        // The first listed file must be the one the editor was opened with.
        JsonObject listed = post("api/v1/file/list", user.getToken(), "").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(excel.getUnique_id(), listed.get("unique_id").getAsString());
        List<List<String>> cells = new ArrayList<>();
        // The workbook is downloaded from the listed url and each cell is rendered with
        // DataFormatter, so numbers compare as shown text, e.g. "3.5" rather than a double.
        try (InputStream in = new URL(listed.get("url").getAsString()).openStream(); XSSFWorkbook book = new XSSFWorkbook(in)) {
            for (Row row : book.getSheetAt(0)) {
                List<String> line = new ArrayList<>();
                row.forEach(cell -> line.add(new DataFormatter().formatCellValue(cell)));
                cells.add(line);
            }
        }
        assertEquals(List.of(List.of("Item", "Qty", "Price"), List.of("Apple", "12", "3.5"), List.of("Pear", "7", "4.2")), cells);
    }

    @Test
    public void missingPhotoOnlyToasts() throws Exception {
        loginAsVip("ocr-nophoto");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent camera = takePhoto(main);
        // With the output file deleted and RESULT_OK returned with no data, the app has nothing to
        // read, so it only toasts and starts nothing.
        new File(camera.getStringExtra("outputFilePath")).delete();
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertEquals("文件读取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void photoTakenLoggedOutIsReadOnceLoggedIn() throws Exception {
        loginAsVip("ocr-later");
        // logout() makes the app treat the user as logged out while the photo is taken.
        app.util.UserManager.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent camera = takePhoto(main);
        Files.copy(getClass().getResourceAsStream("printed-table.jpg"), new File(camera.getStringExtra("outputFilePath")).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo result sends the user to LoginActivity first; once that screen finishes, its
        // result code is passed back and the saved photo is still read, ending in the editor.
        Intent login = nextStarted(LoginActivity.class);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        screen.loginWithWeChat("ocr-later");
        waitFor(screen::isFinishing);
        shadowOf(main).receiveResult(login, shadowOf(screen).getResultCode(), null);
        nextStarted(WebActivity.class);
    }

    @Test
    public void importedWeChatFileOpensInEditor() throws Exception {
        loginAsVip("import-user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The first headerLayout tap starts the tutorial video with isCompel true; after
        // VideoActivity has been set up, the second tap goes to ImportActivity.
        main.homeFragment.mDataBinding.headerLayout.performClick();
        Intent video = nextStarted(VideoActivity.class);
        assertTrue(video.getBooleanExtra("isCompel", false));
        Robolectric.buildActivity(VideoActivity.class, video).setup();
        main.homeFragment.mDataBinding.headerLayout.performClick();
        Intent open = nextStarted(ImportActivity.class);

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Going up three levels from <external>/Android/data/<package>/files/Download reaches
        // Android/data, where another package's download folder is created.
        File weChat = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download").getParentFile().getParentFile()
                .getParentFile(), "com.tencent.mm/MicroMsg/Download");
        File publicWeiXin = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WeiXin");
        weChat.mkdirs();
        publicWeiXin.mkdirs();
        // Timestamps make report.xlsx newer than budget.xlsx; notes.txt is there to be left out.
        File older = workbook(new File(publicWeiXin, "budget.xlsx"), 1_600_000_000_000L);
        File newer = workbook(new File(weChat, "report.xlsx"), 1_700_000_000_000L);
        new File(weChat, "notes.txt").createNewFile();

        ImportActivity importing = Robolectric.buildActivity(ImportActivity.class, open).setup().get();
        waitFor(() -> importing.fileList != null);
        // Two entries mean the txt file was skipped; newest first puts report before budget
        // although they sit in different folders.
        assertEquals(2, importing.fileList.size());
        assertEquals(newer.getPath(), importing.fileList.get(0).getPath());
        assertEquals(older.getPath(), importing.fileList.get(1).getPath());

        RecyclerView list = importing.binding.recyclerView;
        // measure(0, 0) uses UNSPECIFIED specs; the 1000x2000 layout then creates the view holders
        // so row 0 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyExcelBean excel = (MyExcelBean) nextStarted(WebActivity.class).getSerializableExtra("excel");
        // The imported sheet takes the file's name without its extension.
        assertEquals("report", excel.getName());

        // tvQQ switches the source; nothing was placed there, so the list empties and the empty
        // layout shows.
        importing.binding.tvQQ.performClick();
        waitFor(() -> importing.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        assertTrue(importing.fileList.isEmpty());
    }

    /** What the all-files-access switch in the system settings answers for this app. */
    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a mounted external storage dir with Robolectric so storage paths exist.
        ShadowEnvironment.addExternalDir("sdcard");
        PermissionGroupInfo storage = new PermissionGroupInfo();
        storage.name = "android.permission-group.STORAGE";
        // The STORAGE permission group is registered so a lookup of it finds an entry.
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(storage);
        // The app-op mode is set for this app's uid and package: MODE_ALLOWED grants all-files
        // access and MODE_ERRORED denies it.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void deniedStoragePermissionToastsAndCloses() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // Built with no intent; with access denied, the explanation dialog is shown once settle()
        // has run.
        ImportActivity importing = Robolectric.buildActivity(ImportActivity.class).setup().get();
        settle();
        // no all-files access: the app explains why and the user cancels
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        settle();
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(importing.isFinishing());
        // fileList stays null because no scan ever ran.
        assertNull(importing.fileList);
    }

    @Test
    public void bannerOpensCoursesAndPlaysChosenVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // bannerIcon switches to the course tab; the grid fills only after the course list loads,
        // so the wait is on its item count.
        main.homeFragment.mDataBinding.bannerIcon.performClick();
        settle();
        RecyclerView grid = main.courseFragment.mDataBinding.recyclerView;
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Position 1 is tapped; the started intent's url must be that entry's video_url.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = nextStarted(VideoActivity.class);
        assertEquals(main.courseFragment.courseList.get(1).getVideo_url(), video.getStringExtra("url"));

        // ShadowMediaPlayer plays a data source only if media info was registered for it: here
        // 60000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoActivity playing = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        settle();
        assertTrue(playing.binding.videoPlayer.isPlaying());
    }

    private static Intent takePhoto(MainActivity main) throws Exception {
        settle();
        main.homeFragment.mDataBinding.categoryLayout.performClick();
        Intent camera = nextStarted(CameraActivity.class);
        // The camera is asked for the general content type.
        assertEquals("general", camera.getStringExtra("contentType"));
        return camera;
    }

    /** Waits for the next started activity of the class, advancing the clock (the OCR upload waits 2 s). */
    private static Intent nextStarted(Class<?> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper 100 ms so delayed posts, such as the 2 s wait
            // before the OCR upload, come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // The loop drains started intents and drops those of other classes, so a skipped
            // intent is not seen by a later call.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static File workbook(File file, long modified) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            // Cell A1 holds the file's name, giving each workbook distinct content.
            book.createSheet().createRow(0).createCell(0).setCellValue(file.getName());
            book.write(out);
        }
        // The timestamp is set after the stream is closed, so the write does not overwrite it.
        file.setLastModified(modified);
        return file;
    }
}
