/*
 * Loads a bitmap from a classpath resource by name, keeps it in a static weak-keyed cache shared
 * by all callers, and can draw it into an ImageView as the image or the background. loadBitmap
 * returns the cached bitmap when the name is present, otherwise decodes the stream and caches a
 * non-null result. On OutOfMemoryError it drops one cached bitmap, empties the cache and
 * returns null. clearCache empties the same map.
 */
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.WeakHashMap;

public class ImageLoader {

    /**
     * Keys are resource names and values are decoded Bitmaps; WeakHashMap holds keys weakly, so an
     * entry can vanish once nothing else references its key string, and a later call then decodes
     * again.
     */
    private static WeakHashMap bitmapCache = new WeakHashMap();
    
    public static Bitmap loadBitmap(Context context, String resName, ImageView iv, boolean isBackground) {

    	Bitmap bitmap = null;

        try {

            // A cache hit skips decoding entirely; only non-null bitmaps are ever stored.
            if (bitmapCache != null && bitmapCache.containsKey(resName)) {

                bitmap = (Bitmap) bitmapCache.get(resName);

            } else {
            	InputStream inputStream;
            	
                // The name is resolved through the context's class loader, so resName is a
                // classpath path.
                inputStream = context.getClassLoader().getResourceAsStream(resName);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = 1;

                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } finally {
                if(inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
                }

                // Failed decodes are not cached, so the next call with the same name tries again.
                if (bitmap != null) {
                    if (bitmapCache == null)
                        bitmapCache = new WeakHashMap();

                    bitmapCache.put(resName, bitmap);
                }
            }
        } catch (OutOfMemoryError e) {
        	e.printStackTrace();
            // If the cache is null here the iterator call throws, and the inner catch still
            // requests GC and returns null.
            try {
                // Only the first cached bitmap is removed before the whole cache is cleared
                Iterator iter = bitmapCache.keySet().iterator();
                String packageName = null;
                if (iter != null && iter.hasNext()) {
                    packageName = (String) iter.next();
                    Bitmap bm = (Bitmap) bitmapCache.get(packageName);
                    if (bm != null) {
                        bitmapCache.remove(packageName);
                    }
                }

                bitmapCache.clear();
                System.gc();

                return null;

            } catch (Exception ee) {
                System.gc();
                return null;
            }
        } catch (Exception e) {
			// Any other failure returns what was obtained so far, usually null, and skips drawing
			// into the view.
			return bitmap;
		}

        // If we will draw the bitmap in the ImageView, it is located here.
        if (bitmap != null && iv != null) {
            try {
                // true wraps the bitmap in a BitmapDrawable for the view's background; false sets
                // it as the view's image.
                if (isBackground) {
                    iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
                } else {
                    iv.setImageBitmap(bitmap);
                }

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // An OutOfMemoryError while drawing gets the same cleanup and returns null even
                // though a bitmap was decoded.
                try {
                    // Only the first cached bitmap is removed before the whole cache is cleared
                    Iterator iter = bitmapCache.keySet().iterator();
                    String packageName = null;
                    if (iter != null && iter.hasNext()) {
                        packageName = (String) iter.next();
                        Bitmap bm = (Bitmap) bitmapCache.get(packageName);
                        if (bm != null) {
                            bitmapCache.remove(packageName);
                        }
                    }

                    bitmapCache.clear();
                    System.gc();

                    return null;

                } catch (Exception ee) {
                    System.gc();
                    return null;
                }
            } catch (Exception e) {
			}
        }

        return bitmap;
    }

    public static Bitmap load(Context context, String resName, ImageView iv, boolean isBackground) {
        return loadBitmap(context, resName, iv, isBackground);
    }

    public static Bitmap loadResourceImage(Context context, String resName, ImageView iv, boolean isBackground) {
        return loadBitmap(context, resName, iv, isBackground);
    }

    public static void clearCache() {
        try {

            if (bitmapCache != null) {
                // Keys are copied to an array first so entries can be removed without walking the
                // live key set.
                Object[] keys = bitmapCache.keySet().toArray();

                for (int i = 0; i < keys.length; i++) {

                    String key = (String) keys[i];
                    Bitmap bm = (Bitmap) bitmapCache.get(key);

                    if (bm != null) {
                        bitmapCache.remove(key);
                    }
                }

                bitmapCache.clear();
            }
        } catch (Exception e) {
            if (bitmapCache != null)
                bitmapCache.clear();
        }
    }
}
