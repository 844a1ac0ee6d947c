/*
 * Holds a parsed response with one parking location and a list of parking entries. The wrapper
 * exposes a single DataBean, whose two getters hand out the nested beans. No class here has a
 * setter or constructor, so every field stays null until something fills it by reflection, for
 * example a mapper that writes fields by name.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class LocationParkingListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LocationParkingListBean locationParkingList;
        private List<ParkingListBean> parkingList;

        public LocationParkingListBean getLocationParkingList() {
            return locationParkingList;
        }

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes to it is seen
         * by every later reader; it is null when the list was absent.
         */
        public List<ParkingListBean> getParkingList() {
            return parkingList;
        }

        public static class LocationParkingListBean {
            /**
             * JavaBeans introspection keeps the property name MALLID unchanged for getMALLID
             * because its first two letters are capitals, so the field name and the property name
             * agree.
             */
            private String MALLID;
            private String parkName;
            private String parkingAddress;

            public String getMALLID() {
                return MALLID;
            }

            public String getParkName() {
                return parkName;
            }

            public String getParkingAddress() {
                return parkingAddress;
            }
        }

        /**
         * Repeats the three fields of LocationParkingListBean and adds five more; the charge and
         * count values arrive as strings, so callers must parse them and deal with null or
         * non-numeric text.
         */
        public static class ParkingListBean {
            private String MALLID;
            private String parkName;
            private String parkingAddress;
            private String freeTime;
            private String cappedAmount;
            private String chargeStandard;
            private String nonInductivePay;
            private String totalParkingNumber;

            public String getMALLID() {
                return MALLID;
            }

            public String getParkName() {
                return parkName;
            }

            public String getParkingAddress() {
                return parkingAddress;
            }

            public String getFreeTime() {
                return freeTime;
            }

            public String getCappedAmount() {
                return cappedAmount;
            }

            public String getChargeStandard() {
                return chargeStandard;
            }

            public String getNonInductivePay() {
                return nonInductivePay;
            }

            public String getTotalParkingNumber() {
                return totalParkingNumber;
            }
        }
    }
}
