/*
 * Serializes NavArgs to JSON, stores it in a URI's "params" query parameter, and parses that entry
 * back from a Bundle, all with one shared Gson instance.
 */
package app.viewutil

import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson

val gson = Gson()

fun <T:NavArgs>  fromBundle(bundle:Bundle,  clazz:Class<T>):T {
    val json = bundle.getString("params")
    return gson.fromJson(json, clazz)
}

fun getQueryParams (uri:Uri ) : MutableMap<String, String> {
    return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }.toMutableMap()

}
fun Uri.withQueryParam (name:String, value:String ) :Uri {
    val  queryMap = getQueryParams(this)
    queryMap[name] = value
    // Clearing the query and re-adding every entry replaces an existing value for name instead of
    // appending a duplicate parameter.
    val  uriBuilder = buildUpon().clearQuery()
    for(entry in queryMap.entries){
        uriBuilder.appendQueryParameter(entry.key , entry.value)
    }

    return uriBuilder.build()
}

fun  buildUri (path:String, args:NavArgs ) : Uri {
    val json  = gson.toJson(args)
    val  uri = Uri.parse(path)
    return uri.withQueryParam ( name = "params" , value = json)
}
