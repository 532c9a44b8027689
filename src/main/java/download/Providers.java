/*
 * Static factories that build a new object on each call: newSession returns a DownloadBuilder
 * typed as a Session, and newHandler returns a ProxyManager typed as a Handler.
 */
package download;

import engine.api.Handler;
import engine.api.Session;

import java.util.HashMap;
import java.util.Map;

public class Providers {
    public static final Map<Object, Handler> instances = new HashMap<Object, Handler>();

    public static Session newSession(){
        Session session;
        session=new DownloadBuilder();
        return session;
    }

    public static Handler newHandler(){
        return new ProxyManager() ;
    }
}
