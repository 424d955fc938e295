/*
 * Parses seat-map XML text into a DOM, writes a DOM back to text, and tags seat nodes with a
 * number, a click handler and a junior-theme flag. It also picks color strings from the app theme.
 * The theme values are top-level vals, so they are read once, when this file's class is first
 * loaded, and do not follow a theme change made later in the process.
 */
package ua.renlalix.ap24v6.services.trainseatchoose

import java.io.ByteArrayInputStream
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Node
import ua.renlalix.p24core.utils.AppTheme
import ua.renlalix.p24core.utils.AppThemeManager

/**
 * The string is encoded as UTF-8 before parsing; malformed XML throws from parse and no null is
 * returned.
 */
fun parseXml(xml: String): Document {
    val dbFactory = DocumentBuilderFactory.newInstance()
    val dBuilder = dbFactory.newDocumentBuilder()
    val input = ByteArrayInputStream(xml.toByteArray())
    val doc = dBuilder.parse(input)
    return doc
}

/**
 * Returns null only when the transform fails; the default transformer copies the tree without
 * changes.
 */
fun toXmlString(document: Document): String? {
    try {
        val domSource = DOMSource(document)
        val writer = StringWriter()
        val result = StreamResult(writer)
        val tf: TransformerFactory = TransformerFactory.newInstance()
        val transformer: Transformer = tf.newTransformer()
        transformer.transform(domSource, result)
        return writer.toString()
    } catch (ex: TransformerException) {
    }
    return null
}

/**
 * setNamedItem replaces an attribute of the same name, so a second call on one node overwrites all
 * three values.
 */
fun addSeatAttributes(doc: Document, node: Node, number: String, onclick: String) {
    val attrNumber = doc.createAttribute("number")
    attrNumber.nodeValue = number
    node.attributes.setNamedItem(attrNumber)
    val attrOnClick = doc.createAttribute("onclick")
    attrOnClick.nodeValue = onclick
    node.attributes.setNamedItem(attrOnClick)
    val attrJuniorTheme = doc.createAttribute("isJuniorTheme")
    attrJuniorTheme.nodeValue =  if(isJuniorTheme) "true" else "false"
    node.attributes.setNamedItem(attrJuniorTheme)
}

private val isDarkTheme = AppThemeManager.isDarkTheme()
val isJuniorTheme = AppThemeManager.getSavedTheme() == AppTheme.P24JuniorLight

/**
 * Each color is a hex string with one value for the dark theme and one otherwise; accentColor
 * depends on the junior theme instead.
 */
val grayBorderColor = if(isDarkTheme) "#999999" else  "#b1b4b6"
val lightBorderColor = if(isDarkTheme) "#666666" else "#dedfdf"
val surfaceColor = if(isDarkTheme) "#333333" else "#f4f4f4"
val primaryTextColor = if(isDarkTheme) "#212121" else "#ffffff"
val accentColor = if(isJuniorTheme) "#713CD9" else "#8dc641"
val strokeColor = if(isDarkTheme) "#666666" else "#cccccc"
val iconColor = if(isDarkTheme) "#666666" else "#cccccc"
