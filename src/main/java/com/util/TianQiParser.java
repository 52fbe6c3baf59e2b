/*
 * Parses an XML string with DOM and turns each zhishu element into a MapOption holding name, value
 * and detail text. The name, value and detail lists are gathered from the whole document and read
 * at the same index as zhishu, so the i-th of each is paired with the i-th zhishu. Malformed XML
 * is thrown to the caller as an exception.
 */
package com.util;

import com.telmeren.event.MapOption;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TianQiParser {
    public static List<MapOption> Parse(String datastr) throws Exception {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // getBytes uses the platform default charset to turn the string into bytes for the parser.
        Document doc = builder.parse(new ByteArrayInputStream(datastr.getBytes()));

        NodeList zhishunl = doc.getElementsByTagName("zhishu");
        NodeList namenl = doc.getElementsByTagName("name");
        NodeList valuenl = doc.getElementsByTagName("value");
        NodeList detailnl = doc.getElementsByTagName("detail");

        List<MapOption> list = new ArrayList<>();

        MapOption model;
        // An empty name, value or detail element has no first child, and getNodeValue on the
        // resulting null throws NullPointerException. The same happens if there are fewer of those
        // elements than zhishu elements, because item(i) then returns null.
        for (int i = 0; i < zhishunl.getLength(); i++) {
            model = MapOption.By("name", namenl.item(i).getFirstChild().getNodeValue())
                    .set("value", valuenl.item(i).getFirstChild().getNodeValue())
                    .set("detail", detailnl.item(i).getFirstChild().getNodeValue())
            ;
            list.add(model);
        }
        return list;
    }
}
