/*
 * Wraps the Retrofit ApiService in a lazily created singleton whose methods each fire one request
 * and hand the parsed BaseResponse to a caller-supplied callback. Almost every method follows the
 * same pipeline: the request runs on an RxJava io thread, the result is observed on the Android
 * main thread, and an anonymous Observer forwards the response. Failures are turned into either a
 * BaseResponse carrying only the code and message of an ApiException, or null for any other
 * throwable. Callers must therefore null-check what they receive. A few methods pass the response
 * data to a RequestCallback instead.
 */
package com.lanlanex.ubchat.common.utils.api;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BurnImageStatusBean;
import com.lanlanex.ubchat.common.data.model.CheckFlowBean;
import com.lanlanex.ubchat.common.data.model.ConversBean;
import com.lanlanex.ubchat.common.data.model.DataBean;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity2;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.data.model.RechargeForBalanceInSufficientEntity;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.data.model.UploadBurnImageBean;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.common.data.model.WechatUnlockInfo;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.exception.ApiException;
import com.lanlanex.ubchat.common.network.inter.RequestCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * ApiClient.java ApiService.java 的统一管理类（调用网络接口 方法类）
 * 
 */
public class ApiClient {
	/**
	 * Retrofit proxy built once in the constructor; every request method in this class goes
	 * through this single instance.
	 */
	private ApiService service;
	/**
	 * Lazily created singleton; only getInstance assigns it.
	 */
	private static ApiClient instance;

	/**
	 * Private so that getInstance is the only way to obtain a client, which keeps one shared
	 * service proxy.
	 */
	private ApiClient() {
		service = RetrofitHelper.getInstance().createService(ApiService.class);
	}

	/**
	 * The outer null test skips locking once the instance exists; the inner test, taken under the
	 * class lock, stops two threads that both saw null from each building a client.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			synchronized(ApiClient.class){
				if(instance == null){
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}

	@SuppressWarnings("CheckResult")
	public void requestString(String url, HashMap<String, Object> map,final ApiClient.ResultCallback<String> callback){
		// Runs the call on Schedulers.io() and delivers on the main thread, so the callback can
		// touch views directly; the same scheduling is repeated by most methods below.
		service.getStringUrlData(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<String>>() {
					// The Disposable is not stored, so nothing in this class can cancel the
					// request; the callback fires whenever the response arrives, even if the
					// caller has gone away.
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<String> stringBaseResponse) {
						// The whole response, including the server's own code and message, is
						// passed on unchecked; deciding success from the code is left to the
						// caller.
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// An ApiException becomes a response holding only its code and message,
						// with no data; any other throwable, such as a network failure, reaches
						// the callback as null.
						BaseResponse<String> returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse<String>();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
						// Logged after the callback has run; String.valueOf turns a null message
						// into the text "null" instead of passing null to the logger.
						AppLogger.logError("qewqe",String.valueOf(e.getMessage()));
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestRechargeBalance(String url, HashMap<String, Object> map,final ApiClient.ResultCallback<RechargeForBalanceInSufficientEntity> callback){
		// Same pipeline as requestString, typed for the recharge entity; errors are mapped the
		// same way but not logged.
		service.getBalanceInsufficientInfo(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<RechargeForBalanceInSufficientEntity>>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<RechargeForBalanceInSufficientEntity> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<RechargeForBalanceInSufficientEntity> returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse<RechargeForBalanceInSufficientEntity>();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestRawMap(String url, HashMap<String, Object> map,final ApiClient.ResultCallback callback){
		// Uses the raw BaseResponse type, so the data field arrives untyped and the caller must
		// cast it.
		service.getRawResponse(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse>() {

					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestStringMap(String url, HashMap<String, String> map,final ApiClient.ResultCallback callback){
		// Sends a map of String values through postFormData; result and error handling match
		// requestRawMap.
		service.postFormData(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse>() {

					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestConcurrentMap(String url, ConcurrentHashMap<String, String> map,final ApiClient.ResultCallback callback){
		// Takes a ConcurrentHashMap, which throws on null keys or values, so a caller cannot put a
		// null entry while building the parameters.
		service.postFormUrl(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse>() {

					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestDataList(String url, HashMap<String, String> map,final ApiClient.ResultCallback<List<DataBean>> callback){
		// The response data is expected to be a list of DataBean; on an ApiException the callback
		// gets a response whose data is unset.
		service.getDataList(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<List<DataBean>>>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<List<DataBean>> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<List<DataBean>> returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse<List<DataBean>>();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestNeedMoney(String url, HashMap<String, String> map,final ApiClient.ResultCallback<NeedMoneyEntity> callback){
		// Typed for NeedMoneyEntity; the caller receives the full response and reads the entity
		// from its data.
		service.getNeedMoney(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<NeedMoneyEntity>>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<NeedMoneyEntity> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<NeedMoneyEntity> returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse<NeedMoneyEntity>();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestNeedMoneyV2(String url, HashMap<String, String> map,final ApiClient.ResultCallback<NeedMoneyEntity2> callback){
		// Identical to requestNeedMoney except for the service method and the NeedMoneyEntity2
		// result type.
		service.getNeedMoney2(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<NeedMoneyEntity2>>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<NeedMoneyEntity2> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<NeedMoneyEntity2> returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse<NeedMoneyEntity2>();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestBaseResponse(String url, HashMap<String, String> map,final ApiClient.ResultCallback<Object> callback){
		// The callback is declared for Object but receives a raw BaseResponse, so any data shape
		// the server returns passes through without a type check.
		service.getResponseMap(url, map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse>() {

					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse returnDate=null;
						if (e instanceof ApiException) {
							returnDate=new BaseResponse();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
						}
						callback.callback(returnDate);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestOrder(int client, int userId, String userName, int kindId, String kindName, String params, final ApiClient.ResultCallback<OrderData> callback){
		// All six arguments go to createLimitedOrder in the same order they arrive.
		service.createLimitedOrder(client, userId, userName, kindId, kindName,params)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<OrderData>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<OrderData> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<OrderData> baseResponse = null;
						if(e instanceof ApiException){
							baseResponse = new BaseResponse<>();
							baseResponse.setCode(((ApiException) e).getCode());
							baseResponse.setMessage(e.getMessage());
						}
						callback.callback(baseResponse);
					}

					@Override
					public void onComplete() { }
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestOrderWithRemark(int client,int payCode,String payTitle,String book_ids,final ApiClient.ResultCallback<OrderData> callback){
		// The argument order differs from this method's parameters: book_ids is passed third and
		// payTitle fourth, so callers and the service signature must stay matched to that order.
		service.createWechatLimitOrder(client, payCode, book_ids,payTitle)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<OrderData>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<OrderData> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<OrderData> baseResponse = null;
						if(e instanceof ApiException){
							baseResponse = new BaseResponse<>();
							baseResponse.setCode(((ApiException) e).getCode());
							baseResponse.setMessage(e.getMessage());
						}
						callback.callback(baseResponse);
					}

					@Override
					public void onComplete() { }
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestOrderById(int client, int userId, String productId, final ApiClient.ResultCallback<OrderData> callback){
		// Sends client, userId and productId unchanged; error mapping matches the other order
		// methods.
		service.createOrder(client, userId, productId)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<OrderData>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<OrderData> stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<OrderData> baseResponse = null;
						if(e instanceof ApiException){
							baseResponse = new BaseResponse<>();
							baseResponse.setCode(((ApiException) e).getCode());
							baseResponse.setMessage(e.getMessage());
						}
						callback.callback(baseResponse);
					}

					@Override
					public void onComplete() { }
				});
	}

	@SuppressWarnings("CheckResult")
	public void requestByToken(String token, final ApiClient.ResultCallback callback){
		// Takes only the token; the raw response is forwarded and the caller interprets its code.
		service.checkOrder(token)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse stringBaseResponse) {
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse baseResponse = null;
						if(e instanceof ApiException){
							baseResponse = new BaseResponse();
							baseResponse.setCode(((ApiException) e).getCode());
							baseResponse.setMessage(e.getMessage());
						}
						callback.callback(baseResponse);
					}

					@Override
					public void onComplete() { }
				});
	}

	public void requestCheckFlow(String to_uid, int flow, final ApiClient.ResultCallback<CheckFlowBean> callback){
        // flow 为 4 或 6 时按 2 上报，其余按 1
        int flowStr = flow==4||flow==6 ? 2 : 1;
		// Any flow other than 4 or 6, including 0 or negative values, is sent as 1.
		service.checkChatFlow(to_uid,flowStr)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<CheckFlowBean>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<CheckFlowBean> stringBaseResponse) {
						// The callback is null-checked here, so callers may pass null to fire the
						// check without handling a result.
						if (callback != null)
							callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// Unlike the methods above, every failure, ApiException included, reaches
						// the callback as null, so the server's error code is not available here.
						if (callback != null)
							callback.callback(null);
					}

					@Override
					public void onComplete() { }
				});
	}

	/**
	 * The double cast through Observable<?> retypes the service's result as BaseResponse<T>
	 * without any runtime check, because generics are erased; a wrong T only shows up as a
	 * ClassCastException where the caller reads the data.
	 */
	@SuppressWarnings("CheckResult")
	public <T> void requestGenericMap(String url, Map<String, Object> map,final ApiClient.ResultCallback<T> callback){
		((io.reactivex.Observable<BaseResponse<T>>) (io.reactivex.Observable<?>) service.postFormGeneric(url, map)).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.io())
				.subscribe(new Observer<BaseResponse<T>>() {

					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<T> stringBaseResponse) {
						// The callback is not null-checked in this method, so a null callback
						// throws when the response arrives.
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// Every failure is reported as null; no code or message is kept.
						callback.callback(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Receives either the server's response, a response synthesized from an ApiException holding
	 * only a code and message, or null, depending on the method and the kind of failure.
	 */
	public interface ResultCallback<T> {
		void callback(BaseResponse<T> data);
	}

	/**
	 * 获取常用语
	 */
	public void fetchCommonWords(final ResultCallback callback) {
		// With no logged-in user entity nothing is sent and the callback is never invoked, so
		// callers waiting on it get no reply.
		if (AppMemContext.getUserEntity() != null) {
			// The user's sex from the in-memory user entity is the only request parameter.
			service.getCommonWords(AppMemContext.getUserEntity().getSex())
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<BaseResponse>(){
						@Override
						public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

						}

						@Override
						public void onNext(@io.reactivex.annotations.NonNull  BaseResponse stringBaseResponse) {
							// Null-checked, so a caller may pass a null callback.
							if (callback != null)
								callback.callback(stringBaseResponse);
						}

						@Override
						public void onError(@io.reactivex.annotations.NonNull Throwable e) {
							// Any failure is delivered as null.
							if (callback != null)
								callback.callback(null);
						}

						@Override
						public void onComplete() { }
					});
		}
	}

	/**
	 * 上传阅后即焚图片
	 */
	public void uploadBurnImage(File file, final ResultCallback<List<UploadBurnImageBean>> callback) {
		// The file is sent as a generic binary body, so the content type the server sees does not
		// depend on the image format.
		RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		// The multipart field is named "file" and carries the local file name, so the server
		// receives the same name the file has on disk.
		MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), mRequestBody);
		Map<String, String> mapData = new HashMap<>();
		// Extra form value sent alongside the file part; the service method receives it together
		// with the file.
		mapData.put("img_path","read");
		service.uploadBurnImage(mapData, part)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<List<UploadBurnImageBean>>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<List<UploadBurnImageBean>> baseResponseList) {
						// The response's data is a list of upload results; the callback is skipped
						// when null.
						if (callback != null)
							callback.callback(baseResponseList);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						if (callback != null)
							callback.callback(null);
					}

					@Override
					public void onComplete() { }
				});
	}

	/**
	 * 获取图片阅后即焚状态
	 */
	@SuppressWarnings("CheckResult")
	public void fetchBurnImageStatus(String targetUserId, String addTime, String user_id, final ResultCallback<List<BurnImageStatusBean>> callback) {
	    // The three strings go to getBurnImageStatus in the order given; all failures reach the
	    // callback as null.
	    service.getBurnImageStatus(targetUserId,addTime,user_id)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<List<BurnImageStatusBean>>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<List<BurnImageStatusBean>> burnImageStatusResponse) {
						if (callback != null)
							callback.callback(burnImageStatusResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						if (callback != null)
							callback.callback(null);
					}

					@Override
					public void onComplete() { }
				});
	}

	@SuppressWarnings("CheckResult")
	public void fetchBurnImageStatusWithType(String targetUserId, String addTime, String userId, final ResultCallback<List<BurnImageStatusBean>> callback) {
	    // Calls reportImageScan with the fixed value 2 as its fourth argument, so the only values
	    // a caller can vary are the user ids and the time.
	    service.reportImageScan(targetUserId,addTime,userId,2)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<List<BurnImageStatusBean>>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<List<BurnImageStatusBean>> baseResponse) {
						if (callback != null)
							callback.callback(baseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// Unlike fetchBurnImageStatus, an ApiException keeps its code and message;
						// only other throwables become null.
						if (e instanceof ApiException) {
							BaseResponse<List<BurnImageStatusBean>> returnDate = new BaseResponse<>();
							returnDate.setCode(((ApiException) e).getCode());
							returnDate.setMessage(e.getMessage());
							if (callback != null)
								callback.callback(returnDate);
						} else {
							if (callback != null)
								callback.callback(null);
						}
					}

					@Override
					public void onComplete() { }
				});
	}

	/**
	 * 获取用户充值提示信息
	 */
	@SuppressWarnings("CheckResult")
	public void fetchUserRecharge(final ResultCallback<UserRechargeEntity> callback) {
	    // Takes no parameters; the service call carries no user arguments from here.
	    service.getRechargeList()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<UserRechargeEntity>>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<UserRechargeEntity> userRechargeResponse) {
						// Null-checked, so a caller can ignore the result.
						if (callback != null)
							callback.callback(userRechargeResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						if (callback != null)
							callback.callback(null);
					}

					@Override
					public void onComplete() { }
				});
	}

	@SuppressWarnings("CheckResult")
	public void createOrder(int client,int type,String book_id,final ResultCallback<OrderData> callback){
		// Fills the three middle parameters with fixed values, two empty strings around a zero, so
		// only client, type and book_id vary.
		service.createConvertOrder(client, type, "", 0, "",book_id)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<OrderData>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<OrderData> stringBaseResponse) {
						// Not null-checked; a null callback throws when the response or error
						// arrives.
						callback.callback(stringBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<OrderData> baseResponse = null;
						if(e instanceof ApiException){
							baseResponse = new BaseResponse<>();
							baseResponse.setCode(((ApiException) e).getCode());
							baseResponse.setMessage(e.getMessage());
						}
						callback.callback(baseResponse);
					}

					@Override
					public void onComplete() { }
				});
	}

	/**
	 * 获取用户微信解锁信息
	 */
	@SuppressWarnings("CheckResult")
	public void fetchWechatUnlock(String userId, final ResultCallback<WechatUnlockInfo> callback) {
	    // Forwards the response with an ApiException mapped to code and message, and other
	    // failures as null.
	    service.isWechatUnlock(userId)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<WechatUnlockInfo>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<WechatUnlockInfo> wechatUnlockInfoBaseResponse) {
						callback.callback(wechatUnlockInfoBaseResponse);
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						BaseResponse<WechatUnlockInfo> baseResponse = null;
						if(e instanceof ApiException){
							baseResponse = new BaseResponse<>();
							baseResponse.setCode(((ApiException) e).getCode());
							baseResponse.setMessage(e.getMessage());
						}
						callback.callback(baseResponse);
					}

					@Override
					public void onComplete() { }
				});
	}

	/**
	 * 获取未读消息
	 */
	@SuppressWarnings("CheckResult")
	public void fetchUnreadNotice(final RequestCallback<UnreadLatestNoticeEntity> callback) {
	    // Reports through RequestCallback, which separates success and failure instead of passing
	    // one nullable response.
	    service.getNewNoticeCount()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<UnreadLatestNoticeEntity>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<UnreadLatestNoticeEntity> unreadLatestNoticeEntityBaseResponse) {
						// Only the data is passed on, so the server's code is not checked and a
						// failed response with null data still reaches onSuccess.
						callback.onSuccess(unreadLatestNoticeEntityBaseResponse.getData());
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// The throwable's message is passed as is and may be null.
						callback.onFail(e.getMessage());
					}

					@Override
					public void onComplete() { }
				});
	}

	/**
	 * 根据会话id获取会话信息
	 */
	public void fetchConversations(List<V2TIMConversation>list, final RequestCallback<Map<String, ConversBean>> callback) {
		// Builds a comma-separated list of user ids from the conversation ids; for conversation
		// ids c2c_1001 and c2c_1002 the request parameter becomes 1001,1002.
		StringBuilder userId = new StringBuilder();
		V2TIMConversation item;
		for (int i = 0; i < list.size(); i++) {
			item = list.get(i);
			// replace removes every occurrence of "c2c_" in the id, not only a leading one, and
			// leaves ids without it unchanged.
			userId.append(item.getConversationID().replace("c2c_", ""));
			// Adds the separator after every id except the last, so the list has no trailing
			// comma.
			if (i != list.size() -1) {
				userId.append(",");
			}
		}
		// All ids go out in one request, so the server answers for the whole list at once.
		service.getUserConversations(userId.toString())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResponse<Map<String, ConversBean>>>(){
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull  BaseResponse<Map<String, ConversBean>> convers) {
						// The map in the response data is passed on without checking the response
						// code, so a failed response can deliver null data to onSuccess.
						callback.onSuccess(convers.getData());
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// Any failure reports the throwable's message, which may be null.
						callback.onFail(e.getMessage());
					}

					@Override
					public void onComplete() { }
				});
	}
}
