/*
 * Holds a response of a text field str plus a list of DataEntity rows, each with seventeen String
 * values: an id, three image slots, a freight value, a count, two score values, a nickname, a head
 * image, contents, three more image slots, a creation date and stock and sales figures. Every
 * value, including those that look numeric, is a String, so any arithmetic, sorting or display
 * formatting needs parsing by the caller. Unset fields stay null and the list returned is the same
 * object that was set.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：更多评论  js  bean
 */
public class MorePraiseBean {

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
     * One row of the response. Fields are independent: nothing keeps the image slots, scores or
     * counts consistent with each other.
     */
    public static class DataEntity {

        private String id;
        /**
         * Three fixed image slots rather than a list, so code showing them must check each one for
         * null or empty text on its own, and a fourth image has nowhere to go.
         */
        private String img1;
        private String img2;
        private String img3;
        /**
         * Kept as text; a caller adding freight to a price has to parse both.
         */
        private String freight;
        private String pecount;
        /**
         * scores and pscores are two separate String fields with no relation enforced here, so
         * reading one says nothing about the other.
         */
        private String scores;
        private String nickname;
        private String headimg;
        private String contents;
        /**
         * A second, separate set of three image slots with the same null handling needs as img1 to
         * img3.
         */
        private String pimg1;
        private String pimg2;
        private String pimg3;
        private String crtdate;
        private String pscores;
        /**
         * Stock and sales counts are Strings, so a check such as whether stock is above zero needs
         * parsing and a fallback for null.
         */
        private String stocknum;
        private String salesnum;

        public String getPscores() {
            return pscores;
        }

        public void setPscores(String pscores) {
            this.pscores = pscores;
        }

        public String getStocknum() {
            return stocknum;
        }

        public void setStocknum(String stocknum) {
            this.stocknum = stocknum;
        }

        public String getSalesnum() {
            return salesnum;
        }

        public void setSalesnum(String salesnum) {
            this.salesnum = salesnum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setPecount(String pecount) {
            this.pecount = pecount;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setPimg1(String pimg1) {
            this.pimg1 = pimg1;
        }

        public void setPimg2(String pimg2) {
            this.pimg2 = pimg2;
        }

        public void setPimg3(String pimg3) {
            this.pimg3 = pimg3;
        }

        public void setCrtdate(String crtdate) {
            this.crtdate = crtdate;
        }

        public String getId() {
            return id;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getFreight() {
            return freight;
        }

        public String getPecount() {
            return pecount;
        }

        public String getScores() {
            return scores;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContents() {
            return contents;
        }

        public String getPimg1() {
            return pimg1;
        }

        public String getPimg2() {
            return pimg2;
        }

        public String getPimg3() {
            return pimg3;
        }

        public String getCrtdate() {
            return crtdate;
        }
    }
}
