/*
 * Response bean adding a channel String and one ShopCart as data to BaseRequest; both stay null
 * until set.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.ShopCart;

/**下单接口
 */

public class ClothseOrderResponse extends BaseRequest {
    private String channel;
    private ShopCart data;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ShopCart getData() {
        return data;
    }

    public void setData(ShopCart data) {
        this.data = data;
    }
}
