/*
 * Static entry points that hand out the bridge, the core and the UE service proxy, each returning
 * the getInstance() result of its implementation class. No state is kept here.
 */
package com.meta.verse.lib;

import com.meta.p4n.tags.Export;
import com.meta.verse.bridge.IMetaVerseBridge;
import com.meta.verse.bridge.MetaVerseBridgeImpl;
import com.meta.verse.lib.core.MetaVerseCoreImpl;

import ue.service.proxy.UEService2;
import ue.service.proxy.UEServiceProxy;

@Export
public class MetaVerseCore {
    public static IMetaVerseBridge bridge() {
        return MetaVerseBridgeImpl.getInstance();
    }

    public static IMetaVerseCore get() {
        return MetaVerseCoreImpl.getInstance();
    }

    public static UEService2 proxy() {
        return UEServiceProxy.getInstance();
    }
}
