/*
 * Opens, sends and shares documents. Opening in the app uses the edit link directly. Opening or
 * sending through another app first downloads the document into cache/documents, named after the
 * document with its derived extension, then grants read access through a content URI on the main
 * thread.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.network.api.RequestManager;

import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Document actions. Files handed to other apps are first downloaded from the document's url
 * into cache/documents and passed on through the FileProvider "<package>.fileprovider".
 */
public class ExcelNavigator {

    /**
     * Open with another app.
     */
    public static void openExcel(Context context, MyExcelBean bean) {
        // The chooser appears only after the download has been written; a failed download shows
        // nothing.
        download(context, bean, file -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uriOf(context, file), mimeOf(bean));
            // Grants the receiving app read access to the content URI only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "打开文档"));
        });
    }

    /**
     * Open inside the app, in the X5 web page screen.
     */
    public static void openInApp(Context context, MyExcelBean bean) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("title", bean.getName());
        // Uses the edit link, not the download url.
        intent.putExtra("url", bean.getEdit_url());
        context.startActivity(intent);
    }

    /**
     * Send the file itself (spreadsheet, document or PDF) to another app.
     */
    public static void exportExcel(Context context, MyExcelBean bean) {
        download(context, bean, file -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeOf(bean));
            intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "发送文件"));
        });
    }

    /**
     * Share the document's name and link as text.
     */
    public static void shareExcel(Context context, MyExcelBean bean) {
        // Plain text only, with the name as subject and the name and url on two lines as the body.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getName());
        intent.putExtra(Intent.EXTRA_TEXT, bean.getName() + "\n" + bean.getUrl());
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    private interface FileAction {
        void run(File file);
    }

    private static String extensionOf(MyExcelBean bean) {
        // "excel" maps to "xlsx", and any other type is used as the extension unchanged.
        return TextUtils.equals("excel", bean.getFile_type()) ? "xlsx" : bean.getFile_type();
    }

    private static String mimeOf(MyExcelBean bean) {
        // Anything other than pdf, doc or docx, including "xlsx" itself, is typed as a
        // spreadsheet.
        switch (extensionOf(bean)) {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default:
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
    }

    private static Uri uriOf(Context context, File file) {
        // The authority must match the provider declared by the app, and cache/documents must be
        // among its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The body is written on a worker thread; the action runs on the main thread afterwards.
     */
    private static void download(Context context, MyExcelBean bean, FileAction action) {
        // For example, a document named "budget" of type "excel" is saved as
        // cache/documents/budget.xlsx. A file with the same name is overwritten.
        File file = new File(new File(context.getCacheDir(), "documents"), bean.getName() + "." + extensionOf(bean));
        Handler main = new Handler(Looper.getMainLooper());
        RequestManager.getInstance().requestDownload(bean.getUrl()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply without a body ends the action silently.
                if (response.body() == null) {
                    return;
                }
                // Writing the body runs on a new thread so that the thread delivering the callback
                // is not held up.
                new Thread(() -> DownloadUtil.downloadToPath(file.getPath(), response, new DownloadUtil.DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int currentLength) {
                    }

                    @Override
                    public void onSuccess(File saved) {
                        // Posted to the main thread because the action starts an activity.
                        main.post(() -> action.run(saved));
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // A failed write is only logged; the user sees no message.
                        Log.e("ExcelNavigator", errorInfo);
                    }
                })).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("ExcelNavigator", "download failed", t);
                // Only a request that fails outright shows a toast.
                ToastUtils.show("文件下载失败");
            }
        });
    }
}
