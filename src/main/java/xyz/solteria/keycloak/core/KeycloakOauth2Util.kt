/*
 * Builds Keycloak realm URLs, fetches an external identity provider's stored token through the
 * realm broker endpoint, and exposes Keycloak-specific claims. The base-URL overload derives the
 * realm URL and delegates to the realm-URL overload.
 */
package xyz.solteria.keycloak.core

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get

import solteria.util.stdlib.Url
import solteria.util.stdlib.trailingPathSeparatorRemoved

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The trailing separator is stripped first, so a base ending in a slash doesn't produce a double
 * slash before realms.
 */
fun createKeycloakAuthorizationServerUrl(keycloakBaseUrl: Url, realm: String) =
    Url("${keycloakBaseUrl.trailingPathSeparatorRemoved()}/realms/$realm")

@Suppress("unused")
suspend fun HttpClient.fetchKeycloakExternalIdentityProviderToken(
    keycloakBaseUrl: Url,
    realm: String,
    providerAlias: String,
    keycloakAccessToken: String
) = fetchKeycloakExternalIdentityProviderToken(
    createKeycloakAuthorizationServerUrl(keycloakBaseUrl, realm),
    providerAlias,
    keycloakAccessToken
    )

suspend fun HttpClient.fetchKeycloakExternalIdentityProviderToken(
    keycloakRealmBaseUrl: Url,
    providerAlias: String,
    keycloakAccessToken: String
): String = get("$keycloakRealmBaseUrl/broker/$providerAlias/token") {
    // The caller's Keycloak access token authorizes the broker request, and the response body
    // comes back as raw text.
    bearerAuth(keycloakAccessToken)
}.body<String>()

val JsonObject.allowedOrigins: JsonElement?
    get() = this["allowed-origins"]

val JsonObject.realmAccess: JsonElement?
    get() = this["realm_access"]

val JsonObject.resourceAccess: JsonElement?
    get() = this["resource_access"]
