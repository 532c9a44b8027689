/*
 * Contract for an event payload that exposes a name and a JSON form.
 */
package app.tracking;

import org.json.JSONObject;

public interface Payload {

    String getName();

    JSONObject toJson();
}
