// Stand-in for a Xiaomi MiPush internal (obfuscated com.xiaomi.push.service.ad), named only by the orphan
// com/xiaomi/mipush/sdk/MiPushClient$6.java: a_2 is a callback job with an id and a name.
package com.xiaomi.push.service;

public class ad {
    public abstract static class a_2 {
        protected final int id;
        protected final String name;

        protected a_2(int id, String name) {
            this.id = id;
            this.name = name;
        }

        protected abstract void onCallback();
    }
}
