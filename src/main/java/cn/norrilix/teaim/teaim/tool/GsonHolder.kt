/*
 * Holds one shared Gson instance: jsonOfMessageHolder wraps a type code and payload in an
 * anonymous ChannelMessageHolder subclass for Gson, and getMap reads a JSON object string into a
 * HashMap of its top-level keys.
 */
package cn.norrilix.teaim.teaim.tool

import cn.norrilix.teaim.teaim.model.ChannelMessageHolder

import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

object GsonHolder {
    val gson = Gson()

    fun jsonOfMessageHolder(type: Int, data: Any): String {
        return gson.toJson(object : ChannelMessageHolder(type, data) {})
    }

    // Json字符串转Map
    private fun getMap(jsonString: String?): HashMap<String, Any>? {
        val jsonObject: JSONObject
        try {
            // A null input is parsed as an empty string; on JSONException the trace is printed and
            // null returned, and nested values stay org.json objects.
            jsonObject = JSONObject(jsonString ?: "")
            val keyIter: Iterator<*> = jsonObject.keys()
            var key: String
            var value: Any
            val valueMap = HashMap<String, Any>()
            while (keyIter.hasNext()) {
                key = keyIter.next() as String
                value = jsonObject[key]
                valueMap[key] = value
            }
            return valueMap
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
