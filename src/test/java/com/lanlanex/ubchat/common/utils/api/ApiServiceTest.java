package com.lanlanex.ubchat.common.utils.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.network.RetrofitHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Requests to an address the caller gives (getUrlData, postFormGeneric), answered by the backend stand-in; no screen makes it. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void urlDataAnswersFromTheGivenAddress() {
        ApiService service = RetrofitHelper.getInstance().createService(ApiService.class);
        // blockingFirst waits for the observable's first emission, so no polling is needed on this
        // route.
        BaseResponse<?> response = service.getUrlData(ApiUrls.defaultApiHost + "/ucenter/chat/commonWords", new HashMap<>()).blockingFirst();
        assertEquals(200, response.getCode());
        assertTrue(String.valueOf(response.getData()).contains("你好呀，很高兴认识你"));

        // the same as a form post (ApiClient.requestGenericMap)
        java.util.concurrent.atomic.AtomicReference<BaseResponse<Object>> posted = new java.util.concurrent.atomic.AtomicReference<>();
        // The callback may run on another thread. The AtomicReference hands its result to the test
        // thread, and waitUntil polls it for up to 10 seconds.
        ApiClient.getInstance().<Object>requestGenericMap(ApiUrls.defaultApiHost + "/ucenter/chat/commonWords", new HashMap<>(), posted::set);
        AppTestSupport.waitUntil("the post's answer", 10000, () -> posted.get() != null);
        assertTrue(String.valueOf(posted.get().getData()).contains("你好呀，很高兴认识你"));
    }
}
