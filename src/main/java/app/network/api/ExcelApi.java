/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, covering files, templates
 * and categories, Alipay and WeChat orders, login, VIP and user info, feedback, OCR and downloads.
 * Retrofit generates the implementation, and each method only builds a Call; RequestManager
 * obtains this service from ApiClient and enqueues the calls. Most endpoints are form-encoded
 * POSTs whose @Field values travel in the request body. The category endpoint fills {id} in its
 * path, the toutiao callback sends its values as @Query parameters in the URL, and downloadFile is
 * a streamed GET to a caller-supplied @Url.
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every method returns an unexecuted Call, and a Retrofit Call can be executed or enqueued only
 * once, so a retry needs a fresh call from the method or a clone. Reply bodies decode into
 * BaseResponseBean with the data type given as its type argument, while raw BaseResponseBean
 * returns leave that data untyped.
 */
public interface ExcelApi {
    //    获取文件列表
    @FormUrlEncoded
    @POST("api/v1/file/list")
    Call<BaseResponseBean<List<MyExcelBean>>> getFileList(@Field("need_all_format") String need_all_format);

    //    分类模板列表
    @FormUrlEncoded
    @POST("api/v2/category/{id}/templates")
    Call<BaseResponseBean<Templates2Bean>> getCategoryTemplates(@Path("id") int id,
                                                                @Field("page") int page,
                                                                @Field("per_page") int per_page,
                                                                @Field("need_all_format") String need_all_format
    );

    //    获取文件详情
    @FormUrlEncoded
    @POST("api/v1/file/info")
    Call<BaseResponseBean<MyExcelBean>> getFileInfo(@Field("unique_id") String unique_id);

    //    通过网络创建文件
    @FormUrlEncoded
    @POST("api/v1/file/create_from_url")
    Call<BaseResponseBean<MyExcelBean>> createFileFromUrl(
            @Field("name") String name,
            @Field("file_url") String file_url,
            @Field("file_format") String file_format
    );


    @POST("api/v1/file/hot_search_words")
    Call<BaseResponseBean<List<String>>> getHotSearchWords();

//    新建空白doc

    @POST("api/v1/file/create_blank_doc_file")
    Call<BaseResponseBean<MyExcelBean>>createBlankDocFile();

    //   热门模板列表
    @FormUrlEncoded
    @POST("api/v2/hot_templates")
    Call<BaseResponseBean<HotTemplatesBean>> getHotTemplates(@Field("need_all_format") String need_all_format);

    //    图片识别
    @FormUrlEncoded
    @POST("api/v1/tencent/ocr")
    Call<BaseResponseBean<String>> recognizeTextOcr(@Field("image_base64_data") String image_base64_data);

    //    创建新文件
    @FormUrlEncoded
    @POST("api/v1/file/create")
    Call<BaseResponseBean<MyExcelBean>> createFromTemplate(@Field("template_id") int template_id);

    //    重命名
    @FormUrlEncoded
    @POST("api/v1/file/rename")
    Call<BaseResponseBean<MyExcelBean>> renameFile(@Field("unique_id") String unique_id,
                                                   @Field("new_name") String new_name);

    //    保存文件
    @FormUrlEncoded
    @POST("api/v1/file/save")
    Call<BaseResponseBean> saveFile(
            @Field("unique_id") String unique_id,
            @Field("user_id") String user_id,
            @Field("file_id") String file_id
    );

    /**
     * The request names no order, since it has no parameters; the reply is an untyped
     * BaseResponseBean.
     */
    @POST("api/v1/wechat/delete")
    Call<BaseResponseBean> deleteWeChatOrder();

    //    检查vip
    @POST("api/v2/new_check_vip")
    Call<BaseResponseBean<VersionControlBean>> checkVip();

    //提交反馈
    @FormUrlEncoded
    @POST("api/v1/feedback")
    Call<BaseResponseBean<FeedBackBean>> submitFeedback(@Field("content") String content,
                                                        @Field("contact") String contact);

    //    下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    //    创建订单  alipay
    @FormUrlEncoded
    @POST("api/v1/alipay/unifiedorder")
    Call<BaseResponseBean> createAlipayOrder(@Field("product_unique_id")String product_unique_id);

    //    创建订单  weChat
    @FormUrlEncoded
    @POST("api/v1/wechat/unifiedorder")
    Call<BaseResponseBean<WeChatPayBean>> createWeChatOrder(@Field("product_unique_id")String product_unique_id);

    /**
     * Order-state checks differ by provider: this WeChat query is keyed by prepay_id, while the
     * Alipay query below is keyed by out_trade_no. Both replies decode into the same PayStateBean,
     * so callers can handle either provider's result the same way.
     */
    @FormUrlEncoded
    @POST("api/v1/wechat/check_order_state")
    Call<BaseResponseBean<PayStateBean>> checkWeChatOrderState(@Field("prepay_id")String prepay_id);

    //    android 查询 支付宝订单
    @FormUrlEncoded
    @POST("api/v1/alipay/check_order_state")
    Call<BaseResponseBean<PayStateBean>> checkAlipayOrderState(@Field("out_trade_no")String out_trade_no);

    //    获取产品列表
    @POST("api/v1/word/products")
    Call<BaseResponseBean<PriceBean>> getProducts();

    //    微信登录
    @FormUrlEncoded
    @POST("api/v1/wechat/login")
    Call<BaseResponseBean<UserBean>> loginWeChat(@Field("code")String code);

//    文件转pdf
    @FormUrlEncoded
    @POST("api/v1/file/convert_to_pdf")
    Call<BaseResponseBean<MyExcelBean>> convertToPdf(@Field("unique_id")String unique_id);

//    获取用户信息
    @POST("api/v1/android/get_user_info")
    Call<BaseResponseBean<UserBean>> getUserInfo();

    //   模板分类列表
    @FormUrlEncoded
    @POST("api/v1/categories")

    Call<BaseResponseBean<List<CategoriesBean>>> getCategories(@Field("need_all_format") String need_all_format);

    /**
     * Posts with no parameters to the nicknames path, and the reply decodes into NoticesBean.
     */
    @POST("api/v1/nicknames")
    Call<BaseResponseBean<NoticesBean>> getNotices();

    //    激活
    @POST("api/v1/activate")
    Call<BaseResponseBean> activate();

    //    头条回调
    @POST("api/v1/toutiao/callback")
    Call<BaseResponseBean> toutiaoCallback(@Query("price")String price,
                                           @Query("userid")int userid,
                                           @Query("order_id")String order_id,
                                           @Query("platform")String platform
    );

    //    复制文件
    @FormUrlEncoded
    @POST("api/v1/file/copy")
    Call<BaseResponseBean<MyExcelBean>> copyFile(@Field("unique_id") String unique_id);

//    课程
    @POST("api/v1/tutorials")
    Call<BaseResponseBean<List<CourseBean>>>getTutorials();

//    删除文件
    @FormUrlEncoded
    @POST("api/v1/file/delete")
    Call<BaseResponseBean> deleteFile(@Field("unique_id") String unique_id);

//    搜索模板
    @FormUrlEncoded
    @POST("api/v1/templates/search")
    Call<BaseResponseBean<List<SearchBean>>> searchTemplates(@Field("keyword")String keyword
            , @Field("need_all_format") String need_all_format);

}
