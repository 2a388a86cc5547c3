/*
 * Declares the app's server calls as a Retrofit interface: each method names an action on the
 * shared index.php path, resolved against the base URL set in RetrofitFactory, and every one is an
 * HTTP POST. Most methods send their arguments as form-encoded fields, two upload multipart bodies
 * and several send an empty POST. Each returns an Observable that runs the request when subscribed
 * and then emits the Gson-parsed response once and completes. On failure it signals an error
 * instead, such as HttpException for a non-2xx status, which is the shape BaseObserver consumes.
 */
package com.lc.aitatamaster.net;

import com.lc.aitatamaster.common.entity.ForgetResult;
import com.lc.aitatamaster.common.entity.GetCodeResult;
import com.lc.aitatamaster.common.entity.LoginResult;
import com.lc.aitatamaster.common.entity.WebResult;
import com.lc.aitatamaster.huanxintrue.NormalTalkResult;
import com.lc.aitatamaster.huanxintrue.WorldListResult;
import com.lc.aitatamaster.message.entity.MessageDetailResult;
import com.lc.aitatamaster.message.entity.MessageListResult;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.message.entity.OrderMessageResult;
import com.lc.aitatamaster.message.entity.ServseListMoneyResult;
import com.lc.aitatamaster.mine.entity.BangListResult;
import com.lc.aitatamaster.mine.entity.GetMoneyResult;
import com.lc.aitatamaster.mine.entity.GetOrderResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.mine.entity.MineMoneyResult;
import com.lc.aitatamaster.mine.entity.MinePicResult;
import com.lc.aitatamaster.mine.entity.MineServseListResult;
import com.lc.aitatamaster.mine.entity.MineTakeInfoResult;
import com.lc.aitatamaster.mine.entity.MineTakeRecordResult;
import com.lc.aitatamaster.mine.entity.MonthGetResult;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.mine.entity.OrderBackResult;
import com.lc.aitatamaster.mine.entity.OrderDetailResult;
import com.lc.aitatamaster.mine.entity.OrderListResult;
import com.lc.aitatamaster.mine.entity.PrombelListResult;
import com.lc.aitatamaster.mine.entity.ServseInfoResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.mine.entity.VfResult;
import com.lc.aitatamaster.mine.entity.WorkInfoResult;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 统一管理网络请求接口，便于查看管理
 */
public interface RetrofitService {
    @FormUrlEncoded
    @POST("index.php?action=login_counselor")
    Observable<LoginResult> startLogin(@Field("mobile") String mobile, @Field("password") String password);


    /**
     * Posts only the mobile number and parses the reply as GetCodeResult.
     */
    @FormUrlEncoded
    @POST("index.php?action=counselor_yzm")
    Observable<GetCodeResult> getForgetCode(@Field("mobile") String mobile);

    /**
     * Both password and confirm_password are posted exactly as given; this declaration does not
     * compare them.
     */
    @FormUrlEncoded
    @POST("index.php?action=counselor_password")
    Observable<ForgetResult> forgetCode(@Field("mobile") String mobile, @Field("password") String password, @Field("confirm_password") String confirm_password);

    /**
     * Single-field lookup keyed by counselor_id; the reply is parsed into MineInfoResult.
     */
    @FormUrlEncoded
    @POST("index.php?action=counselor_info")
    Observable<MineInfoResult> getInfo(@Field("counselor_id") String counselor_id);


    @POST("index.php?action=normal_language")
    Observable<NormalTalkResult> getNormalTalk();

    /**
     * Form fields follow parameter order; lc_price travels as a String, so its number format is
     * whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("index.php?action=add_service")
    Observable<NullResult> getAddServse(@Field("counselor_id") String counselor_id,
                                        @Field("type_id") String type_id,
                                        @Field("service_title") String service_title,
                                        @Field("service_content") String service_content,
                                        @Field("lc_price") String lc_price);

    /**
     * Five same-typed String parameters: swapping two of them still compiles but posts values
     * under the wrong field names.
     */
    @FormUrlEncoded
    @POST("index.php?action=place_order")
    Observable<NullResult> getDownOrder(@Field("user_id") String user_id,
                                        @Field("counselor_id") String counselor_id,
                                        @Field("service_id") String service_id,
                                        @Field("type_id") String type_id,
                                        @Field("lc_price") String lc_price);

    /**
     * Shares the counselor_order action with getOrderBackList below; only the Gson target differs,
     * so the caller picks the result shape by choosing the method. The int type_id is sent as its
     * decimal text.
     */
    @FormUrlEncoded
    @POST("index.php?action=counselor_order")
    Observable<OrderListResult> getOrderList(@Field("counselor_id") String counselor_id, @Field("type_id") int type_id);

    @FormUrlEncoded
    @POST("index.php?action=counselor_order")
    Observable<OrderBackResult> getOrderBackList(@Field("counselor_id") String counselor_id, @Field("type_id") int type_id);

    /**
     * Keyed only by order_id; the reply is parsed into OrderDetailResult.
     */
    @FormUrlEncoded
    @POST("index.php?action=counorder_detail")
    Observable<OrderDetailResult> getOrderDetailList(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("index.php?action=get_service")
    Observable<ServseInfoResult> getServseInfo(@Field("service_id") String service_id);

    /**
     * Same fields as getAddServse plus service_id, but type_id comes last here instead of second,
     * so arguments cannot be copied positionally from an add call.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_service")
    Observable<NullResult> getChangeServse(@Field("counselor_id") String counselor_id,
                                           @Field("service_id") String service_id,
                                           @Field("service_title") String service_title,
                                           @Field("service_content") String service_content,
                                           @Field("lc_price") String lc_price,
                                           @Field("type_id") String type_id);

    /**
     * Identifies the order by order_id alone.
     */
    @FormUrlEncoded
    @POST("index.php?action=cancel_order")
    Observable<NullResult> getCancelOrder(@Field("order_id") String order_id);

    /**
     * Same two fields as getServseList below but a different action and result type.
     */
    @FormUrlEncoded
    @POST("index.php?action=stype_list")
    Observable<ServseListResult> getServsePop(@Field("counselor_id") String counselor_id, @Field("type_id") String type_id);

    /**
     * Overloads getServseList: this two-argument form posts to service_list for
     * ServseListMoneyResult, while the one-argument form posts to my_service for
     * MineServseListResult, so the argument count decides the endpoint.
     */
    @FormUrlEncoded
    @POST("index.php?action=service_list")
    Observable<ServseListMoneyResult> getServseList(@Field("counselor_id") String counselor_id, @Field("type_id") String type_id);


    @FormUrlEncoded
    @POST("index.php?action=my_money")
    Observable<MineMoneyResult> getMoney(@Field("counselor_id") String counselor_id);

    /**
     * Sends both the user and the counselor id; the reply is parsed into PeopleInfoResult.
     */
    @FormUrlEncoded
    @POST("index.php?action=user_detail")
    Observable<PeopleInfoResult> getPeopleInfo(@Field("user_id") String user_id, @Field("counselor_id") String counselor_id);

    @FormUrlEncoded
    @POST("index.php?action=counselor_ordernum")
    Observable<GetOrderResult> getOrderNum(@Field("counselor_id") String counselor_id);

    /**
     * Keyed by reg_id rather than counselor_id.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_exit")
    Observable<NullResult> getPushOut(@Field("reg_id") String reg_id);

    /**
     * All three password values go out as plain form fields; this declaration does not compare
     * them.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_counpassword")
    Observable<NullResult> getChangePas(@Field("counselor_id") String counselor_id,
                                        @Field("old_password") String old_password,
                                        @Field("new_password") String new_password,
                                        @Field("confirm_password") String confirm_password);


    /**
     * label_list is one String, so the caller must encode the whole list into a single value.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_label")
    Observable<NullResult> getChangeTag(@Field("counselor_id") String counselor_id,
                                        @Field("label_list") String label_list);

    /**
     * This call, getDownServse and getDelServse each post only service_id and differ only in
     * action.
     */
    @FormUrlEncoded
    @POST("index.php?action=upper_service")
    Observable<NullResult> getUpServse(@Field("service_id") String service_id);

    @FormUrlEncoded
    @POST("index.php?action=shelf_service")
    Observable<NullResult> getDownServse(@Field("service_id") String service_id);

    @FormUrlEncoded
    @POST("index.php?action=delete_service")
    Observable<NullResult> getDelServse(@Field("service_id") String service_id);

    /**
     * Each element of pics becomes its own form entry named pics[]; an empty array adds no
     * entries.
     */
    @FormUrlEncoded
    @POST("index.php?action=counselor_refund")
    Observable<NullResult> getBackMoneyPic(@Field("order_id") String order_id,
                                           @Field("counselor_id") String counselor_id,
                                           //             *咨询师ID
                                           @Field("lc_content") String lc_content,
                                           @Field("pics[]") String[] pics);

    /**
     * Same action and fields as getBackMoneyPic, except the array entries are posted under the
     * plain name pics.
     */
    @FormUrlEncoded
    @POST("index.php?action=counselor_refund")
    Observable<NullResult> getBackOrder(@Field("order_id") String order_id,
                                        @Field("counselor_id") String counselor_id,
                                        //             *咨询师ID
                                        @Field("lc_content") String lc_content,
                                        @Field("pics") String[] pics);

    /**
     * Posts four String fields, including type_id, which other calls pass as an int.
     */
    @FormUrlEncoded
    @POST("index.php?action=record_sensitive")
    Observable<NullResult> getAddWorld(@Field("user_id") String user_id,
                                       @Field("talk_id") String talk_id,
                                       @Field("type_id") String type_id,
                                       @Field("text") String text);

    /**
     * Empty POST whose reply is parsed into WorldListResult.
     */
    @POST("index.php?action=sensitive_list")
    Observable<WorldListResult> getWorldList();

    /**
     * 图片上传
     */
    @Multipart
    @POST("index.php?action=update_counavatar")
    Observable<MinePicResult> modifyAvatar(@PartMap Map<String, RequestBody> map,
                                           @Part MultipartBody.Part file);

    @Multipart
    @POST("index.php?action=upload_more_pic")
    Observable<MorePicResult> uploadMorePic(@Part List<MultipartBody.Part> list);

    /**
     * Same pics[] repetition as getBackMoneyPic: one form entry per array element.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_propag")
    Observable<NullResult> getPersonalPic(@Field("counselor_id") String counselor_id,
                                          @Field("pics[]") String[] pics);

    /**
     * Posts the same two fields as getChangeTel below to a different action, and parses the reply
     * into VfResult instead of NullResult.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_counyzm")
    Observable<VfResult> getChangeTelVf(@Field("counselor_id") String counselor_id,
                                        //*咨询师ID
                                        @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("index.php?action=update_counmobile")
    Observable<NullResult> getChangeTel(@Field("counselor_id") String counselor_id,
                                        //*咨询师ID
                                        @Field("mobile") String mobile);

    /**
     * lc_birthday is a String, so the date format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_counbirthday")
    Observable<NullResult> getChangeBirth(@Field("counselor_id") String counselor_id,
                                          @Field("lc_birthday") String lc_birthday);

    /**
     * lc_sex is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_counsex")
    Observable<NullResult> getChangeSex(@Field("counselor_id") String counselor_id,
                                        @Field("lc_sex") int lc_sex);

    /**
     * username comes before counselor_id here, the reverse of most calls in this interface.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_counname")
    Observable<NullResult> getChangeName(@Field("username") String username,
                                         @Field("counselor_id") String counselor_id);

    @FormUrlEncoded
    @POST("index.php?action=update_intro")
    Observable<NullResult> getChangeInfo(@Field("counselor_id") String counselor_id,
                                         @Field("lc_content") String lc_content);


    /**
     * The Java parameter named type is posted as lc_status; the annotation, not the parameter
     * name, sets the field name.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_status")
    Observable<NullResult> changeType(@Field("counselor_id") String counselor_id, @Field("lc_status") int type);

    /**
     * if_push is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_push")
    Observable<NullResult> getChangePush(@Field("counselor_id") String counselor_id, @Field("if_push") int if_push);

    /**
     * Shares MessageResult with getOrderMessage but posts counselor_id instead of user_id and
     * type.
     */
    @FormUrlEncoded
    @POST("index.php?action=system_counselor")
    Observable<MessageResult> getSysInfo(@Field("counselor_id") String counselor_id);

    @FormUrlEncoded
    @POST("index.php?action=system_counlist")
    Observable<MessageListResult> getSysList(@Field("counselor_id") String counselor_id);

    /**
     * Keyed by a bare id field rather than any of the named ids used elsewhere.
     */
    @FormUrlEncoded
    @POST("index.php?action=system_counshow")
    Observable<MessageDetailResult> getSysDetail(@Field("id") String id);

    /**
     * Same fields as getOrderMessage below; the action and the result type differ.
     */
    @FormUrlEncoded
    @POST("index.php?action=order_messagelist")
    Observable<OrderMessageResult> getOrderNumList(@Field("user_id") String user_id,
                                                   @Field("type") int type);

    @FormUrlEncoded
    @POST("index.php?action=order_message")
    Observable<MessageResult> getOrderMessage(@Field("user_id") String user_id,
                                              @Field("type") int type);

    /**
     * Single counselor_id lookup parsed into BangListResult.
     */
    @FormUrlEncoded
    @POST("index.php?action=rank_list")
    Observable<BangListResult> getBang(@Field("counselor_id") String counselor_id);

    @FormUrlEncoded
    @POST("index.php?action=cash_account")
    Observable<MineTakeInfoResult> getTakeInfo(@Field("counselor_id") String counselor_id);

    @FormUrlEncoded
    @POST("index.php?action=cash_record")
    Observable<MineTakeRecordResult> getTakeRecord(@Field("counselor_id") String counselor_id);


    /**
     * Seven String fields posted together; a null value drops that field from the form instead of
     * clearing it.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_account")
    Observable<NullResult> getSave(@Field("counselor_id") String counselor_id,
                                   @Field("cash_username") String cash_username,
                                   @Field("cash_card") String cash_card,
                                   @Field("cash_banknumber") String cash_banknumber,
                                   @Field("cash_bank") String cash_bank,
                                   @Field("cash_zfb") String cash_zfb,
                                   @Field("cash_wx") String cash_wx
    );

    /**
     * One-argument overload of getServseList; see the two-argument form above for how the endpoint
     * is chosen.
     */
    @FormUrlEncoded
    @POST("index.php?action=my_service")
    Observable<MineServseListResult> getServseList(@Field("counselor_id") String counselor_id);

    /**
     * This call and the next two, getYinsi and getAboutUs, send an empty POST and share WebResult,
     * differing only in action.
     */
    @POST("index.php?action=user_agreement") //协议
    Observable<WebResult> getYonghu();

    @POST("index.php?action=privacy_policy") //协议
    Observable<WebResult> getYinsi();

    @POST("index.php?action=about_us") //关于我们
    Observable<WebResult> getAboutUs();

    /**
     * type_id goes as an int, and each element of lc_pics becomes a separate lc_pics[] entry.
     */
    @FormUrlEncoded
    @POST("index.php?action=gbook_save")
    Observable<NullResult> getFeedBack(@Field("user_id") String user_id,
                                       @Field("question_id") String question_id,
                                       @Field("lc_content") String lc_content,
                                       @Field("type_id") int type_id,
                                       @Field("lc_pics[]") String[] lc_pics);

    /**
     * Sets lc_price for an order by order_id; the price is sent as whatever String the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_price")
    Observable<NullResult> getChangeOrderMoney(@Field("order_id") String order_id,
                                               @Field("lc_price") String lc_price);

    /**
     * Empty POST whose reply is parsed into PrombelListResult.
     */
    @POST("index.php?action=question_list")
    Observable<PrombelListResult> getPrombelList();


    @FormUrlEncoded
    @POST("index.php?action=business_statistics")
    Observable<WorkInfoResult> getWorkInfo(@Field("counselor_id") String counselor_id);

    @FormUrlEncoded
    @POST("index.php?action=month_income")
    Observable<MonthGetResult> getMonthList(@Field("counselor_id") String counselor_id);

    /**
     * month is a String, so its format is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("index.php?action=get_monthprice")
    Observable<GetMoneyResult> getMoneyMonth(@Field("counselor_id") String counselor_id,
                                             @Field("month") String month);

    /**
     * Posts month and lc_price alongside counselor_id, both as Strings.
     */
    @FormUrlEncoded
    @POST("index.php?action=apply_cash")
    Observable<NullResult> getMoneyUp(@Field("counselor_id") String counselor_id,
                                      @Field("month") String month,
                                      @Field("lc_price") String lc_price);


    /**
     * lc_type and id are Strings, and id is a bare field name rather than a typed id.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_rid")
    Observable<NullResult> getPushId(@Field("reg_id") String reg_id,
                                     @Field("lc_type") String lc_type,
                                     @Field("id") String id);

    /**
     * Sends remark with both the user and the counselor id.
     */
    @FormUrlEncoded
    @POST("index.php?action=update_remark")
    Observable<NullResult> getRemark(@Field("user_id") String user_id,
                                     @Field("counselor_id") String counselor_id,
                                     @Field("remark") String remark);

    /**
     * Same action as getBackOrderMoreList below; the int page is posted alongside type_id, and
     * only the result type differs.
     */
    @FormUrlEncoded
    @POST("index.php?action=counorder_more")
    Observable<OrderListResult> getOrderMoreList(@Field("counselor_id") String counselor_id,
                                                 @Field("type_id") int type_id,
                                                 @Field("page") int page);

    @FormUrlEncoded
    @POST("index.php?action=counorder_more")
    Observable<OrderBackResult> getBackOrderMoreList(@Field("counselor_id") String counselor_id,
                                                     @Field("type_id") int type_id,
                                                     @Field("page") int page);

    /**
     * Empty POST parsed into WebResult, like the other page-content calls.
     */
    @POST("index.php?action=platform_intro")
    Observable<WebResult> getPingtai();
}
