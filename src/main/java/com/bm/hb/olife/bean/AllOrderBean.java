/*
 * Models an order list: a list of orders, each listing its goods, where both the order and each
 * good implement Android's Parcelable so they can be written into a Parcel and rebuilt. An order
 * writes its eighteen string fields in a fixed order and then its goods list as a typed list.
 * Rebuilding reads them back in that same order and hands each good to GoodsListBean.CREATOR.
 * Apart from orderStatus, which has a setter, every field is read-only through getters.
 */
package com.bm.hb.olife.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

/**
 * The order list. An order and its goods travel to the detail screen as Parcelable extras.
 */
public class AllOrderBean extends BaseRequest {
    /**
     * Null until set; the getter returns this list itself, so changes made through it change the
     * order list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order, with its own shop, delivery and price fields, plus goodName, goodsNum, salePrice,
     * originalPrice and pict at order level alongside the nested goodsList.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String goodType;
        private String orderStatus;
        private String deliveryType;
        private String shopId;
        private String shopName;
        private String shopLogo;
        private String shopLink;
        private String expressNo;
        private String expressName;
        private String orderPrice;
        private String expressPrice;
        private String payPrice;
        private String goodName;
        private String goodsNum;
        private String salePrice;
        private String originalPrice;
        private String pict;
        private List<GoodsListBean> goodsList;

        /**
         * Leaves every field null. Declaring the Parcel constructor removes Java's implicit
         * no-argument constructor, so this one is needed to make an instance without a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel values are
         * positional, so adding, removing or reordering a field on one side but not the other
         * shifts every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            goodType = in.readString();
            orderStatus = in.readString();
            deliveryType = in.readString();
            shopId = in.readString();
            shopName = in.readString();
            shopLogo = in.readString();
            shopLink = in.readString();
            expressNo = in.readString();
            expressName = in.readString();
            orderPrice = in.readString();
            expressPrice = in.readString();
            payPrice = in.readString();
            goodName = in.readString();
            goodsNum = in.readString();
            salePrice = in.readString();
            originalPrice = in.readString();
            pict = in.readString();
            // Builds a new ArrayList with GoodsListBean.CREATOR, matching writeTypedList below; a
            // null list written on the other side reads back as null.
            goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        }

        /**
         * flags is not used. Every field is written as a string, nulls included, and writeString
         * and readString carry a null through as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(goodType);
            dest.writeString(orderStatus);
            dest.writeString(deliveryType);
            dest.writeString(shopId);
            dest.writeString(shopName);
            dest.writeString(shopLogo);
            dest.writeString(shopLink);
            dest.writeString(expressNo);
            dest.writeString(expressName);
            dest.writeString(orderPrice);
            dest.writeString(expressPrice);
            dest.writeString(payPrice);
            dest.writeString(goodName);
            dest.writeString(goodsNum);
            dest.writeString(salePrice);
            dest.writeString(originalPrice);
            dest.writeString(pict);
            // Must stay last, because the Parcel constructor reads the goods list after pict.
            dest.writeTypedList(goodsList);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR field; Android looks it up to rebuild a DataBean
         * from a Parcel or to allocate an array of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getGoodType() {
            return goodType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        /**
         * orderStatus is the only order field with a setter. Changing it alters this instance
         * only, and a copy made earlier through a Parcel keeps its old status.
         */
        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopLink() {
            return shopLink;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPict() {
            return pict;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One good inside an order, parceled the same way as nine strings in a fixed order.
         */
        public static class GoodsListBean implements Parcelable {
            private String id;
            private String goodsId;
            private String goodName;
            private String goodNum;
            private String salePrice;
            private String originalPrice;
            private String pict;
            private String property;
            private String goodsSize;

            public GoodsListBean() {
            }

            /**
             * Follows the same positional rule as the order: it reads the nine strings in the
             * order writeToParcel writes them, so both lists must change together.
             */
            protected GoodsListBean(Parcel in) {
                id = in.readString();
                goodsId = in.readString();
                goodName = in.readString();
                goodNum = in.readString();
                salePrice = in.readString();
                originalPrice = in.readString();
                pict = in.readString();
                property = in.readString();
                goodsSize = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(goodsId);
                dest.writeString(goodName);
                dest.writeString(goodNum);
                dest.writeString(salePrice);
                dest.writeString(originalPrice);
                dest.writeString(pict);
                dest.writeString(property);
                dest.writeString(goodsSize);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the order's Parcel constructor through createTypedArrayList, and by Android
             * when a good is parceled on its own.
             */
            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel in) {
                    return new GoodsListBean(in);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getGoodNum() {
                return goodNum;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPict() {
                return pict;
            }

            public String getProperty() {
                return property;
            }

            public String getGoodsSize() {
                return goodsSize;
            }
        }
    }
}
