/*
 * Pairs the code and message envelope with a list of RecordDetail records.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class RecordResopnse extends BaseRequest {
    private List<RecordDetail> data;

    public List<RecordDetail> getData() {
        return data;
    }
}
