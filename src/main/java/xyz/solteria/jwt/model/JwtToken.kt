/*
 * Reads a JSON array as the string content of each primitive element.
 */
package xyz.solteria.jwt.model

import kotlinx.serialization.json.*

class JwtToken {
    object Converters {
        val JsonElement.asStringList: List<String>
            get() = jsonArray.map { it.jsonPrimitive.content }
    }
}
