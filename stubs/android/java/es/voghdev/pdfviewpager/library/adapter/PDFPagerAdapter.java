// Stand-in for the pdfviewpager library's PDFPagerAdapter.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One page per page object of a PDF in the cache directory. Rendering is left to a real renderer:
 * each page shows a placeholder "Page N of M".
 */
public class PDFPagerAdapter extends PagerAdapter {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private final Context context;
    private final int count;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        this.count = countPages(new File(context.getCacheDir(), fileName));
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText("Page " + (position + 1) + " of " + count);
        page.setGravity(Gravity.CENTER);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

    /** Counts "/Type /Page" objects (not "/Pages"); 0 if the file cannot be read. */
    private static int countPages(File file) {
        byte[] data = new byte[(int) file.length()];
        String text;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            text = new String(data, "ISO-8859-1");
        } catch (IOException e) {
            return 0;
        }
        Matcher matcher = PAGE.matcher(text);
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }
}
