/*
 * Holds the relationship record between two users as plain fields with getters and setters, and
 * has no logic of its own. score, relation, the ids and the display text are strings. level, star,
 * level_class, up_score, up_surplus_score, next_level_need_score and know_days are ints that read
 * 0 until set. The class never derives one field from another, so whatever fills it must keep them
 * consistent.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * 亲密度信息
 */
public class RelationInfoEntity extends BaseEntity {
    private String frame_url;//用户亲密头像框

    /**
     * user_f and user_s are strings with no format check; any numeric use needs a parse by the
     * caller.
     */
    private String user_f;
    private String user_s;

    /**
     * score is a string while up_score and up_surplus_score are ints, so comparing them needs a
     * parse first; null or non-numeric text makes that parse fail.
     */
    private String score;//当前亲密度
    private String relation;//亲密度类型
    private String created_at;//亲密度时间
    private String relation_str;//亲密度描述
    /**
     * level_class_str sits beside the int level_class and is not built from it; setting one leaves
     * the other unchanged.
     */
    private String level_class_str;
    private String relation_id;

    public String getFrame_url() {
        return frame_url;
    }

    public void setFrame_url(String frame_url) {
        this.frame_url = frame_url;
    }

    public String getLevel_class_str() {
        return level_class_str;
    }

    public void setLevel_class_str(String level_class_str) {
        this.level_class_str = level_class_str;
    }

    public String getUser_f() {
        return user_f;
    }

    public void setUser_f(String user_f) {
        this.user_f = user_f;
    }

    public String getUser_s() {
        return user_s;
    }

    public void setUser_s(String user_s) {
        this.user_s = user_s;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getRelation_str() {
        return relation_str;
    }

    public void setRelation_str(String relation_str) {
        this.relation_str = relation_str;
    }


    /**
     * Primitive ints default to 0, so an unset level or star looks the same as a real zero.
     */
    private int level;//亲密度等级
    private int star;//几星级亲密度

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    private int level_class;//亲密度等级

    public int getLevel_class() {
        return level_class;
    }

    public void setLevel_class(int level_class) {
        this.level_class = level_class;
    }

    /**
     * Stored as given and not recalculated when score or up_score change.
     */
    private int up_surplus_score;//升级还要多少亲密度


    public int getUp_surplus_score() {
        return up_surplus_score;
    }

    public void setUp_surplus_score(int up_surplus_score) {
        this.up_surplus_score = up_surplus_score;
    }

    private int up_score;//升级所需亲密度
    private int know_days;//认识天数
    private String f_nickname;
    private String f_head;
    private String s_nickname;
    private String s_head;
    private String sex;

    public int getUp_score() {
        return up_score;
    }

    public void setUp_score(int up_score) {
        this.up_score = up_score;
    }

    public int getKnow_days() {
        return know_days;
    }

    public void setKnow_days(int know_days) {
        this.know_days = know_days;
    }


    public String getF_nickname() {
        return f_nickname;
    }

    public void setF_nickname(String f_nickname) {
        this.f_nickname = f_nickname;
    }

    public String getF_head() {
        return f_head;
    }

    public void setF_head(String f_head) {
        this.f_head = f_head;
    }

    public String getS_nickname() {
        return s_nickname;
    }

    public void setS_nickname(String s_nickname) {
        this.s_nickname = s_nickname;
    }

    public String getS_head() {
        return s_head;
    }

    public void setS_head(String s_head) {
        this.s_head = s_head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    /**
     * next_level_need_score is kept apart from up_score and up_surplus_score; none of the three is
     * computed from the others here.
     */
    private int next_level_need_score;

    public int getNext_level_need_score() {
        return next_level_need_score;
    }

    public void setNext_level_need_score(int next_level_need_score) {
        this.next_level_need_score = next_level_need_score;
    }

    /**
     * relation_id is set on its own, independent of user_f and user_s.
     */
    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
}
