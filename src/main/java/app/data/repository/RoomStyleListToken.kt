/*
 * Captures the generic type List<RoomStyle?>? so Gson can deserialize room style lists.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.room.RoomStyle

class RoomStyleListToken : TypeToken<List<RoomStyle?>?>() {}
