/*
 * Two screen display modes, small and full, as enum constants.
 */
package com.bm.hb.olife.view;

public  enum AliyunScreenMode {
    Small, Full
}
