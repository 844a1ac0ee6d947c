/*
 * Holds a list of Channel objects, each of which carries its own code and message fields.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ChannelResponse {
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }
}
