/*
 * Holds a response of a text field str and a list of morePinglun rows, each with seven String
 * values: an id, a supplier name, a nickname, a description, a star level, a head image reference
 * and a date. The class only stores and returns values; unset fields are null, and the list
 * returned is the same object given to setData.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：商户更多评论  bean
 */
public class MerMorePraiseBean {

    private String str;
    private List<morePinglun> data;

    public void setStr(String str) {
        this.str = str;
    }

    public void setData(List<morePinglun> data) {
        this.data = data;
    }

    public String getStr() {
        return str;
    }

    public List<morePinglun> getData() {
        return data;
    }

    /**
     * The nested class name starts in lower case and its fields start in upper case; code or
     * mappings that look up fields by name have to use these exact spellings.
     */
    public static class morePinglun {

        private String id;
        private String Sup_Name;
        private String NickName;
        private String EvaluateDesc;
        /**
         * The star level is text, so drawing a rating from it needs parsing, and a null or
         * non-numeric value must be handled by the caller.
         */
        private String Starlevel;
        private String HeadImg;
        private String EvaluateDate;

        public String getHeadImg() {
            return HeadImg;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * name on the left refers to the field; renaming the parameter to match the field would
         * turn this into a self-assignment and the setters written this way would stop storing
         * anything.
         */
        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public String getEvaluateDate() {
            return EvaluateDate;
        }

        public void setEvaluateDate(String evaluateDate) {
            EvaluateDate = evaluateDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSup_Name() {
            return Sup_Name;
        }

        public void setSup_Name(String sup_Name) {
            Sup_Name = sup_Name;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getEvaluateDesc() {
            return EvaluateDesc;
        }

        public void setEvaluateDesc(String evaluateDesc) {
            EvaluateDesc = evaluateDesc;
        }

        public String getStarlevel() {
            return Starlevel;
        }

        public void setStarlevel(String starlevel) {
            Starlevel = starlevel;
        }
    }
}
