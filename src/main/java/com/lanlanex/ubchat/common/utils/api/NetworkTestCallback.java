package com.lanlanex.ubchat.common.utils.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u0000\u001b\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000*\u0001\u0000\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u001a\u0010\u0003\u001a\u00020\u00042\u0010\u0010\u0005\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0018\u00010\u0006H\u0016¨\u0006\u0007", d2 = {"com/lanlanex/ubchat/common/utils/network/Test$test$callback$1", "Lcom/lanlanex/ubchat/common/utils/network/RequestUtils$RequestCallback;", "", "callback", "", "data", "Lcom/lanlanex/ubchat/common/data/model/BaseResponse;", "l_common_release"}, xi = 48)
public final class NetworkTestCallback  implements ApiClient.ResultCallback<String> {
    NetworkTestCallback() {
    }

    @Override
    public void callback(BaseResponse<String> data) {
    }
}
