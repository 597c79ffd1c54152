/*
 * Tests the broker-token fetch against a mock HTTP engine, and the claim accessors on parsed JSON
 * objects.
 */
package xyz.solteria.keycloak.core

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.*
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import org.junit.Assert.*
import org.junit.Test
import solteria.util.stdlib.Url

class KeycloakTest {
    @Test
    fun fetchesBrokerToken() = runBlocking {
        val client = HttpClient(MockEngine {
            // The base URL's trailing slash must not produce a double slash before realms.
            assertEquals("http://kc/realms/r/broker/a/token", it.url.toString())
            // The token argument must arrive as a Bearer authorization header.
            assertEquals("Bearer t", it.headers["Authorization"])
            respond("body")
        })
        // The response body text is returned unchanged.
        assertEquals("body", client.fetchKeycloakExternalIdentityProviderToken(Url("http://kc/"), "r", "a", "t"))
    }

    @Test
    fun readsClaims() {
        fun claims(json: String) = Json.parseToJsonElement(json).jsonObject
        val claims = claims("""{"allowed-origins":1,"realm_access":{"roles":["a"]},"resource_access":2}""")
        // Each accessor returns the raw element under its key, whatever its JSON type.
        assertEquals("1", claims.allowedOrigins.toString())
        assertEquals("""{"roles":["a"]}""", claims.realmAccess.toString())
        assertEquals("2", claims.resourceAccess.toString())
        // Roles come from realm_access.roles as strings.
        assertEquals(listOf("a"), claims.keycloakRoles)
        // A realm_access that is not an object gives null.
        assertNull(claims("""{"realm_access":1}""").keycloakRoles)
        // An object without roles also gives null.
        assertNull(claims("""{"realm_access":{}}""").keycloakRoles)
    }
}
