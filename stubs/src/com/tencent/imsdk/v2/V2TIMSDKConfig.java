// Stand-in for the Tencent IM SDK's start settings (see V2TIMManager): the app keeps the defaults.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
