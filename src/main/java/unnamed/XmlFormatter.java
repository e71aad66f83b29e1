/*
 * Parses an XML stream into a DOM once, in the constructor, and re-serializes the root element as
 * text. The output is either compact or indented by a given number of spaces per nesting level.
 * writeElement walks the tree recursively, writing tags, attributes, trimmed text and CDATA, and
 * drops every other node kind. When indenting is on, writeNewlineIndent puts a newline and
 * indentation before each element. Serialization errors are printed and return null. If the
 * builder cannot be created, rootElement stays null and formatting also returns null.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class XmlFormatter {

	private Element rootElement;

	/**
	 * A malformed document throws SAXException from parse, and an IOException is wrapped in a
	 * SAXException, so callers only catch one type.
	 */
	public XmlFormatter(InputStream is) throws SAXException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// keep external entities and DTDs from being resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features
		}
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(is);
			rootElement = doc.getDocumentElement();
		} catch (ParserConfigurationException e) {
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	@Override
	public String toString() {
		// Gives the compact form, with no added newlines or indentation.
		return formatIndented(0);
	}

	public String formatIndented(int indentWidth) {
		return serializeWithIndent(rootElement, indentWidth);
	}

	private String serializeWithIndent(Element element, int indentWidth) {
		String xml = null;
		try {
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			serializer.setOutput(writer);
			serializer.startDocument("utf-8", null);
			String indent;
			// An indentWidth of 0 or less sets indent to null, which turns off every newline. A
			// width of 2 gives a two-space unit repeated once per level.
			if (indentWidth > 0) {
				char[] indentArray = new char[indentWidth];
				Arrays.fill(indentArray, ' ');
				indent = new String(indentArray);
			} else {
				indent = null;
			}
			writeElement(rootElement, serializer, 0, indent);
			serializer.endDocument();
			xml = writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	private void writeNewlineIndent(XmlSerializer serializer, int level, String indent) throws IOException {
		if (indent != null) {
			// For example, level 2 with a two-space indent writes a newline followed by four
			// spaces.
			serializer.text("\n");
			for (int i = 0; i < level; i++) {
				serializer.text(indent);
			}
		}
	}

	private String getNodeText(Node node) {
		String text = null;
		switch (node.getNodeType()) {
		case Node.TEXT_NODE:
			text = node.getNodeValue();
			// Plain text is trimmed, so whitespace-only text between tags vanishes, while CDATA
			// keeps its content exactly.
			if (text != null) {
				text = text.trim();
			}
			break;
		case Node.CDATA_SECTION_NODE:
			text = node.getNodeValue();
			break;
		}
		if (text == null) {
			text = "";
		}
		return text;
	}

	private void writeElement(Element element, XmlSerializer serializer, int level, String indent) throws IOException {
		String tagName = element.getTagName();
		writeNewlineIndent(serializer, level, indent);
		serializer.startTag("", tagName);
		if (element.hasAttributes()) {
			NamedNodeMap attributes = element.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attr = (Attr) attributes.item(i);
				serializer.attribute("", attr.getName(), attr.getValue());
			}
		}
		if (element.hasChildNodes()) {
			int elementCount = 0;
			NodeList children = element.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node item = children.item(i);
				switch (item.getNodeType()) {
				case Node.TEXT_NODE:
					serializer.text(getNodeText(item));
					break;
				case Node.ELEMENT_NODE:
					writeElement((Element) item, serializer, level + 1, indent);
					elementCount++;
					break;
				case Node.CDATA_SECTION_NODE:
					serializer.cdsect(getNodeText(item));
					break;
				}
			}
			// The closing tag goes on its own indented line only if the element had child
			// elements. A text-only element closes on the same line, as in <a>x</a>.
			if (elementCount > 0) {
				writeNewlineIndent(serializer, level, indent);
			}
		}
		serializer.endTag("", tagName);
	}

}
