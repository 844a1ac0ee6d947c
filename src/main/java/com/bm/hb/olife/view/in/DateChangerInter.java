/*
 * Callback interface through which a caller is handed a date as a string.
 */
package com.bm.hb.olife.view.in;

public interface DateChangerInter {

    public  void  updateDate(String date);
}
