/*
 * Copies a DOM NodeList into a Kotlin list in index order, so callers can use collection
 * operations on it.
 */
package vast

import org.w3c.dom.Node
import org.w3c.dom.NodeList

fun toNodeList(nodes: NodeList): List<Node> {
    val nodeList = mutableListOf<Node>()
    val size = nodes.length
    for (i in 0 until size) {
        nodeList.add(nodes.item(i))
    }

    return nodeList
}
