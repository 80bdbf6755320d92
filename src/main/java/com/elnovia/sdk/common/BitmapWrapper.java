/*
 * Wraps an Android Bitmap, which is scaled by display density on construction unless told
 * otherwise, together with an x and y position the caller sets. The static loaders try the
 * resource cache, then drawable resources, then PNGs under the OpeningAnimation asset folder; that
 * last step needs appContext to be set first. requestImage fetches a bitmap over the network and
 * reports to a ResultListener. After recycle the wrapped bitmap is null, so getWidth and getHeight
 * must not be called.
 */
package com.elnovia.sdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.http.BitmapRequest;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.util.ResourceHelper;
import com.elnovia.sdk.cache.ResourceCache;
import com.elnovia.sdk.main.SdkInitializer;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

public class BitmapWrapper
{
	private Bitmap bitmap;
	private int    x;
	private int    y;

	/**
	 * 通过字节流生成抽象层Bitmap对象
	 * 
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public static BitmapWrapper decodeStream(InputStream stream) throws IOException
	{
		// Null streams and undecodable data yield null; a decoded bitmap goes through the scaling
		// constructor.
		BitmapWrapper wrapper = null;

		if (stream != null)
		{
			Bitmap bm = BitmapFactory.decodeStream(stream);

			if (bm != null)
			{
				wrapper = new BitmapWrapper(bm);
			}
		}

		return wrapper;
	}
	
	/**
	 * loadAsset dereferences this, so it must be assigned before any asset load.
	 */
	public static Context appContext = null;

	/**
	 * 从assets里面加载图片
	 * 
	 * @param path
	 *            图片的相对路径
	 * @return 抽象对象
	 * @throws IOException
	 */
	public static BitmapWrapper loadAsset(String path) throws IOException
	{
		// Asset paths are relative, so a leading slash is dropped: "/a/b.png" becomes "a/b.png".
		if (path.startsWith("/"))
		{
			path = path.substring(1, path.length());
		}

		InputStream stream = appContext.getAssets().open(path);

		BitmapWrapper bitmap;
		try
		{
			bitmap = decodeStream(stream);
		}
		finally
		{
			stream.close();
		}

		return bitmap;
	}

	public static BitmapWrapper loadOpeningAnimation(String name)
	{
		BitmapWrapper bitmap = null;

		try
		{
			bitmap = loadAsset("/OpeningAnimation/" + name + ".png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	public static BitmapWrapper loadImage(Context context, String name, boolean load)
	{
		BitmapWrapper bitmap = null;
		// Lookup order is the cached bitmap, scaled; then the drawable resource, unscaled and cast
		// to BitmapDrawable; then, only when load is true, the opening-animation asset. If none is
		// found the result is null.
		Bitmap b = ResourceCache.getCachedBitmap(context, name);
		if (b != null)
		{
			bitmap = new BitmapWrapper(b);
		}
		else
		{
			Drawable d = ResourceHelper.getDrawable(name);

			if (d != null)
			{
				Bitmap orignBitmap = ((BitmapDrawable) d).getBitmap();
				bitmap = new BitmapWrapper(orignBitmap, false);
			}
			else
			{
				if (load)
				{
					bitmap = loadOpeningAnimation(name);
				}
			}

		}

		return bitmap;
	}

	private void scaleBitmap(Bitmap bit, boolean scale)
	{
		int bitmapWidth = bit.getWidth();
		int bitmapHeight = bit.getHeight();
		// At density 2.0 a 100x50 bitmap becomes 200x100; if either product truncates to 0, or
		// scale is false, the original is kept.
		int w = (int) (bitmapWidth * StyleConfig.density);
		int h = (int) (bitmapHeight * StyleConfig.density);
		if (h > 0 && w > 0 && scale)
		{
			bit = Bitmap.createScaledBitmap(bit, w, h, true);
		}
		bitmap = bit;

	}

	/**
	 * 构造，传入具体对象
	 * 
	 * @param bit
	 */
	public BitmapWrapper(Bitmap bit)
	{
		scaleBitmap(bit, true);
	}

	/**
	 * 
	 * @param bit
	 * @param flag
	 *            true 表示缩放，false 表示不缩放
	 */
	public BitmapWrapper(Bitmap bit, boolean flag)
	{
		scaleBitmap(bit, flag);
	}

	/**
	 * 释放图片资源
	 */
	public void recycle()
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
			bitmap = null;
		}

		bitmap = null;
	}

	public static void requestImage(final String url, final ResultListener listener)
	{
		if (TextUtils.isEmpty(url))
		{
			if (listener != null)
			{
				// An empty URL fails at once on the caller's thread with status -1, and no request
				// is made.
				listener.onStatusChanged(-1, "请求失败，请稍后重试！");
			}
			return;
		}

		BitmapRequest request = new BitmapRequest(SdkInitializer.getContext(),
				SdkInitializer.getResponseHandler()) {
			@Override
			public String getBody()
			{
				return url;
			}

			@Override
			public void onBitmapReceived(Bitmap bitmap, Header[] headers)
			{
				if (listener != null)
				{
					listener.onDataReceived(bitmap);
				}
			}

			@Override
			public void reportError(int statusCode, String message)
			{
				// The base reportError runs first, then the listener receives the same status and
				// message.
				super.reportError(statusCode, message);

				if (listener != null)
				{
					listener.onStatusChanged(statusCode, message);
				}
			}

			@Override
			public void onDecodeError(String message)
			{
				// Decode failures are reported with status -1, the same code used for an empty
				// URL.
				if (listener != null)
				{
					listener.onStatusChanged(-1, message);
				}
			}
		};

		// getBody's "url" is the request's own field, which shadows the parameter.
		request.setUrl(url);
		request.execute();
	}

	/**
	 * 得到图片资源
	 * 
	 * @return
	 */
	public Bitmap getBitmap()
	{
		return bitmap;
	}

	/**
	 * 图片宽度
	 * 
	 * @return
	 */
	public int getWidth()
	{
		return bitmap.getWidth();
	}

	/**
	 * 图片高度
	 * 
	 * @return
	 */
	public int getHeight()
	{
		return bitmap.getHeight();
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public int getX()
	{
		return this.x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getY()
	{
		return this.y;
	}
}
