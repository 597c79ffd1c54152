/*
 * Fetches and prints a brokered identity-provider token from four command-line arguments.
 */
package xyz.solteria.keycloak.core

import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import solteria.util.stdlib.Url

fun main(args: Array<String>) = runBlocking {
    // Fewer than four arguments throw here; extras are ignored.
    val (baseUrl, realm, alias, token) = args
    println(HttpClient().fetchKeycloakExternalIdentityProviderToken(Url(baseUrl), realm, alias, token))
}
