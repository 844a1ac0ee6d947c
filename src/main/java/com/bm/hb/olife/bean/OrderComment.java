/*
 * Declares an empty subclass of BaseRequest, so every member comes from BaseRequest.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

public class OrderComment extends BaseRequest {
}
