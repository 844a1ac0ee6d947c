// Stand-in for the Aliyun short-video SDK (not served by any registry): a recording setting.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality { LD }
