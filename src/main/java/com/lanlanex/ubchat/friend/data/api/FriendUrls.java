/*
 * Holds the relative request paths for the friend endpoints.
 */
package com.lanlanex.ubchat.friend.data.api;

public class FriendUrls {
    /**
     * 添加滑一滑的用户
     */
    public static final String addSlideUserUrl = "/chara/userSlide/addSlideUser";

    /**
     * 获取用户的语音
     */
    public static final String userSoundUrl = "/chara/userSound/getUserSound";

    /**
     * 获取上传七牛的token
     */
    public static final String uploadTokenUrl = "/chara/userSound/getUploadUserSoundToken";

    /**
     * 获取录音文案
     */
    public static final String soundCopywritingUrl = "/chara/userSound/getSoundCopywriting";

    /**
     * 获取滑一滑的用户列表
     */
    public static final String userSlideListUrl = "/chara/userSlide/getUserSlideList";

    /**
     * 获取打招呼语
     */
    public static final String greetWritingUrl = "/chara/userSlide/getGreetWriting";


}
