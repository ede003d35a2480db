/*
 * Sends an existing file, byte for byte, to the Android print framework. The framework calls
 * onLayout first, which reports one document of unknown page count and always says the layout
 * changed. It then calls onWrite, which copies the file at filePath into the destination
 * descriptor in 1024-byte chunks and reports all pages as written. The only shared state is
 * filePath, which is set in the constructor and read on each write.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePrintAdapter extends PrintDocumentAdapter {
    /**
     * The path is read again on every onWrite call, so changing it after construction changes what
     * later print jobs send.
     */
    public String filePath;

    public FilePrintAdapter(Context context, String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {
        // A cancelled layout must be answered with onLayoutCancelled alone, so the method returns
        // before any document info is built.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // 假设我们向打印框架提供一个简单的文档信息
        PrintDocumentInfo info = new PrintDocumentInfo
                .Builder("name")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();

        // 通知打印框架文档已经准备好了
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWrite(final PageRange[] pages,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // 打开输入流
            in = new FileInputStream(filePath);
            out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buf = new byte[1024];
            int bytesRead;
            // The bytes are copied unconverted, and the print framework expects PDF data here, so
            // the file at filePath must already be a PDF.
            while ((bytesRead = in.read(buf)) > 0) {
                out.write(buf, 0, bytesRead);
            }
            // Reports ALL_PAGES whatever the pages argument asked for, because the whole file has
            // been written.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException e) {
            callback.onWriteFailed(e.getMessage());
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Each stream is closed in its own try so that an error closing the output still lets
            // the input close; close errors are dropped because the result has already been
            // reported.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }

    }
}
