/*
 * Holds a response made of a text field str and a list of DataEntity rows, each row carrying ten
 * String values such as ids, a reviewer, content text, a parent id and a creation date. Nothing
 * here parses, validates or converts anything, so every getter hands back exactly what its setter
 * stored, and a field that was never set stays null. The data getter returns the same list object
 * that was passed to setData, so a change made through one reference is seen through every other.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：朋友 点赞、评论 详情
 */
public class FriendPraiseBean {

    private String str;
    private List<DataEntity> data;

    public void setStr(String str) {
        this.str = str;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStr() {
        return str;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One row per entry. Ids, dates and the level index are all kept as String, so a caller that
     * sorts rows by crtdate or compares levelindex numerically must parse them first and must
     * handle null or non-numeric text itself.
     */
    public static class DataEntity {

        private String id;
        private String carfriendid;
        private String reviewer;
        private String reviewscontents;
        private String crtdate;
        /**
         * Kept as plain text only; this class builds no link between rows from parentid or
         * byreply, so any tree or reply structure has to be assembled by the caller.
         */
        private String parentid;
        private String byreply;
        private String levelindex;
        private String nickname;
        /**
         * The second nickname is an independent field with its own getter and setter; nothing ties
         * its value to nickname.
         */
        private String nickname1;

        public String getCrtdate() {
            return crtdate;
        }

        public void setCrtdate(String crtdate) {
            this.crtdate = crtdate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCarfriendid(String carfriendid) {
            this.carfriendid = carfriendid;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public void setReviewscontents(String reviewscontents) {
            this.reviewscontents = reviewscontents;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setByreply(String byreply) {
            this.byreply = byreply;
        }

        public void setLevelindex(String levelindex) {
            this.levelindex = levelindex;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNickname1(String nickname1) {
            this.nickname1 = nickname1;
        }

        public String getId() {
            return id;
        }

        public String getCarfriendid() {
            return carfriendid;
        }

        public String getReviewer() {
            return reviewer;
        }

        public String getReviewscontents() {
            return reviewscontents;
        }

        public String getParentid() {
            return parentid;
        }

        public String getByreply() {
            return byreply;
        }

        public String getLevelindex() {
            return levelindex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNickname1() {
            return nickname1;
        }
    }
}
