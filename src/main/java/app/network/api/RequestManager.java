/*
 * Wraps each ExcelApi endpoint in a callback-style method on a lazily created singleton. Every
 * wrapper follows the same path: get the Retrofit service from ApiClient, build the Call with the
 * given arguments, then pass it with the caller's ResultCallback to ApiClient for execution.
 * Results therefore reach callers only through the callback, and the wrappers return nothing.
 * Several wrappers fix need_all_format to "yes" so callers never supply it. recognizeTextOcr uses
 * enqueueWithFlag with false instead of enqueue, and requestDownload returns its Call unexecuted.
 * Apart from the shared instance the class keeps no state.
 */
package app.network.api;

import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.CategoriesBean;
import com.zenlano.spreadsheet.bean.CourseBean;
import com.zenlano.spreadsheet.bean.FeedBackBean;
import com.zenlano.spreadsheet.bean.HotTemplatesBean;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.NoticesBean;
import com.zenlano.spreadsheet.bean.PayStateBean;
import com.zenlano.spreadsheet.bean.PriceBean;
import com.zenlano.spreadsheet.bean.SearchBean;
import com.zenlano.spreadsheet.bean.Templates2Bean;
import com.zenlano.spreadsheet.bean.UserBean;
import com.zenlano.spreadsheet.bean.VersionControlBean;
import com.zenlano.spreadsheet.bean.WeChatPayBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestManager  {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built object. Being public, the field can also be read
     * directly, and it is null until getInstance first runs.
     */
    public static volatile  RequestManager instance = null;
    /**
     * Creates the instance on first use and returns the same one afterwards, from any thread.
     */
    public static RequestManager getInstance(){
        // This unlocked check lets every call after creation skip the synchronized block.
        if (instance==null){
            synchronized (RequestManager.class){
                // Rechecked under the lock because two threads can both pass the outer check; only
                // the first one to enter creates the object.
                if (instance==null){
                    // No constructor is declared, so this is the implicit public one; a separately
                    // created instance behaves the same, since the class has no per-instance
                    // state.
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }


    //    分类模板列表
    public void getCategoryTemplates(int id,int page, int per_page,
                                     final ResultCallback<BaseResponseBean<Templates2Bean>> callback){

        // id goes into the URL path and the rest become form fields; for example, id 3, page 1 and
        // per_page 20 post to api/v2/category/3/templates with page=1, per_page=20 and
        // need_all_format=yes.
        Call<BaseResponseBean<Templates2Bean>> call =
                ApiClient.getInstance()
                        .getApi()
                        .getCategoryTemplates(id,page,per_page,"yes");
         // ApiClient runs the call, so the outcome reaches the caller only through callback.
         ApiClient.getInstance().enqueue(callback,call);
    }
//    文件转pdf
    public void convertToPdf(String unique_id, final ResultCallback<BaseResponseBean<MyExcelBean>> callback){
        Call<BaseResponseBean<MyExcelBean>>call = ApiClient.getInstance().getApi().convertToPdf(unique_id);
          ApiClient.getInstance().enqueue(callback,call);
    }
//    课程
    public void getTutorials(final ResultCallback<BaseResponseBean<List<CourseBean>>> callback){
        Call<BaseResponseBean<List<CourseBean>>>call = ApiClient.getInstance().getApi().getTutorials();
        ApiClient.getInstance().enqueue(callback,call);
    }
//    创建微信订单
    public void createWeChatOrder(String product_unique_id, final ResultCallback<BaseResponseBean<WeChatPayBean>> callback){
        // Creates a WeChat order for the product; its state is queried later through
        // checkWeChatOrderState using a prepay_id.
        Call<BaseResponseBean<WeChatPayBean>>call = ApiClient.getInstance().getApi().createWeChatOrder(product_unique_id);
        ApiClient.getInstance().enqueue(callback,call);
    }
//    微信登录
    public void loginWeChat(String code, final ResultCallback<BaseResponseBean<UserBean>> callback){
        Call<BaseResponseBean<UserBean>>call = ApiClient.getInstance().getApi().loginWeChat(code);
        ApiClient.getInstance().enqueue(callback,call);
    }
//    激活
    public void activate(final ResultCallback<BaseResponseBean> callback){
        Call<BaseResponseBean>call = ApiClient.getInstance().getApi().activate();
        ApiClient.getInstance().enqueue(callback,call);
    }
//    支付宝订单
    public void createAlipayOrder(String product_unique_id, final ResultCallback<BaseResponseBean> callback){
        // The reply type is raw BaseResponseBean, so any order data in it is untyped, unlike the
        // WeChat order's WeChatPayBean.
        Call<BaseResponseBean>call = ApiClient.getInstance().getApi().createAlipayOrder(product_unique_id);
        ApiClient.getInstance().enqueue(callback,call);
    }
//    校验用户vip信息
    public void checkVip(final ResultCallback<BaseResponseBean<VersionControlBean>> callback){
        Call<BaseResponseBean<VersionControlBean>> call = ApiClient.getInstance().getApi().checkVip();
        ApiClient.getInstance().enqueue(callback,call);
    }
//    模板分类列表
    public void getCategories(final ResultCallback<BaseResponseBean<List<CategoriesBean>>> callback){
        // need_all_format is fixed to "yes" here, as in getCategoryTemplates, getHotTemplates,
        // getFileList and searchTemplates.
        Call<BaseResponseBean<List<CategoriesBean>>> call = ApiClient.getInstance().getApi().getCategories("yes");
        ApiClient.getInstance().enqueue(callback,call);
    }
//    校验订单状态
    public void checkAlipayOrderState(String out_trade_no, final ResultCallback<BaseResponseBean<PayStateBean>>callback){
        Call<BaseResponseBean<PayStateBean>>call = ApiClient.getInstance().getApi().checkAlipayOrderState(out_trade_no);
        ApiClient.getInstance().enqueue(callback,call);
    }
    /**
     * Same pattern as the Alipay check above, but keyed by prepay_id instead of out_trade_no.
     */
    public void checkWeChatOrderState(String prepay_id, final ResultCallback<BaseResponseBean<PayStateBean>>callback){
        Call<BaseResponseBean<PayStateBean>>call = ApiClient.getInstance().getApi().checkWeChatOrderState(prepay_id);
        ApiClient.getInstance().enqueue(callback,call);
    }
    //  复制文件
    public void copyFile(String unique_id, final ResultCallback<BaseResponseBean<MyExcelBean>> callback){
        Call<BaseResponseBean<MyExcelBean>>call = ApiClient.getInstance().getApi().copyFile(unique_id);
        ApiClient.getInstance().enqueue(callback,call);
    }
//新建空白doc
    public void createBlankDocFile(final ResultCallback<BaseResponseBean<MyExcelBean>>callback){
        Call<BaseResponseBean<MyExcelBean>> call = ApiClient.getInstance().getApi().createBlankDocFile();

        ApiClient.getInstance().enqueue(callback,call);
    }
// 通过网络创建文件
    public void createFileFromUrl(String name,String file_url,String file_format,
                                  final ResultCallback<BaseResponseBean<MyExcelBean>>callback){
        Call<BaseResponseBean<MyExcelBean>> call = ApiClient.getInstance().getApi().createFileFromUrl(name,file_url,file_format);
        ApiClient.getInstance().enqueue(callback,call);
    }

    //    创建新文件
    public void createFromTemplate(int template_id,final ResultCallback<BaseResponseBean<MyExcelBean>> callback){
       Call<BaseResponseBean<MyExcelBean>>call =  ApiClient.getInstance().getApi().createFromTemplate(template_id);
       ApiClient.getInstance().enqueue(callback,call);

    }



    //    删除微信订单
    public void deleteWeChatOrder( final ResultCallback<BaseResponseBean>callback){
        // Takes only a callback, because the endpoint receives no order identifier.
        Call<BaseResponseBean> call = ApiClient.getInstance().getApi().deleteWeChatOrder();
        ApiClient.getInstance().enqueue(callback,call);
    }
//    删除文件
    public void deleteFile(String unique_id,final ResultCallback<BaseResponseBean>callback){
        Call<BaseResponseBean> call = ApiClient.getInstance().getApi().deleteFile(unique_id);
        ApiClient.getInstance().enqueue(callback,call);
    }
    //    下载文件
    public Call requestDownload(String url){
        // Unlike the other methods, this one does not enqueue the call: the caller must execute or
        // enqueue the returned Call once. Because the endpoint is @Streaming, the body is not
        // buffered in memory, so the caller reads the ResponseBody and closes it to release the
        // connection.
        Call<ResponseBody> call = ApiClient.getInstance().getApi().downloadFile(url);
        return call;
    }
    //提交反馈
    public void submitFeedback(String content, String contact, final ResultCallback<BaseResponseBean<FeedBackBean>>callback){
        Call<BaseResponseBean<FeedBackBean>> call = ApiClient.getInstance().getApi().submitFeedback(content, contact);
        ApiClient.getInstance().enqueue(callback,call);

    }
//     保存文件
    public void saveFile(String unique_id, String user_id, String file_id, final ResultCallback<BaseResponseBean>callback){
        // All three identifiers are sent as form fields, and the reply is an untyped
        // BaseResponseBean.
        Call<BaseResponseBean> call = ApiClient.getInstance().getApi().saveFile(unique_id, user_id, file_id);
        ApiClient.getInstance().enqueue(callback,call);

    }
//    获取文件详情
    public void getFileInfo(String unique_id,final ResultCallback<BaseResponseBean<MyExcelBean>>callback){
        Call<BaseResponseBean<MyExcelBean>> call = ApiClient.getInstance().getApi().getFileInfo(unique_id);
        ApiClient.getInstance().enqueue(callback,call);
    }

//    获取产品套餐列表
    public void getProducts(final ResultCallback<BaseResponseBean<PriceBean>>callback){
        Call<BaseResponseBean<PriceBean>> call = ApiClient.getInstance().getApi().getProducts();
        ApiClient.getInstance().enqueue(callback,call);
    }
    //    获取用户信息
    public void getUserInfo(final ResultCallback<BaseResponseBean<UserBean>> callback){
        Call<BaseResponseBean<UserBean>>call = ApiClient.getInstance().getApi().getUserInfo();
        ApiClient.getInstance().enqueue(callback,call);
    }
//    获取热词
    public void getHotSearchWords(final ResultCallback<BaseResponseBean<List<String>>>callback){
        Call<BaseResponseBean<List<String>>> call = ApiClient.getInstance().getApi().getHotSearchWords();
        ApiClient.getInstance().enqueue(callback,call);
    }
//    热门模板列表
    public void getHotTemplates(final ResultCallback<BaseResponseBean<HotTemplatesBean>>callback){
        Call<BaseResponseBean<HotTemplatesBean>> call = ApiClient.getInstance().getApi().getHotTemplates("yes");
        ApiClient.getInstance().enqueue(callback,call);
    }
    //    获取文件列表
    public void getFileList( final ResultCallback<BaseResponseBean<List<MyExcelBean>>> callback){
        Call<BaseResponseBean<List<MyExcelBean>>> call = ApiClient.getInstance().getApi().getFileList("yes");
        ApiClient.getInstance().enqueue(callback,call);

    }
    /**
     * Same pattern with no arguments; the reply decodes into NoticesBean.
     */
    public void getNotices( final ResultCallback<BaseResponseBean<NoticesBean>> callback){
        Call<BaseResponseBean<NoticesBean>> call = ApiClient.getInstance().getApi().getNotices();
        ApiClient.getInstance().enqueue(callback,call);

    }
//    图片识别
    public void recognizeTextOcr(String image_base64_data, final ResultCallback<BaseResponseBean<String>>callback){
        Call<BaseResponseBean<String>>call = ApiClient.getInstance().getApi().recognizeTextOcr(image_base64_data);
        // This is the only wrapper that uses enqueueWithFlag, and it passes false; every other
        // wrapper uses enqueue.
        ApiClient.getInstance().enqueueWithFlag(callback,call,false);
    }
//    头条回调
    public void toutiaoCallback(String price, int userid, String order_id, String platform, final ResultCallback<BaseResponseBean>callback){
        // The four values go into the URL query string rather than a form body, for example
        // price=6&userid=42&order_id=abc&platform=android.
        Call<BaseResponseBean>call = ApiClient.getInstance().getApi().toutiaoCallback(price,userid,order_id,platform);
        ApiClient.getInstance().enqueue(callback,call);
    }
//    重命名
    public void renameFile(String unique_id, String new_name, final ResultCallback<BaseResponseBean<MyExcelBean>>callback){
        Call<BaseResponseBean<MyExcelBean>> call = ApiClient.getInstance().getApi().renameFile(unique_id,new_name);
        ApiClient.getInstance().enqueue(callback,call);
    }
//搜索模板
    public void searchTemplates(String keyword, final ResultCallback<BaseResponseBean<List<SearchBean>>>callback){
        // A keyword of "budget" posts keyword=budget and need_all_format=yes as form fields.
        Call<BaseResponseBean<List<SearchBean>>> call = ApiClient.getInstance().getApi().searchTemplates( keyword,"yes");
        ApiClient.getInstance().enqueue(callback,call);
    }





}
