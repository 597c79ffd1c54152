/*
 * Wraps URL text; the extension strips at most one trailing slash.
 */
package solteria.util.stdlib

class Url(private val text: String) {
    override fun toString() = text
}

fun Url.trailingPathSeparatorRemoved() = Url(toString().removeSuffix("/"))
