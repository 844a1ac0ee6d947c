/*
 * Package-private callback for a rotation, reporting three float values.
 */
package com.bm.hb.olife.view;

interface  OnRotateListener {

    void onRotate(float v, float x, float y);

}
