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
  
  protected void postEvent(Object eventKey, Object value) {
    // The null tag resolves to the (Object, String, Object) overload because the last argument is
    // typed Object.
    postEvent(eventKey, null, value);
  }
  
  protected void postEvent(Object eventKey, String value) {
    // The cast picks postEvent(Object, Object). Without it this call would resolve back to itself
    // and recurse.
    postEvent(eventKey, (Object)value);
  }
  
  protected void postEvent(Object eventKey, String groupKey, String value) {
    // The cast sends the call to the (Object, String, Object) overload. Without it this method
    // would call itself endlessly.
    postEvent(eventKey, groupKey, (Object)value);
  }
  
  protected void postEvent(Object eventKey, String groupKey, Object value) {
    LiveBus.getInstance().postValue(eventKey, groupKey, value);
  }
  
  protected void postEvent(String eventKey, String value) {
    // Picks the LiveBus event overload for a String payload, which (Object, String) and
    // (String, Object) would otherwise both match.
    postEvent(eventKey, (Object)value);
  }

  protected void postEvent(String eventKey, Object value) {
    LiveBus.getInstance().postEvent(eventKey, value);
    // The user screens watch these keys with getEvent or with getLiveData, so the value goes to
    // both of LiveBus's channels.
    LiveBus.getInstance().postValue(eventKey, value);
  }
}
