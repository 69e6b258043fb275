package com.lanlanex.ubchat.common.utils.api;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002¨\u0006\u0005", d2 = {"Lcom/lanlanex/ubchat/common/utils/network/Test;", "", "()V", "test", "", "l_common_release"}, xi = 48)
public final class NetworkTest {
    private final void test() {
        new NetworkTestCallback();
    }
}
