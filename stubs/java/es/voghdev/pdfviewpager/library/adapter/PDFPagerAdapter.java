// Stand-in for the PDF view pager library's PDFPagerAdapter: one page of the pager per PDF page,
// for a file in the cache folder. Pages are drawn with Android's PdfRenderer; where that cannot
// open the file, the pages (counted from the file's page objects) show blank.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The library's adapter has a close() that releases its PdfRenderer; this one has none, and
 * nothing here closes the renderer.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Context mContext;
    private PdfRenderer mRenderer;
    private final int mPageCount;

    public PDFPagerAdapter(Context context, String fileName) {
        mContext = context;
        File file = new File(context.getCacheDir(), fileName);
        int count = 0;
        try {
            mRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            count = mRenderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            mRenderer = null;
            count = countPages(file);
        }
        mPageCount = count;
    }

    private static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher matcher = PAGE_OBJECT.matcher(text);
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(mContext);
        page.setBackgroundColor(Color.WHITE);
        if (mRenderer != null) {
            try {
                PdfRenderer.Page pdfPage = mRenderer.openPage(position);
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, pdfPage.getWidth()), Math.max(1, pdfPage.getHeight()),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pdfPage.close();
                page.setImageBitmap(bitmap);
            } catch (RuntimeException e) {
                page.setImageDrawable(null);
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
