/*
 * Extracts realm role names from a token payload's realm_access.roles claim, or null when absent.
 */
package xyz.solteria.keycloak.core

import kotlinx.serialization.json.JsonObject

import xyz.solteria.jwt.model.JwtToken

val JsonObject.keycloakRoles: List<String>?
    get() = (this["realm_access"] as? JsonObject)?.get("roles")?.let { roles -> with(JwtToken.Converters) { roles.asStringList } }
