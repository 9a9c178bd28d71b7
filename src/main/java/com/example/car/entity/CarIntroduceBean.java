/*
 * Holds one string and a list of records that each carry a single contents string; the list setter
 * stores and the getter returns the same object, and all fields start null.
 */
package com.example.car.entity;

import java.util.List;

public class CarIntroduceBean {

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

    public static class DataEntity {

        private String contents;

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }
}
