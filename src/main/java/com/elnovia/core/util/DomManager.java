/*
 * Writes XmlNode trees to XML text with the Android XmlSerializer, and reads XML text back into
 * XmlNode trees with a pull parser. On both paths leaves carry text and inner nodes carry only
 * children, so text mixed with child elements is not kept. Errors surface as an empty string or a
 * null root rather than as exceptions.
 */
package com.elnovia.core.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XML 序列化与解析
 */
public final class DomManager{

	private static final String TAG = "DomManager";

	private DomManager(){
	}

	/** 一个root表示一个xml */
	public static String toXmlString(XmlNode root, boolean hasStartTag){
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try{
			List<XmlNode> rootlist = new ArrayList<XmlNode>();
			rootlist.add(root);
			String encoding = "utf-8";
			writeXml(rootlist, hasStartTag, outputStream, encoding);
			return new String(outputStream.toByteArray(), encoding);
		}catch(IOException e){
			e.printStackTrace();
		}
		return "";
	}

	public static void writeXml(List<XmlNode> rootlist, boolean hasStartTag, OutputStream out, String encoding)
			throws IOException{
		// A null list, stream or encoding writes nothing and raises nothing.
		if(rootlist != null && out != null && encoding != null){
			XmlSerializer xml = Xml.newSerializer();
			xml.setOutput(out, encoding);
			if(hasStartTag){
				// Writes the XML declaration with standalone set to true; without it the output
				// starts at the first tag.
				xml.startDocument(encoding, true);
			}
			writeNodes(xml, rootlist);
			xml.endDocument();
		}
	}

	private static void writeNodes(XmlSerializer xml, List<XmlNode> list) throws IOException{
		for(XmlNode node : list){
			String tag = node.getTag();
			xml.startTag(null, tag);
			// A node that has children writes only those children, so any text it holds is left
			// out.
			if(node.isLeaf()){
				xml.text(node.getText());
			}else{
				writeNodes(xml, node.getChildren());
			}
			xml.endTag(null, tag);
		}
	}

	public static XmlNode parseXml(String xml){
		LogUtils.logDebug(TAG, xml);
		XmlNode root = null;
		if(!TextUtils.isEmpty(xml)){
			XmlPullParser xpp = Xml.newPullParser();
			try{
				xpp.setInput(new StringReader(xml));
				List<XmlNode> list = new ArrayList<XmlNode>();
				parseNodes(xpp, list);
				// Only the first top-level element is returned; a parse error skips this
				// assignment, so the result stays null.
				root = (list.isEmpty() ? null : list.get(0));
			}catch(XmlPullParserException e){
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return root;
	}

	/** Adds each top-level element to the list, with its children, and its text if it is a leaf. */
	private static void parseNodes(XmlPullParser xpp, List<XmlNode> list) throws XmlPullParserException,
			IOException{
		ArrayDeque<XmlNode> open = new ArrayDeque<XmlNode>();
		for(int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()){
			if(event == XmlPullParser.START_TAG){
				XmlNode node = new XmlNode(xpp.getName());
				(open.isEmpty() ? list : open.peek().getChildren()).add(node);
				open.push(node);
			}else if(event == XmlPullParser.TEXT && !open.isEmpty() && open.peek().isLeaf()){
				open.peek().setText(open.peek().getText() + xpp.getText());
			}else if(event == XmlPullParser.END_TAG){
				XmlNode node = open.pop();
				if(!node.isLeaf()){
					// An element that gained children drops any text read before its first child:
					// in "<a>x<b>y</b></a>", a ends with "" and b with "y".
					node.setText("");
				}
			}
		}
	}

}
