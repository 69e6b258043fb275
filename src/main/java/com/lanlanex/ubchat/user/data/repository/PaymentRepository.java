/*
 * Payment and service requests built on the userApi inherited from UserRepository. Each method
 * runs its call through SchedulersTransformer.applySchedulers, registers it with addDisposable and
 * reports back by postEvent under the caller's tag instead of through a callback. What reaches the
 * tag differs by method. Some methods post null on any failure, others pass the message to
 * ToastHelper.showText and post nothing, and convertDiamond posts only true on success, so a
 * listener must know which method it waits on.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.CustomerServiceEntity;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.data.UserRepository;

import java.util.List;

public class PaymentRepository extends UserRepository {

    /**
     * 创建订单
     */
    public void createOrder(int req_type,int exchange,final String tag) {

        // Passes an empty string and 0 as the last two arguments of createConvertOrder; only
        // req_type and exchange come from the caller.
        addDisposable(userApi.createConvertOrder(req_type, exchange,"",0).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<OrderData>>() {

                    // Overrides onNoNetwork only to call super, so behaviour stays that of
                    // ApiSubscriber.
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<OrderData> certificationData) {
                        if(certificationData!=null&&certificationData.getCode()==200){
                            // The (Object) cast fixes at compile time which postEvent overload
                            // receives the data.
                            postEvent(tag, (Object) certificationData.getData());
                        }else{
                            // A null payload under the same tag stands for a missing or non-200
                            // response, so listeners must treat null as failure.
                            postEvent(tag, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Transport failures only call ToastHelper.showText. Nothing is posted
                        // under tag, so a listener waiting on it receives no event.
                        ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 查询结果
     */
    public void checkOrder( String orderid,String tag) {
        // Same flow as createOrder: code 200 posts the BalanceData, other codes post null, and
        // transport failures only go to ToastHelper.showText.
        addDisposable(userApi.getCheckOrder(orderid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BalanceData>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<BalanceData> certificationData) {
                        if(certificationData!=null&&certificationData.getCode()==200){
                            postEvent(tag, (Object) certificationData.getData());
                        }else{
                            postEvent(tag, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                      ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 查询余额
     */
    public void queryWalletBalance(String tag) {
        // Unlike the two order methods, a transport failure here also posts null, so the listener
        // hears of it.
        addDisposable(userApi.getBalance().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BalanceData>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<BalanceData> certificationData) {
                        if(certificationData!=null&&certificationData.getCode()==200){
                            postEvent(tag, (Object) certificationData.getData());
                        }else{
                            postEvent(tag, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(tag, (Object) null);
                    }
                }));
    }

    /**
     * Same as createOrder, but calls createSubtypeOrder with the fixed subtype "onePackage", and
     * failures post null instead of going to ToastHelper.
     */
    public void createOnePackageOrder(int req_type,int exchange,final String tag) {
        addDisposable(userApi.createSubtypeOrder(req_type, exchange, "onePackage").compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<OrderData>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<OrderData> certificationData) {
                        if(certificationData!=null&&certificationData.getCode()==200){
                            // Posts getData() without the (Object) cast used elsewhere, so the
                            // overload is chosen by OrderData's static type.
                            postEvent(tag, certificationData.getData());
                        }else{
                            postEvent(tag, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(tag, (Object) null);
                    }
                }));
    }

    /**
     * 查询客服列表
     */
    public void queryCustomerServices(String tag) {
        // Posts the list only for code 200. Other codes post nothing, and failures at most reach
        // ToastHelper.showText, so the tag may never fire.
        addDisposable(userApi.getCustomerService().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<CustomerServiceEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<CustomerServiceEntity>> customerServiceEntities) {
                        // Without braces, the if governs only the postEvent call below.
                        if(customerServiceEntities.getCode()==200)
                        postEvent(tag, customerServiceEntities.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // TextUtils.isEmpty is true for both null and "", so an empty failure
                        // message is not passed on.
                        if(!TextUtils.isEmpty(msg)){
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 查询官方客服
     */
    public void queryOfficialData(String tag) {

        // Posts the entity on code 200 only. Other codes, and failures through the empty
        // onFailure, produce no event at all.
        addDisposable(userApi.getOfficialData().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<CustomerServiceEntity>>() {
                    @Override
                    public void onData(BaseResponse<CustomerServiceEntity> customerServiceEntities) {
                        if(customerServiceEntities!=null&&customerServiceEntities.getCode()==200)
                            postEvent(tag, customerServiceEntities.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                }));
    }

    /**
     * 兑换钻石
     */
    public void convertDiamond(long amount,String tag) {
        // Posts the Boolean true only on code 200. A non-200 response posts nothing, and a failure
        // passes its message, if any, to ToastHelper.showText, so listeners hear only of success.
        addDisposable(userApi.convertDiamond(amount).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse baseResponse) {
                        if(baseResponse!=null&&baseResponse.getCode()==200){
                            postEvent(tag,true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if(!TextUtils.isEmpty(msg)){
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }
}
