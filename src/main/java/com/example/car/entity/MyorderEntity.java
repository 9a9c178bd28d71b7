/*
 * Holds an order response three levels deep: the top object has an int str and a list of
 * DataEntity orders, and each order holds a list of OrderDetailListEntity lines. Unlike most other
 * responses in this package, str is an int, so an unset value reads as 0 rather than null. Types
 * differ by level: an order keeps its total as a String but its state and integral as ints, while
 * a line keeps its price as a double. Nothing here sums line prices into the order total or checks
 * that they agree.
 */
package com.example.car.entity;

import java.util.List;

public class MyorderEntity {

    private int str;
    private List<DataEntity> data;

    public void setStr(int str) {
        this.str = str;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getStr() {
        return str;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * The order id is a long, while the detail line id is an int; the two id fields are not
         * interchangeable.
         */
        private long ID;
        private String OrderNum;
        /**
         * The total is text, so comparing it with the sum of the double line prices needs parsing
         * and care with floating-point rounding.
         */
        private String RealTotals;
        /**
         * An int code with no set of allowed values defined here; unset reads as 0.
         */
        private int State;
        private int Integral;
        /**
         * May be null if never set, since no list is created here; iterating an order's lines
         * needs a null check first.
         */
        private List<OrderDetailListEntity> OrderDetailList;

        public int getIntegral() {
            return Integral;
        }

        /**
         * The parameter is lower camel case and the field upper, so the bare name on the left is
         * the field; making the parameter name match the field exactly would make this a
         * self-assignment that stores nothing.
         */
        public void setIntegral(int integral) {
            Integral = integral;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public void setRealTotals(String RealTotals) {
            this.RealTotals = RealTotals;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setOrderDetailList(List<OrderDetailListEntity> OrderDetailList) {
            this.OrderDetailList = OrderDetailList;
        }

        public long getID() {
            return ID;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public String getRealTotals() {
            return RealTotals;
        }

        public int getState() {
            return State;
        }

        public List<OrderDetailListEntity> getOrderDetailList() {
            return OrderDetailList;
        }

        public static class OrderDetailListEntity {

            private int ID;
            /**
             * OrderID links a line back to an order by value only; this class keeps no object
             * reference to its DataEntity.
             */
            private long OrderID;
            private long MemID;
            private String ProductID;
            private int Counts;
            /**
             * A double, so prices such as 0.1 are stored inexactly; adding many of them with
             * Counts can give results like 0.30000000000000004 rather than 0.3.
             */
            private double Price;
            private int State;
            private String ProductName;
            private String Logo;

            public String getProductName() {
                return ProductName;
            }

            /**
             * Same unqualified assignment as setIntegral: it stores into the field only because
             * the parameter name differs in case.
             */
            public void setProductName(String productName) {
                ProductName = productName;
            }

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String logo) {
                Logo = logo;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setOrderID(long OrderID) {
                this.OrderID = OrderID;
            }

            public void setMemID(long MemID) {
                this.MemID = MemID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public void setCounts(int Counts) {
                this.Counts = Counts;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public void setState(int State) {
                this.State = State;
            }

            public int getID() {
                return ID;
            }

            public long getOrderID() {
                return OrderID;
            }

            public long getMemID() {
                return MemID;
            }

            public String getProductID() {
                return ProductID;
            }

            public int getCounts() {
                return Counts;
            }

            public double getPrice() {
                return Price;
            }

            public int getState() {
                return State;
            }
        }
    }
}
