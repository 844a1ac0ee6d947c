/*
 * Declares an empty public class with no fields or methods.
 */
package com.bm.hb.olife.response;

public class ParkAllNum {
}
