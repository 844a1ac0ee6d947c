/*
 * Declares a public class with no members, so it has no state or behavior.
 */
package com.bm.hb.olife.utils;

public class MiPictureHelper {
}
