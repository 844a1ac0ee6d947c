/*
 * Read-only holder for a single plate string.
 */
package com.bm.hb.olife.response;

public class PlaterMessage {
    private String plate;

    public String getPlate() {
        return plate;
    }
}
