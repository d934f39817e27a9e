// Stand-in for Minecraft's identifier: a namespace and a path, shown as namespace:path.
package net.minecraft

data class class_2960(val namespace: String, val path: String) {
    constructor(text: String) : this(text.substringBefore(':'), text.substringAfter(':'))

    override fun toString() = "$namespace:$path"
}
