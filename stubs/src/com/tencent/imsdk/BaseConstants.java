// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk-plus), which no registry here serves:
// the SDK's result codes the app reads.
package com.tencent.imsdk;

public class BaseConstants {
    public static final int ERR_SUCC = 0;
    /** Joining a group the user is already a member of. */
    public static final int ERR_SVR_GROUP_ALLREADY_MEMBER = 10013;
}
