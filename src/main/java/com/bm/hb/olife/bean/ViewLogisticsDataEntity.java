/*
 * Holds two text values for one logistics entry; each setter assigns a capitalized field from a
 * lower-case parameter, so renaming the parameter to match would make the setter assign the
 * parameter to itself.
 */
package com.bm.hb.olife.bean;

public class ViewLogisticsDataEntity {
    private  String AcceptStation;       /**描述**/
    private String AcceptTime;              /**快递接受时间**/

    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        AcceptStation = acceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }
}
