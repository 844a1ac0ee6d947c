/*
 * Three load states: still loading, loaded successfully, and failed.
 */
package com.bm.hb.olife.view;

public enum StatusEnum {
    Loading, LoadSuccess, LoadFailure
}
