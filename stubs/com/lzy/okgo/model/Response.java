// Stand-in for the OkGo HTTP library (not served by any registry): the answer handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {
}
