/*
 * Shows a fixed set of banner images in a pager, one page per URL in drawableImgs. Each page gets
 * a new ImageView. If the bitmap for its position is not cached yet, a DownBitmapTask fetches it
 * on the thread pool, stores it in the shared bitmapList and sets it on that view. Later pages at
 * the same position reuse the cached bitmap.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DashBannerAdapter extends PagerAdapter {
    /**
     * Static cache shared by every instance, with one slot per URL; each constructor replaces it
     * with a list of nulls.
     */
    private static List<Bitmap> bitmapList ;

    private Context context;
    public static final String[] drawableImgs = new String[]{
            "https://pririvik.example/images/slide1_m.jpg",
            "https://pririvik.example/images/slide2_m.jpg",
            "https://pririvik.example/images/slide3_m.jpg"
    };

    public DashBannerAdapter(Context context) {
        this.context = context;
        // Filled with nulls so that set(position, ...) in DownBitmapTask has a slot for every
        // page.
        bitmapList = new ArrayList<>();
        for(int i = 0; i < drawableImgs.length; i++){
            bitmapList.add(null);
        }
    }

    @Override
    public int getCount() {
        return drawableImgs.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Bitmap bitmap = bitmapList.get(position);
        // A failed download stores null, so the page tries again the next time it is created.
        if(bitmap == null){
            new DownBitmapTask(position, drawableImgs[position], imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            imageView.setImageBitmap(bitmap);
        }



        // The view also serves as the page's key object, which isViewFromObject matches by
        // identity.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public class DownBitmapTask extends AsyncTask<String, Void, Bitmap> {
        private int position;
        private String url;
        private ImageView imageView;

        public DownBitmapTask(int position, String url, ImageView imageView){
            this.position = position;
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // The stream is closed before the connection is disconnected. An IOException is
            // printed and yields a null bitmap.
            try{
               URL paramURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) paramURL.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }

            }catch(IOException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread. It writes the cache slot for this position even if the page
            // has since been removed.
            DashBannerAdapter.bitmapList.set(position, bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }
}
