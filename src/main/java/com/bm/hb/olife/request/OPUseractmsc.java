/*
 * Has no members of its own, so instances hold no data.
 */
package com.bm.hb.olife.request;

public class OPUseractmsc {
}
