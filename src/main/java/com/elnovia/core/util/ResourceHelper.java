/*
 * Looks up resource ids by name and type in the package of the context passed to init. init stores
 * that context's Resources and package name in static fields shared by every caller. Until init
 * runs, each id getter returns 0, getDrawable returns null and getStringByName returns the name
 * wrapped in double exclamation marks. After init, a name with no match still gives 0 from
 * getIdentifier.
 */
package com.elnovia.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceHelper {
	/**
	 * Type names as Resources.getIdentifier expects them, the same as the res subfolder names.
	 */
	public final static class ResourceType {
		public static final String ANIM = "anim";
		public static final String COLOR = "color";
		public static final String DRAWABLE = "drawable";
		public static final String DIMEN = "dimen";
		public static final String ID = "id";
		public static final String LAYOUT = "layout";
		public static final String STRING = "string";
		public static final String MENU= "menu";
		public static final String PLURALS= "plurals";
		public static final String ARRAY= "array";
		public static final String STYLE= "style";
		public static final String RAW = "raw";
		public static final String XML = "xml";
	}

	private static Resources resources;
	private static String defaultPackage;

	public static int getMenuId(String menuName) {
		return resources == null ? 0 : resources.getIdentifier(menuName,
				ResourceType.MENU, defaultPackage);
	}

	public static int getAnimId(String animName) {
		return resources == null ? 0 : resources.getIdentifier(animName,
				ResourceType.ANIM, defaultPackage);
	}

	public static int getColorId(String colorName) {
		return resources == null ? 0 : resources.getIdentifier(colorName,
				ResourceType.COLOR, defaultPackage);
	}

	public static int getDrawableId(String name) {
		return resources == null ? 0 : resources.getIdentifier(name,
				ResourceType.DRAWABLE, defaultPackage);
	}
	
	public static int getDimenId(String name) {
    	return resources == null ? 0 : resources.getIdentifier(name, ResourceType.DIMEN, defaultPackage);
    }

	public static int getLayoutId(String layoutName) {
		return resources == null ? 0 : resources.getIdentifier(layoutName,
				ResourceType.LAYOUT, defaultPackage);
	}
	
	static int getPluralsId(String layoutName) {
		return resources == null ? 0 : resources.getIdentifier(layoutName,
				ResourceType.PLURALS, defaultPackage);
	}

	public static int getViewId(String viewName) {
		return resources == null ? 0 : resources.getIdentifier(viewName,
				ResourceType.ID, defaultPackage);
	}

	public static int getStringId(String strName) {
		return resources == null ? 0 : resources.getIdentifier(strName,
				ResourceType.STRING, defaultPackage);
	}

	/**
	 * There are three outcomes. Before init the name comes back marked, for example !!title!!. A
	 * name with no string resource gives the empty string. Otherwise the result is the resource
	 * text.
	 */
	public static String getStringByName(String name) {
		if (resources == null) {
			return "!!" + name + "!!";
		}
		int strId = ResourceHelper.getStringId(name);
		if (strId == 0) {
			return "";
		}
		return resources.getString(strId);
	}

	public static int getArrayId(String name) {
		return resources == null ? 0 : resources.getIdentifier(name,
				ResourceType.ARRAY, defaultPackage);
	}

	public static int getStyleId(String name) {
		return resources == null ? 0 : resources.getIdentifier(name,
				ResourceType.STYLE, defaultPackage);
	}

	public static int getXmlId(String name) {
		return resources == null ? 0 : resources.getIdentifier(name,
				ResourceType.XML, defaultPackage);
	}

	public static Drawable getDrawable(String name) {
		if (resources != null) {
			// An id of 0 means no drawable of that name, so the method returns null instead of
			// calling getDrawable, which would throw for it.
			int res = getDrawableId(name);
			if (res != 0) {
				return resources.getDrawable(res);
			}
		}
		return null;
	}

	/**
	 * Must be called before any lookup; a later call replaces the shared resources and package for
	 * every caller.
	 */
	public static void init(Context context) {
		resources = context.getResources();
		defaultPackage = context.getPackageName();
	}

	public static native String N(String name);

	public static native String a(String strName, int quantity, Object[] strings);
	
}
