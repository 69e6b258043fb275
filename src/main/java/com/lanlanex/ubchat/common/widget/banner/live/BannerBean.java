/*
 * Plain holder for one banner, with public fields and getters that return them as stored. isGame
 * turns is_game into a boolean that is true only for 1, so 0 or any other value counts as not a
 * game.
 */
package com.lanlanex.ubchat.common.widget.banner.live;

/**
 * One live-room marketing banner: picture, what a tap does (type: 0 one-charge, 1 first-charge,
 * 2 game, 3 web, 4 other), its address and title, and for which users it shows (show_type).
 */
public class BannerBean {

    public String img;
    public String url;
    public String title;
    public int type;
    public int show_type;
    public int is_game;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getShow_type() {
        return show_type;
    }

    public boolean isGame() {
        return is_game == 1;
    }
}
