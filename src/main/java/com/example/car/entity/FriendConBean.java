/*
 * Models a nested payload: an outer string and a list of records, each holding four lists of zan,
 * zhuti, pinglun and iszan entries. The zan, zhuti and pinglun classes repeat the same ten string
 * fields instead of sharing a supertype, with zhuti and pinglun also carrying memberid and
 * usertype, while the iszan entry carries only an id. All values are plain strings that start
 * null, every list is stored and returned by reference, and none of the accessors copies, filters
 * or links entries across the lists.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

public class FriendConBean {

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
     * No code here ties the four lists together, so an entry's position in zan says nothing about
     * the entry at the same position in zhuti or pinglun.
     */
    public static class DataEntity {

        private List<ZanEntity> zan;
        private List<ZhutiEntity> zhuti;
        private List<PinglunEntity> pinglun;
        /**
         * IsZanEntity is declared at the outer class level, not inside this record, and the simple
         * name still resolves here through the enclosing FriendConBean.
         */
        private List<IsZanEntity> iszan;

        /**
         * Returns null when setIszan was never called, not an empty list, so iterate only after a
         * null check.
         */
        public List<IsZanEntity> getIszan() {
            return iszan;
        }

        public void setIszan(List<IsZanEntity> iszan) {
            this.iszan = iszan;
        }

        public void setZhuti(List<ZhutiEntity> zhuti) {
            this.zhuti = zhuti;
        }

        public void setPinglun(List<PinglunEntity> pinglun) {
            this.pinglun = pinglun;
        }

        /**
         * Each list setter replaces the whole list reference and never appends, so callers wanting
         * to add entries must add to the returned list or set a new one.
         */
        public void setZan(List<ZanEntity> zan) {
            this.zan = zan;
        }

        public List<ZhutiEntity> getZhuti() {
            return zhuti;
        }

        public List<PinglunEntity> getPinglun() {
            return pinglun;
        }

        public List<ZanEntity> getZan() {
            return zan;
        }

        /**
         * Unlike PinglunEntity, this class does not implement Serializable, so lists of it cannot
         * pass through Java serialization.
         */
        public static class ZanEntity {

            private String id;
            private String nickname;
            private String headimg;
            private String title;
            private String contents;
            private String crtdate;
            /**
             * Three fixed image slots per entry; a fourth image would need a new field and
             * accessors, as no collection backs them.
             */
            private String carfriendimg1;
            private String carfriendimg2;
            private String carfriendimg3;
            private String type;

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setCrtdate(String crtdate) {
                this.crtdate = crtdate;
            }

            public void setCarfriendimg1(String carfriendimg1) {
                this.carfriendimg1 = carfriendimg1;
            }

            public void setCarfriendimg2(String carfriendimg2) {
                this.carfriendimg2 = carfriendimg2;
            }

            public void setCarfriendimg3(String carfriendimg3) {
                this.carfriendimg3 = carfriendimg3;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * All getters in this class return the stored String directly; unset values come back
             * as null.
             */
            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getTitle() {
                return title;
            }

            public String getContents() {
                return contents;
            }

            public String getCrtdate() {
                return crtdate;
            }

            public String getCarfriendimg1() {
                return carfriendimg1;
            }

            public String getCarfriendimg2() {
                return carfriendimg2;
            }

            public String getCarfriendimg3() {
                return carfriendimg3;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Adds memberid and usertype to the ZanEntity fields.
         */
        public static class ZhutiEntity {

            /**
             * These ten fields mirror ZanEntity one for one but are declared separately, so a
             * change to one class has to be repeated by hand in the others.
             */
            private String id;
            private String nickname;
            private String headimg;
            private String title;
            private String contents;
            private String crtdate;
            private String carfriendimg1;
            private String carfriendimg2;
            private String carfriendimg3;
            private String type;
            private String memberid;

            /**
             * Reads usertype, declared further down after the memberid accessors; Java allows a
             * field to be used in methods before its textual declaration.
             */
            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getMemberid() {
                return memberid;
            }

            public void setMemberid(String memberid) {
                this.memberid = memberid;
            }

            /**
             * Present here and in PinglunEntity but absent from ZanEntity, so a zan entry has no
             * usertype accessor.
             */
            private String usertype;

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setCrtdate(String crtdate) {
                this.crtdate = crtdate;
            }

            public void setCarfriendimg1(String carfriendimg1) {
                this.carfriendimg1 = carfriendimg1;
            }

            public void setCarfriendimg2(String carfriendimg2) {
                this.carfriendimg2 = carfriendimg2;
            }

            public void setCarfriendimg3(String carfriendimg3) {
                this.carfriendimg3 = carfriendimg3;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Getters return the raw stored strings; nothing derives id from memberid or the other
             * way round.
             */
            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getTitle() {
                return title;
            }

            public String getContents() {
                return contents;
            }

            public String getCrtdate() {
                return crtdate;
            }

            public String getCarfriendimg1() {
                return carfriendimg1;
            }

            public String getCarfriendimg2() {
                return carfriendimg2;
            }

            public String getCarfriendimg3() {
                return carfriendimg3;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Same fields as ZhutiEntity, but this class implements Serializable; it declares no
         * serialVersionUID, so Java derives one from the class shape and any field change breaks
         * reading earlier serialized entries.
         */
        public static class PinglunEntity implements Serializable {

            private String id;
            private String nickname;
            private String headimg;
            private String title;
            private String contents;
            private String crtdate;
            private String carfriendimg1;
            private String carfriendimg2;
            private String carfriendimg3;
            private String type;
            /**
             * memberid and usertype are independent strings; no check requires one when the other
             * is set.
             */
            private String memberid;
            private String usertype;

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getMemberid() {
                return memberid;
            }

            public void setMemberid(String memberid) {
                this.memberid = memberid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setCrtdate(String crtdate) {
                this.crtdate = crtdate;
            }

            public void setCarfriendimg1(String carfriendimg1) {
                this.carfriendimg1 = carfriendimg1;
            }

            public void setCarfriendimg2(String carfriendimg2) {
                this.carfriendimg2 = carfriendimg2;
            }

            public void setCarfriendimg3(String carfriendimg3) {
                this.carfriendimg3 = carfriendimg3;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns the stored id as is; duplicates across entries are not detected anywhere in
             * this class.
             */
            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getTitle() {
                return title;
            }

            public String getContents() {
                return contents;
            }

            public String getCrtdate() {
                return crtdate;
            }

            public String getCarfriendimg1() {
                return carfriendimg1;
            }

            public String getCarfriendimg2() {
                return carfriendimg2;
            }

            public String getCarfriendimg3() {
                return carfriendimg3;
            }

            /**
             * The type value is stored as free text, so any meaning attached to particular values
             * lives in the code that reads it.
             */
            public String getType() {
                return type;
            }
        }
    }

    /**
     * Nested directly in FriendConBean rather than in DataEntity, so outside code names it
     * FriendConBean.IsZanEntity.
     */
    public static class IsZanEntity {

        private String id;

        public String getId() {
            return id;
        }

        /**
         * Stores the id only; an IsZanEntity with no id set returns null from getId.
         */
        public void setId(String id) {
            this.id = id;
        }
    }
}
