package com.lanlanex.ubchat.user.data;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.user.data.api.UserApi;

/**
 * Base repository for user features. It posts results through LiveBus.
 */
public class UserRepository extends BaseModel {
  /**
   * Each repository instance asks RetrofitHelper for its own UserApi service when it is
   * constructed.
   */
  protected UserApi userApi = RetrofitHelper.getInstance().createService(UserApi.class);
  
  protected void postEvent(Object paramObject1, Object paramObject2) {
    // The null tag resolves to the (Object, String, Object) overload because the last argument is
    // typed Object.
    postEvent(paramObject1, null, paramObject2);
  }
  
  protected void postEvent(Object paramObject, String paramString) {
    // The cast picks postEvent(Object, Object). Without it this call would resolve back to itself
    // and recurse.
    postEvent(paramObject, (Object)paramString);
  }
  
  protected void postEvent(Object paramObject, String paramString1, String paramString2) {
    // The cast sends the call to the (Object, String, Object) overload. Without it this method
    // would call itself endlessly.
    postEvent(paramObject, paramString1, (Object)paramString2);
  }
  
  protected void postEvent(Object paramObject1, String paramString, Object paramObject2) {
    LiveBus.getInstance().postValue(paramObject1, paramString, paramObject2);
  }
  
  protected void postEvent(String paramString1, String paramString2) {
    // Picks the LiveBus event overload for a String payload, which (Object, String) and
    // (String, Object) would otherwise both match.
    postEvent(paramString1, (Object)paramString2);
  }

  protected void postEvent(String paramString, Object paramObject) {
    LiveBus.getInstance().postEvent(paramString, paramObject);
    // The user screens watch these keys with getEvent or with getLiveData, so the value goes to
    // both of LiveBus's channels.
    LiveBus.getInstance().postValue(paramString, paramObject);
  }
}
