/*
 * Lists files whose names end in xlsx, xls, docx or doc from a folder chosen by sourceType, then
 * turns the one the user taps into a server-side document that opens in WebActivity. The chosen
 * file goes to LeanCloud storage first, and its URL is passed to uploadExcel. Once storage
 * permission is granted, a scan runs on a background thread and hands a JSONArray to postFileList.
 * The main-thread handler then rebuilds fileList, sorts it newest first and feeds the adapter. Tab
 * clicks change sourceType and rescan; the document-tree path (startFor, onActivityResult,
 * loadDocumentFiles) lists the same folder through a granted tree URI instead of java.io.File.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserConfig;
import app.util.UserManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import cn.leancloud.LCFile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.FileBean;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.ActivityImportBinding;
import com.zenlano.spreadsheet.ui.adapter.ImportAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The screen is its own click listener for the back button and the two source tabs; dispatch
 * happens in onClick by view id.
 */
public class ImportActivity extends BaseActivity<ActivityImportBinding> implements View.OnClickListener {

    public ImportAdapter adapter;
    /**
     * Still null when setupRecyclerView builds the adapter; each scan result replaces it wholesale
     * in the handler, and the item click reads it again at tap time.
     */
    public List<FileBean> fileList;
    public LastModifiedComparator comparator;
    /**
     * Only 0 and 1 are ever assigned; getScanDirectory treats any other value as this app's own
     * Download folder.
     */
    public int sourceType;// 0:微信 1:qq
    /**
     * Default MMKV instance, assigned in initPresenter; onActivityResult records a per-source flag
     * in it after a folder grant.
     */
    public MMKV kv;

    /**
     * Orders by lastModified descending; for example, a=1000 and b=2000 gives
     * Date(2000).compareTo(Date(1000)) = 1, so a sorts after b.
     */
    public class LastModifiedComparator implements Comparator<FileBean> {
        @Override
        public int compare(FileBean a, FileBean b) {
            // 按修改时间倒序
            Date first = TimeUtils.millis2Date(a.getLastModified());
            Date second = TimeUtils.millis2Date(b.getLastModified());
            return second.compareTo(first);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import;
    }

    /**
     * Runs before initView here, so kv and the starting source 0 are ready before the first scan
     * is triggered.
     */
    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);

        kv = MMKV.defaultMMKV();

        sourceType = 0;
    }

    @Override
    public void initView() {
        comparator = new LastModifiedComparator();
        setupClickListeners();
        setupRecyclerView();
        requestStoragePermission();
    }

    public final void setupClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvWeChat.setOnClickListener(this);
        binding.tvQQ.setOnClickListener(this);
    }

    public final void setupRecyclerView() {
        adapter = new ImportAdapter(fileList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Single-column spacing of 12 dp between rows; the false flag leaves the outer edges
        // unspaced as the decoration defines it.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(12.0F), false));
        binding.recyclerView.setAdapter(adapter);

        // 条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // On these two channels the preview gate applies only when no config is loaded or
                // vip_state is 0; a config reporting VIP skips straight to loading.
                if (TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || TextUtils.equals("huawei", MyApplication.getInstance().getChannel())) {
                    if (UserConfig.getConfig() == null || UserConfig.getConfig().getVip_state() == 0) {// 未开通会员
                        // When bool_pre is 1, a logged-out user goes to LoginActivity, a logged-in
                        // non-VIP goes to VipActivity, and both paths return before any loading
                        // starts.
                        if (MainActivity.bool_pre == 1) {// 需要登录预览
                            if (!UserManager.isLogin()) {// 未登录 跳去登录
                                startActivity(LoginActivity.class);
                                return;
                            }
                            if (!UserManager.isVip()) {// 未购买
                                startActivity(VipActivity.class);
                                return;
                            }
                        }
                    }
                } else {
                    // Other channels ignore UserConfig and gate on bool_pre, login and VIP alone.
                    if (MainActivity.bool_pre == 1) {// 需要登录预览
                        if (!UserManager.isLogin()) {// 未登录 跳去登录
                            startActivity(LoginActivity.class);
                            return;
                        }
                        if (!UserManager.isVip()) {// 未购买
                            startActivity(VipActivity.class);
                            return;
                        }
                    }
                }

                // A tap can arrive after a rescan has shrunk or cleared the list, so a position
                // past the end is dropped silently.
                if (fileList == null || fileList.size() <= position) {
                    return;
                }

                // The loading view is dismissed in onError, onComplete, or the
                // FileNotFoundException branch below.
                showLoading("");

                String file_path = fileList.get(position).getPath();
                // Read at the click, as a tab switch during the upload replaces fileList.
                String file_type = fileList.get(position).getFile_type();
                // From Android 10, entries listed through the tree URI carry a content URI; their
                // bytes are copied to a plain file so LCFile can read them by absolute path.
                // Entries without a URI are uploaded from their own path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (fileList.get(position).getUri() != null) {
                        ContentResolver contentResolver = getContentResolver();
                        // The copy is named after the entry, so a later pick with the same name
                        // overwrites the earlier copy.
                        String copy_path = getExternalFilesDir("Download").getPath() + "/" + fileList.get(position).getName();
                        // Both streams are closed by try-with-resources even when a read or write
                        // throws; on failure file_path keeps the entry's original path.
                        try (InputStream inputStream = contentResolver.openInputStream(Uri.parse(fileList.get(position).getUri()));
                             OutputStream outputStream = new FileOutputStream(copy_path)) {
                            byte[] buffers = new byte[1024 * 1024]; // 缓冲区大小 1M
                            int len = 0;
                            // read returns -1 at the end of the stream, and each chunk is written
                            // with its real length; a 2.5 MiB file goes out as 1 MiB, 1 MiB and
                            // 0.5 MiB.
                            while (true){
                                len = inputStream.read(buffers);
                                if (len < 0) break;
                                outputStream.write(buffers, 0, len);
                            }
                            outputStream.flush();
                            // Switched only after the whole copy and flush have succeeded.
                            file_path = copy_path;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                LCFile file = null;
                try {
                    // Throws FileNotFoundException when nothing exists at file_path; the catch
                    // below then only dismisses the loading view, with no toast.
                    file = LCFile.withAbsoluteLocalPath(fileList.get(position).getName(), file_path);
                    // The Observable emits the saved file, carrying its remote URL, in onNext
                    // before onComplete.
                    file.saveInBackground().subscribe(new Observer<LCFile>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull LCFile file) {
                            String file_name = file.getName();
                            //去后缀
                            if (!TextUtils.isEmpty(file_name)) {
                                // Splitting on the first dot keeps only the leading part, so
                                // "report.v2.xlsx" becomes "report".
                                if (file_name.contains(".")) {
                                    file_name = file_name.split("\\.")[0];
                                }
                            }
                            String file_url = file.getUrl();
                            uploadExcel(file_name, file_url, file_type);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.e("LeanCloud", "onError" + e.toString());
                            dismissLoading();
                            ToastUtils.show("文件加载失败，请稍后重试");
                        }

                        @Override
                        public void onComplete() {
                            dismissLoading();
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Sends the stripped name, the storage URL and the excel/word type to createFileFromUrl. The
     * reply is acted on in onUnsuccessful, and only when it carries data.
     */
    public final void uploadExcel(String file_name, String file_url, String file_type) {
        RequestManager.getInstance().createFileFromUrl(file_name, file_url, file_type, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Posted before opening the editor so listeners of EVENT_UPDATE_MY_EXCEL can
                    // refresh their lists of documents.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
                    MyExcelBean excel = response.body().getData();
                    Bundle bundle = new Bundle();
                    // WebActivity gets the returned document plus its name as title, blank=false
                    // and editPosition=0.
                    bundle.putSerializable("excel", excel);
                    bundle.putString("title", excel.getName());
                    bundle.putBoolean("blank", false);
                    bundle.putInt("editPosition", 0);
                    startActivity(WebActivity.class, bundle);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Called for transport errors; a reply without data in onUnsuccessful shows
                // nothing.
                ToastUtils.show("导入失败");
            }
        });
    }

    // 请求存储权限
    public final void requestStoragePermission() {
        // From Android 11 the scan needs all-files access, requested with an explanation dialog.
        // Older versions ask for read and write storage. In both branches any denial toasts and
        // closes the screen, so the list is never shown without access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// Android 11 需要文件管理
            PermissionBuilder request = PermissionX.init(this).permissions("android.permission.MANAGE_EXTERNAL_STORAGE");
            request.onExplainRequestReason(new ExplainReasonCallback() {// 说明
                @Override
                public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> permissions) {
                    scope.showRequestReasonDialog(permissions, "导入功能需要文件访问权限", "去设置", "取消");
                }
            });

            request.request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    if (allGranted) {
                        // The first scan uses sourceType 0, as set in initPresenter.
                        loadLocalFiles();
                    } else {
                        ToastUtils.show("权限被拒绝");
                        finish();
                        return;
                    }
                }
            });
        } else {
            PermissionX.init(this)
                    .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                loadLocalFiles();
                            } else {
                                ToastUtils.show("权限被拒绝");
                                finish();
                                return;
                            }
                        }
                    });
        }
    }

    /**
     * getExternalFilesDir("Download") sits at Android/data/<this package>/files/Download. Three
     * getParentFile calls climb past files and the package folder to Android/data, under which the
     * other app's folder is appended.
     */
    public final File getScanDirectory() {
        File rootDir = null;

        try {
            File file = getExternalFilesDir("Download");
            if (sourceType == 0) {
                rootDir = new File(file.getParentFile().getParentFile().getParentFile().getPath() + "/com.tencent.mm/MicroMsg/Download");
            } else if (sourceType == 1) {
                rootDir = new File(file.getParentFile().getParentFile().getParentFile().getPath() + "/com.tencent.mobileqq/Tencent/QQfile_recv");
            } else {
                rootDir = new File(getExternalFilesDir("Download").getPath());
            }
            // mkdir creates only the last path segment and its result is ignored.
            if (!rootDir.exists()) {//判断文件目录是否存在
                rootDir.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
        return rootDir;
    }

    /**
     * The loading view stays up until the handler receives the array posted from the worker
     * thread.
     */
    public final void loadLocalFiles() {
        showLoading("");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                postFileList(scanFiles(getScanDirectory().getPath()));
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Same flow as loadLocalFiles, but the listing goes through a tree URI, so it depends on a
     * grant obtained via startFor and onActivityResult.
     */
    public final void loadDocumentFiles() {
        showLoading("");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                postFileList(listDocumentFiles(getScanDirectory().getPath()));
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Carries the array in Message.obj across to the main-thread handler, where the views may be
     * touched.
     */
    public final void postFileList(JSONArray array) {
        Message message = new Message();
        message.obj = array;
        handler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the looper of the thread running the field initializer,
     * which is the thread constructing the activity.
     */
    public Handler handler = new Handler() {// 消息接收
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            JSONArray array = (JSONArray) msg.obj;
            // Gson fills FileBean objects from the keys written by the scanners: name, path,
            // file_type, lastModified and, for tree listings, uri.
            fileList = GsonUtils.fromJson(array.toString(), new TypeToken<List<FileBean>>() {
            }.getType());
            // An empty result swaps the list for the empty layout; a non-empty one is sorted
            // newest first before it reaches the adapter.
            if (fileList == null || fileList.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                Collections.sort(fileList, comparator);
                adapter.setNewData(fileList);
            }
        }
    };

    // 扫描文件
    public final JSONArray scanFiles(String path) {
        JSONArray array = new JSONArray();
        // For source 0, files from a subfolder of the public Downloads directory are added ahead
        // of the scanned folder's own files; the handler re-sorts them anyway.
        if (sourceType == 0) {// 微信
            addWeiXinFiles(array);
        }
        File file = new File(path);
        if (!file.exists()) {
            return array;
        }

        // 获取文件夹的所有文件（包括文件夹）
        File[] fileArray = file.listFiles();
        if (fileArray == null) {
            return array;
        }
        // 遍历文件夹里的所有文件
        for (File f : fileArray) {
            // Only regular files pass, and the test is on the name's ending alone; subfolders are
            // not descended into.
            if (!f.isFile() || (!f.getName().endsWith("xlsx") && !f.getName().endsWith("xls") && !f.getName().endsWith("docx") && !f.getName().endsWith("doc"))) {
                continue;
            }
            String file_path = f.getPath();
            String file_name = f.getName();
            long file_lastModified = f.lastModified();
            String file_type = "";
            // The two suffix groups cannot both match one name, so each kept entry gets exactly
            // one of "excel" or "word".
            if (f.getName().endsWith("xlsx") || f.getName().endsWith("xls")) {
                file_type = "excel";
            }
            if (f.getName().endsWith("docx") || f.getName().endsWith("doc")) {
                file_type = "word";
            }
            // A JSONException drops this entry and the scan continues.
            try {
                JSONObject obj = new JSONObject();
                obj.put("name", file_name);
                obj.put("path", file_path);
                obj.put("file_type", file_type);
                obj.put("lastModified", file_lastModified);
                array.put(obj);
            } catch (Exception e) {
            }
        }
        return array;
    }

    // 以 Android/data 为授权根目录的 tree uri，document 指向给定目录
    public static String buildTreeUri(String originalPath) {
        if (originalPath.endsWith("/")) {
            originalPath = originalPath.substring(0, originalPath.length() - 1);
        }
        // Only the exact primary-storage prefix is removed, and the remaining slashes become %2F
        // as the document ID needs.
        String subRelPath = originalPath
                .replace("/storage/emulated/0/", "")
                .replace("/", "%2F");
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A" + subRelPath;
    }

    // 以给定目录为根的 tree uri
    public final String buildPrimaryTreeUri(String path) {
        // Here the tree root is the folder itself, so "/storage/emulated/0/Android/data/x" gives
        // ".../tree/primary%3AAndroid%2Fdata%2Fx"; a trailing slash is kept as a trailing %2F.
        return "content://com.android.externalstorage.documents/tree/primary%3A"
                + path.replace("/storage/emulated/0/", "").replace("/", "%2F");
    }

    /**
     * Opens the system folder picker, starting from the given folder on Android 8 and later.
     * Request code 1 is the one onActivityResult handles.
     */
    public void startFor(String dir) {
        Uri uri = Uri.parse(buildTreeUri(dir));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        }
        startActivityForResult(intent, 1);
    }


    /**
     * Lists the folder through DocumentFile instead of java.io.File and keeps each entry's content
     * URI, which the item click uses from Android 10 to copy the file before upload.
     */
    public final JSONArray listDocumentFiles(String path) {
        JSONArray array = new JSONArray();

        DocumentFile documentUri = DocumentFile.fromTreeUri(this, Uri.parse(buildPrimaryTreeUri(path)));

        // Without a matching grant the tree cannot be read, and the method returns an empty array.
        if (!documentUri.exists()) {
            return array;
        }

        // 获取文件夹的所有文件（包括文件夹）
        DocumentFile[] fileArray = documentUri.listFiles();
        if (fileArray == null) {
            return array;
        }

        // 遍历文件夹里的所有文件
        for (DocumentFile documentFile : fileArray) {
            if (!documentFile.isFile() || (!documentFile.getName().endsWith("xlsx") && !documentFile.getName().endsWith("xls") && !documentFile.getName().endsWith("docx") && !documentFile.getName().endsWith("doc"))) {
                continue;
            }
            String file_name = documentFile.getName();
            // The path is rebuilt from the folder and the display name rather than read from the
            // provider.
            String file_path = path + "/" + file_name;
            long file_lastModified = documentFile.lastModified();
            String file_uri = documentFile.getUri().toString();
            String file_type = "";
            if (documentFile.getName().endsWith("xlsx") || documentFile.getName().endsWith("xls")) {
                file_type = "excel";
            }
            if (documentFile.getName().endsWith("docx") || documentFile.getName().endsWith("doc")) {
                file_type = "word";
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put("name", file_name);
                obj.put("path", file_path);
                obj.put("file_type", file_type);
                obj.put("lastModified", file_lastModified);
                obj.put("uri", file_uri);
                array.put(obj);
            } catch (Exception e) {
            }
        }

        // Public-Downloads entries are appended after the tree entries; these carry no uri, so the
        // click handler uploads them from their path directly.
        if (sourceType == 0) {// 微信
            addWeiXinFiles(array);
        }

        return array;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, and nothing changes.
        if (data == null) return;
        if (requestCode == 1) {
            Uri uri = data.getData();
            if (uri != null) {
                // Keeps only the read and write bits the picker granted, so the access persists
                // beyond this activity's lifetime.
                getContentResolver()
                        .takePersistableUriPermission(
                                uri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

                if (sourceType == 0) {// 微信
                    // Each source records its own key; either source then re-lists through the
                    // tree path.
                    kv.encode("CACHE_TENCENT_WECHAT_FILE", true);
                    loadDocumentFiles();
                } else if (sourceType == 1) {// qq
                    kv.encode("CACHE_TENCENT_QQ_FILE", true);
                    loadDocumentFiles();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both tabs hide the empty layout and restyle themselves so the chosen one has the white
        // rounded background and the accent colour. They then set sourceType and rescan through
        // the File path, not the tree path.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvWeChat:// 微信文件
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.tvWeChat.setBackground(createRoundedBackground());
                binding.tvQQ.setBackground(null);
                binding.tvWeChat.setTextColor(Color.parseColor("#36D17D"));
                binding.tvQQ.setTextColor(Color.parseColor("#706F72"));
                sourceType = 0;
                loadLocalFiles();
                break;

            case R.id.tvQQ:// QQ文件
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.tvWeChat.setBackground(null);
                binding.tvQQ.setBackground(createRoundedBackground());
                binding.tvWeChat.setTextColor(Color.parseColor("#706F72"));
                binding.tvQQ.setTextColor(Color.parseColor("#36D17D"));
                sourceType = 1;
                loadLocalFiles();
                break;
        }
    }

    /**
     * Builds a fresh white drawable with 6 dp corners on each call, so the two tabs never share
     * one instance.
     */
    public final Drawable createRoundedBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(6.0F))
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .build();
    }

    /**
     * 添加微信文件夹里面的文件
     */
    public final void addWeiXinFiles(JSONArray array) {// 微信
        // Adds entries from a fixed subfolder of the public Downloads directory into the caller's
        // array in place, using the same suffix filter and fields as scanFiles.
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(rootDir.getAbsolutePath() + "/WeiXin");
        if (!file.exists()) {
            return;
        }
        // 获取文件夹的所有文件（包括文件夹）
        File[] fileArray = file.listFiles();
        // listFiles returns null on an I/O error or a non-directory, and the array is then left
        // unchanged.
        if (fileArray == null) {
            return;
        }
        // 遍历文件夹里的所有文件
        for (File f : fileArray) {
            if (!f.isFile() || (!f.getName().endsWith("xlsx") && !f.getName().endsWith("xls") && !f.getName().endsWith("docx") && !f.getName().endsWith("doc"))) {
                continue;
            }
            String file_path = f.getPath();
            String file_name = f.getName();
            long file_lastModified = f.lastModified();
            String file_type = "";
            if (f.getName().endsWith("xlsx") || f.getName().endsWith("xls")) {
                file_type = "excel";
            }
            if (f.getName().endsWith("docx") || f.getName().endsWith("doc")) {
                file_type = "word";
            }
            // A failed put drops only this entry; entries already added stay.
            try {
                JSONObject obj = new JSONObject();
                obj.put("name", file_name);
                obj.put("path", file_path);
                obj.put("file_type", file_type);
                obj.put("lastModified", file_lastModified);
                array.put(obj);
            } catch (Exception e) {
            }
        }
    }
}
