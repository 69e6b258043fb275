/*
 * Holds one gift record for the live room and its gift panel: base gift data such as id, name,
 * price, resource type and visibility, coupon and discount fields, combo-send settings, lucky-draw
 * and payout results, naming-event data, and client state such as selection, page index and
 * category. Nearly every member is a plain getter and setter. The only logic is in is_gold_coin,
 * which maps an int flag to a boolean; getItemType, which sets gift 2 apart from all others for a
 * multi-type list adapter; and toString, which writes most fields into one string. Nothing is
 * validated, so every value is kept exactly as set.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * Implementing MultiItemEntity from BaseRecyclerViewAdapterHelper lets an adapter from that
 * library call getItemType to choose a layout per item, and here that choice depends only on gid.
 */
public class GiftEntity extends BaseEntity implements MultiItemEntity {
    /**
     * gid : 60
     * name : 鲜花
     * type : 推荐
     * price : 10
     * tab : gift
     * restype : 1
     * isshow : y
     * show_time : null
     * addtime : 1527988625
     * desc : 神V,14*14
     */

    private int gid;   //Int	礼物ID
    /**
     * price and other numeric-looking values such as addtime and show_time are strings, so they
     * must be parsed before math or sorting; a null or non-numeric value fails at that parse, not
     * here.
     */
    private String name;//	String	礼物名称
    private String type;//	String礼物类型
    private String price;//	String	价格
    private String tab;//	String	礼物分类
    private String newtab;//	String	礼物分组标识
    /**
     * restype is an int code that this class never branches on, so adding a new code needs no
     * change here.
     */
    private int restype;//	Int	资源类型；1图片 2动画 3动画文件 4swf 5mp4 6GIF

    /**
     * isshow is a text flag rather than a boolean, so checks must compare strings, and a null
     * value matches neither y nor n.
     */
    private String isshow;//	String	是否显示；y显示 n隐藏
    private String show_time;//	Int/null	显示时间
    private String addtime;//	Int	添加时间
    private String desc;//	String	备注
    private String streamer_num; // 	String	连送数字（展示用)
    private String streamer_level; //	String	连送数字等级
    private int issvg;
    private int x;
    private int y;
    /**
     * num is separate from giftcount and count further down; each has its own accessors, and none
     * is derived from another.
     */
    private int num; //礼物数量
    /**
     * isSelected and isEnd both start false; their setters are named setSelected and setEnd, not
     * setIsSelected or setIsEnd.
     */
    private boolean isSelected = false;
    private boolean isEnd;
    private String isshow_1;
    private String wallshow;
    private String sort_1;
    /**
     * is_unlock starts at 1 rather than Java's default 0, so a record that never sets it still
     * reports 1.
     */
    private int is_unlock=1;
    private String label_id;
    private String label_icon;
    /**
     * unlock_level is a string, while level fields on the user entities in this package are ints,
     * so comparing the two needs a parse.
     */
    private String unlock_level;
    /**
     * "hint_icon"  选中图标（字符串）
     * "banner_icon"  底部活动banner图
     * "diy_url" 跳转的地址（字符串）
     * "diy_display_type"  显示类型 1、顶部展示  2、边侧展示 （字符串）
     */
    private String hint_icon;
    /**
     * hint_icon, banner_icon, diy_url and diy_display_type are all strings; diy_display_type holds
     * a number as text, so it has to be compared as a string.
     */
    private String banner_icon;
    private String diy_url;
    private String diy_display_type;
    /**
     * The five naming_ fields are all strings, including both uids; apart from their accessors
     * they are used only in toString.
     */
    private String naming_event;// 发消息ID
    private String naming_user_uid;// 赠送礼物用户uid
    private String naming_anchor_uid;// 主持人uId
    private String naming_user_nickname;// 赠送礼物用名
    private String naming_anchor_nickname;//主持姓名
    public String getLabel_id() {
        return label_id;
    }
    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }
    public String getLabel_icon() {
        return label_icon;
    }
    public void setLabel_icon(String label_icon) {
        this.label_icon = label_icon;
    }
    /**
     * baoji is declared a few lines below; as a primitive boolean it reads false until setBaoji is
     * called, and toString does not include it.
     */
    public boolean isBaoji() {
        return baoji;
    }
    public void setBaoji(boolean baoji) {
        this.baoji = baoji;
    }
    private boolean baoji;

    public boolean isEnd() {
        return isEnd;
    }
    public void setEnd(boolean end) {
        isEnd = end;
    }
    public int getTid() {
        return tid;
    }
    public void setTid(int tid) {
        this.tid = tid;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    /**
     * tid, title and img_url are read and written through accessors declared above them; like
     * baoji, none of the coupon fields appears in toString.
     */
    private int tid ; //优惠券id
    private String title; //优惠券标题
    private String img_url; //优惠券图
    private String expire_time; //有效期（时间戳）
    private String ticket_desc; //描述
    /**
     * Null until setDiscount is called, so calling getDiscount().getDiscount() on a gift that
     * never had a discount set throws a NullPointerException.
     */
    private Discount discount; // 折扣
    private boolean usedCoupon; //是否使用了优惠券
    /**
     * Defaults to 0, so a gift whose category is never set falls under the first case listed in
     * the note beside it.
     */
    private int giftCategory;  //（默认）0 有优惠券 1 人气 2 周星 3 月星 4点击全部礼物进入 5 点击游戏类礼物进入
    /**
     * Also defaults to 0, which is the left page in the note beside it.
     */
    private int giftPageIndex; //用于区分左右滑动的不同等级礼物，0-左，1-右

    /**
     * Leaves every field at its initializer or Java default, so all values arrive afterward
     * through setters.
     */
    public GiftEntity() {
    }

    /**
     * Returns true only when the stored int is exactly 1; 0, 2 or any other value gives false. The
     * getter returns a boolean while the setter takes an int, so the two do not form a matched
     * pair.
     */
    public boolean is_gold_coin() {
        return is_gold_coin == 1;
    }

    public void setIs_gold_coin(int is_gold_coin) {
        this.is_gold_coin = is_gold_coin;
    }

    /**
     * Stays 0 unless setIs_gold_coin is called, so is_gold_coin() is false by default.
     */
    private int is_gold_coin;

    public String getUnlock_level() {
        return unlock_level;
    }

    public void setUnlock_level(String unlock_level) {
        this.unlock_level = unlock_level;
    }

    public String getIsshow_1() {
        return isshow_1;
    }

    public void setIsshow_1(String isshow_1) {
        this.isshow_1 = isshow_1;
    }

    public String getWallshow() {
        return wallshow;
    }

    public void setWallshow(String wallshow) {
        this.wallshow = wallshow;
    }

    public String getSort_1() {
        return sort_1;
    }

    public void setSort_1(String sort_1) {
        this.sort_1 = sort_1;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getTicket_desc() {
        return ticket_desc;
    }

    public void setTicket_desc(String ticket_desc) {
        this.ticket_desc = ticket_desc;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public boolean isUsedCoupon() {
        return usedCoupon;
    }

    public void setUsedCoupon(boolean usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    public int getGiftCategory() {
        return giftCategory;
    }

    public void setGiftCategory(int giftCategory) {
        this.giftCategory = giftCategory;
    }

    public int getGiftPageIndex() {
        return giftPageIndex;
    }

    public void setGiftPageIndex(int giftPageIndex) {
        this.giftPageIndex = giftPageIndex;
    }

    public String getHint_icon() {
        return hint_icon;
    }

    public void setHint_icon(String hint_icon) {
        this.hint_icon = hint_icon;
    }

    public String getBanner_icon() {
        return banner_icon;
    }

    public void setBanner_icon(String banner_icon) {
        this.banner_icon = banner_icon;
    }

    public String getDiy_url() {
        return diy_url;
    }

    public void setDiy_url(String diy_url) {
        this.diy_url = diy_url;
    }

    public String getDiy_display_type() {
        return diy_display_type;
    }

    public void setDiy_display_type(String diy_display_type) {
        this.diy_display_type = diy_display_type;
    }

    public String getNaming_event() {
        return naming_event;
    }

    public void setNaming_event(String naming_event) {
        this.naming_event = naming_event;
    }

    public String getNaming_user_uid() {
        return naming_user_uid;
    }

    public void setNaming_user_uid(String naming_user_uid) {
        this.naming_user_uid = naming_user_uid;
    }

    public String getNaming_anchor_uid() {
        return naming_anchor_uid;
    }

    public void setNaming_anchor_uid(String naming_anchor_uid) {
        this.naming_anchor_uid = naming_anchor_uid;
    }



    public String getNaming_user_nickname() {
        return naming_user_nickname;
    }

    public void setNaming_user_nickname(String naming_user_nickname) {
        this.naming_user_nickname = naming_user_nickname;
    }

    public String getNaming_anchor_nickname() {
        return naming_anchor_nickname;
    }

    public void setNaming_anchor_nickname(String naming_anchor_nickname) {
        this.naming_anchor_nickname = naming_anchor_nickname;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getNewtab() {
        return newtab;
    }

    public void setNewtab(String newtab) {
        this.newtab = newtab;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStreamer_num() {
        return streamer_num;
    }

    public void setStreamer_num(String streamer_num) {
        this.streamer_num = streamer_num;
    }

    public String getStreamer_level() {
        return streamer_level;
    }

    public void setStreamer_level(String streamer_level) {
        this.streamer_level = streamer_level;
    }

    public int getIssvg() {
        return issvg;
    }

    public void setIssvg(int issvg) {
        this.issvg = issvg;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getStreamerId() {
        return streamerId;
    }

    public void setStreamerId(int streamerId) {
        this.streamerId = streamerId;
    }

    public int getStreamerNum() {
        return streamerNum;
    }

    public void setStreamerNum(int streamerNum) {
        this.streamerNum = streamerNum;
    }

    /**
     * have, send, remaintime, remain and lengthtime are plain ints; the notes write codes such as
     * 00 and 01, but as ints those are just 0 and 1.
     */
    private int have; //是否拥有 00 拥有 01 没有
    private int send;//有效期


    private int remaintime; //连送 剩余时间
    private int remain;//是否启用 是否启用 连送 00 启用 01禁用
    /**
     * Holds a duration in seconds; this class does not count anything down, so remaintime changes
     * only through setRemaintime.
     */
    private int lengthtime; //连送持续时长 秒为单位
    private int group;
    private int isGroup; //1 就是组
    private int streamerId;  /* 连送 id  */
    /**
     * streamerId and streamerNum are ints, while streamer_num and streamer_level above are
     * strings; the two groups are separate fields with no conversion between them.
     */
    private int streamerNum; //连送 编号 3,4,5 等级对应的百分比 用于主播贡献值计算
    /**
     * giftcount : 1
     * isrunway :
     * userdrawid : 1401
     */

    private String giftname;
    private int giftcount;//Int	礼物数量
    private int userdrawid;//Int	抽奖活动id
    private String msg;
    private String time;
    /**
     * win_multiple : 2
     * win_number : 4
     * win_total_price : 402
     * multiple : 2
     * number : 2
     * total_price : 134
     */
    private int win_multiple; //Int    1 2 3 4 5 6 倍数
    /**
     * The payout fields mix types, with win_total_price a string and total_price an int, so the
     * two cannot be compared without a parse.
     */
    private int win_number;//Int    你的称号
    private String win_total_price;// 你的暗号
    private int multiple;//Integer	开奖倍数
    private int number;//Integer	开奖编号
    private int total_price;//Int	赔付金额
    /**
     * count : 160
     * hotprice : 100
     */

    private int count;//Int	礼物数量
    /**
     * hotprice is a string next to the int count, so combining the two needs a conversion.
     */
    private String hotprice;//积分


    /**
     * Writes most fields into one string, but leaves out the label, coupon, discount, unlock,
     * wall, gold-coin, isEnd and baoji fields, so those do not show in its output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and booleans are written bare; a
        // null string prints as the text null in quotes, so gid 60 with a null name starts the
        // output as GiftEntity{gid=60, name='null'.
        return "GiftEntity{" +
                "gid=" + gid +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", profit='" + profit + '\'' +
                ", tab='" + tab + '\'' +
                ", newtab='" + newtab + '\'' +
                ", restype=" + restype +
                ", isshow='" + isshow + '\'' +
                ", show_time='" + show_time + '\'' +
                ", addtime='" + addtime + '\'' +
                ", desc='" + desc + '\'' +
                ", streamer_num='" + streamer_num + '\'' +
                ", streamer_level='" + streamer_level + '\'' +
                ", issvg=" + issvg +
                ", x=" + x +
                ", y=" + y +
                ", num=" + num +
                ", isSelected=" + isSelected +
                ", giftname='" + giftname + '\'' +
                ", giftcount=" + giftcount +
                ", isrunway=isrunway" +
                ", userdrawid=" + userdrawid +
                ", msg='" + msg + '\'' +
                ", count=" + count +
                ", hotprice='" + hotprice + '\'' +
                ", time='" + time + '\'' +
                ", win_multiple=" + win_multiple +
                ", win_number=" + win_number +
                ", win_total_price='" + win_total_price + '\'' +
                ", multiple=" + multiple +
                ", number=" + number +
                ", total_price=" + total_price +
                ", group=" + group +
                ", isGroup=" + isGroup +
                ", streamerId=" + streamerId +
                ", streamerNum=" + streamerNum +
                ", have=" + have +
                ", send=" + send +
                ", remaintime=" + remaintime +
                ", remain=" + remain +
                ", lengthtime=" + lengthtime +
                ", naming_event='" + naming_event + '\'' +
                ", naming_user_uid='" + naming_user_uid + '\'' +
                ", naming_anchor_uid='" + naming_anchor_uid + '\'' +
                ", naming_user_nickname='" + naming_user_nickname + '\'' +
                ", naming_anchor_nickname='" + naming_anchor_nickname + '\'' +
                ", hint_icon='" + hint_icon + '\'' +
                ", banner_icon='" + banner_icon + '\'' +
                ", diy_url='" + diy_url + '\'' +
                ", diy_display_type='" + diy_display_type + '\'' +
                '}';
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHotprice() {
        return hotprice;
    }

    public void setHotprice(String hotprice) {
        this.hotprice = hotprice;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getWin_multiple() {
        return win_multiple;
    }

    public void setWin_multiple(int win_multiple) {
        this.win_multiple = win_multiple;
    }

    public int getWin_number() {
        return win_number;
    }

    public void setWin_number(int win_number) {
        this.win_number = win_number;
    }

    public String getWin_total_price() {
        return win_total_price;
    }

    public void setWin_total_price(String win_total_price) {
        this.win_total_price = win_total_price;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    /**
     * The getter for userdrawid is named isUserdrawid yet returns an int, and there is no
     * getUserdrawid, so callers must use this name.
     */
    public int isUserdrawid() {
        return userdrawid;
    }

    public void setUserdrawid(int userdrawid) {
        this.userdrawid = userdrawid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    /**
     * profit is declared last in the class, but toString writes it right after price.
     */
    private String profit;//	String	礼物盈利

    /**
     * Returns view type 0 for the gift whose gid is 2 and 1 for every other gid: gid 2 gives 0 and
     * gid 60 gives 1, so an adapter can give that one gift its own layout.
     */
    @Override
    public int getItemType() {
        if (gid == 2) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * A static nested class, so it can be built without a GiftEntity; its gid is a string while
     * the outer gid is an int, so matching the two needs a conversion.
     */
    public static class Discount {

        /**
         * gid : 2
         * discount_num : 7
         * discount : 70%
         * discount_price : 14
         */

        private String gid;
        /**
         * discount_num is an int, but discount and discount_price are strings, and nothing here
         * computes the percentage or price from discount_num.
         */
        private int discount_num;
        private String discount;
        private String discount_price;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public int getDiscount_num() {
            return discount_num;
        }

        public void setDiscount_num(int discount_num) {
            this.discount_num = discount_num;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }
    }

}
