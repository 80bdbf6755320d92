/*
 * A node of a mutable XML tree, holding a tag, its text and an ordered list of children.
 * Constructors and setters ignore null, so tag and text are never null. Lookups by tag search the
 * subtree depth-first.
 */
package com.elnovia.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * xml节点
 */
public class XmlNode{

	/** 标签 */
	private String tag = "";
	/** 文本 */
	private String text = "";
	/** 子节点 */
	private List<XmlNode> children = new ArrayList<XmlNode>();

	/**
	 * 初始化<b>XmlNode<b>
	 * @param tag
	 *            节点标签，不能为null
	 */
	public XmlNode(String tag){
		if(tag != null){
			this.tag = tag;
		}
	}

	/**
	 * 初始化<b>XmlNode<b>
	 * @param tag
	 *            节点标签，不能为null
	 * @param text
	 *            节点内部文本，不能为null
	 */
	public XmlNode(String tag, String text){
		if(tag != null){
			this.tag = tag;
		}
		if(text != null){
			this.text = text;
		}
	}

	/** 获取标签名 */
	public String getTag(){
		return tag;
	}

	/** 设置标签名 */
	public void setTag(String tag){
		if(tag != null){
			this.tag = tag;
		}
	}

	/** 根据标签名查找node */
	public XmlNode findNode(String tag){
		// Checks this node first, then each child's subtree in order, and returns the first match
		// ignoring case; a null tag matches nothing.
		if(this.tag.equalsIgnoreCase(tag)){
			return this;
		}else if(children != null && !children.isEmpty()){
			Iterator<XmlNode> iterator = children.iterator();
			while(iterator.hasNext()){
				XmlNode result = iterator.next().findNode(tag);
				if(result != null){
					return result;
				}
			}
		}
		return null;
	}

	/** 获取某个node节点的内容，如果没有返回“” */
	public String get(String tag){
		XmlNode node = findNode(tag);
		// A missing node and a node with empty text both give "".
		return (node != null ? node.getText() : "");
	}

	public void set(String tag, String text){
		XmlNode node = findNode(tag);
		if(node == null){
			// A missing tag is appended as a direct child; since findNode also matches this node,
			// passing its own tag changes its own text.
			children.add(new XmlNode(tag, text));
		}else{
			node.setText(text);
		}
	}

	/** 获取标签包含内容 */
	public String getText(){
		return text;
	}

	/** 设置标签包含内容 */
	public void setText(String text){
		if(text != null){
			this.text = text;
		}
	}

	/** 获取所有子节点 */
	public List<XmlNode> getChildren(){
		// Returns the live list, so adding to it changes the tree; DomManager.parseNodes builds
		// trees this way.
		return children;
	}

	/** 叶子节点 */
	public boolean isLeaf(){
		return children == null || children.size() == 0;
	}
}
