/*
 * Holds a list of groups, each with a name, a type and a list of option items. Item values from
 * the answer have getters only, except shadingEffect, which can also be replaced. The two booleans
 * is and ishui are the only other writable state, and both start false on a new item. Nested lists
 * are returned as stored, so a flag set through an item changes it for every holder of that list.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CustomizationEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String type;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String specTypeId;
            private String specTypePic;
            private String specTypeName;
            private String specTypeDesc;
            private String specTypeBelongClass;
            private String isMatch;
            /**
             * The only String field of an item with a setter, so code can overwrite the value that
             * was read.
             */
            private String shadingEffect;
            /**
             * A primitive boolean, so it reads false until setIs is called or the field is written
             * directly.
             */
            private boolean is;
            private boolean ishui;

            public String getSpecTypeId() {
                return specTypeId;
            }

            public String getSpecTypePic() {
                return specTypePic;
            }

            public String getSpecTypeName() {
                return specTypeName;
            }

            public String getSpecTypeDesc() {
                return specTypeDesc;
            }

            public String getSpecTypeBelongClass() {
                return specTypeBelongClass;
            }

            public String getIsMatch() {
                return isMatch;
            }

            public String getShadingEffect() {
                return shadingEffect;
            }

            public void setShadingEffect(String shadingEffect) {
                this.shadingEffect = shadingEffect;
            }

            public boolean isIs() {
                return is;
            }

            public void setIs(boolean is) {
                this.is = is;
            }

            public boolean isIshui() {
                return ishui;
            }

            public void setIshui(boolean ishui) {
                this.ishui = ishui;
            }
        }
    }
}
