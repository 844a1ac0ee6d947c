/*
 * Declares a public class with no fields, constructors or methods beyond Object's.
 */
package com.bm.hb.olife.bean;

public class LookForEntity {
}
