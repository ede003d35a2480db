/*
 * Downloads a file over HTTP and saves it under Download in the app's external files directory,
 * reporting to a DownloadListener. downloadFile queues the request, picks a file name that is not
 * taken yet, and starts a new thread that passes the response to writeResponseToFile.
 * writeResponseToFile reads the body stream and its length and hands them to copyStreamToFile,
 * which does the byte copy. The listener calls made during the copy run on that worker thread.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.api.RequestManager;

public class DownloadUtil {
    //定义一个接口
    public interface DownloadListener {
        void onStart();

        void onProgress(int currentLength);

        void onSuccess(File file);

        void onFail(String errorInfo);
    }

    /**
     * Blocks: the whole copy runs on the calling thread.
     */
    public static void downloadToPath(String path, Response<ResponseBody> response, DownloadUtil.DownloadListener listener) {
        writeResponseToFile(path, response, listener);
    }

    /**
     * 封装下载，并且保存到指定目录方法
     */
    public static void downloadFile(Context context, String fileUrl, String fileName, DownloadUtil.DownloadListener listener) {
        // A failed request or a reply without a body (an error status) is reported to onFail.
        RequestManager.getInstance().requestDownload(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onFail(t.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    listener.onFail("HTTP " + response.code());
                    return;
                }
                // Every download is saved with the .xlsx extension, whatever the server sends.
                String savePath = context.getExternalFilesDir(null).getPath() + "/Download/" + fileName + ".xlsx";
                try {
                    // Tries numbered names until one is free: if "report.xlsx" exists,
                    // "report(1).xlsx" is checked, then "report(2).xlsx". The loop stops at
                    // "report(99).xlsx", which is used without a check, so an existing file with
                    // that name is overwritten.
                    for (int i = 1; i < 100; i++) {
                        File file = new File(savePath);
                        if (file.exists()) {
                            savePath = context.getExternalFilesDir(null).getPath() + "/Download/" + fileName + "(" + i + ").xlsx";
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("Download File Error:", e+"");
                }

                // 下载
                final String finalSavePath = savePath;
                // The copy runs on its own thread because it blocks on network reads; the body is
                // read there, after onResponse has returned.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        downloadToPath(finalSavePath, response, listener);
                    }
                }.start();
            }
        });
    }

    /**
     * 拷贝内部流，并更新进度
     */
    public static void copyStreamToFile(File file, final InputStream is, final long total, final DownloadUtil.DownloadListener listener) {
        listener.onStart();
        // Only a missing parent directory is created here, and mkdir makes one level; the
        // FileOutputStream below creates the file itself.
        if (!file.exists()) {
            if (!Objects.requireNonNull(file.getParentFile()).exists()) {
                file.getParentFile().mkdir();
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onFail("createNewFile IoException");
                }
            }
        }
        OutputStream os = null;
        try {
            long sum = 0;
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[1024];
            int len;
            // read returns -1 at end of stream; a read of 0 bytes just loops again.
            while ((len = is.read(data, 0, data.length)) != -1) {
                os.write(data, 0, len);
                sum += len;
                // Percent of total. For example, 512 of 2048 bytes gives 25. The multiply is done
                // in long, so large byte counts do not overflow int.
                // An unknown length (-1, chunked transfer) reports no progress.
                if (total > 0) {
                    int progress = (int) (sum * 100 / total);
                    // 下载进度
                    listener.onProgress(progress);
                }
            }
            listener.onSuccess(file);
        } catch (IOException e) {
            // The partial file is removed and the failure reported.
            e.printStackTrace();
            file.delete();
            listener.onFail("IOException " + e.getMessage());
        } finally {
            try {
                // The input stream is closed on success and on failure, which releases the
                // response body.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将输入流写入文件
     */
    public static void writeResponseToFile(String path, Response<ResponseBody> response, DownloadListener listener) {
        File file = new File(path);
        // downloadFile checks body() for null before this runs, so other callers of downloadToPath
        // must do the same; contentLength is -1 when the server sends no length.
        InputStream inputStream = response.body().byteStream();
        long contentLength = response.body().contentLength();
        copyStreamToFile(file, inputStream, contentLength, listener);
    }
}
