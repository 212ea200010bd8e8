// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView; the served build draws with
// the native pdfium library and needs androidx): a plain renderer: the pages of the PDF file drawn
// by the system's PdfRenderer into a vertical scrolling list, opened at the default page (0-based),
// telling the page listener which page is at the top. A file the system cannot render shows nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private OnPageChangeListener onPageChangeListener;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener listener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public void load() {
            onPageChangeListener = listener;
            pages.removeAllViews();
            currentPage = -1;
            // Below API 21 the view stays empty because PdfRenderer is not available, while the
            // library renders with pdfium instead.
            if (Build.VERSION.SDK_INT < 21) return;
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Every page is drawn at once, on the calling thread, into one full-width bitmap with
            // no zoom; the library decodes in the background and renders only the visible parts.
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            } catch (Exception | LinkageError e) {
                // A file that fails to open or render only logs a warning and leaves the view
                // empty; the library reports it to an onError listener when one is set.
                Log.w("PDFView", "cannot render " + file, e);
            }
            final int page = Math.max(0, Math.min(defaultPage, pages.getChildCount() - 1));
            post(new Runnable() {
                @Override
                public void run() {
                    if (page < pages.getChildCount()) scrollTo(0, pages.getChildAt(page).getTop());
                    notifyPage();
                }
            });
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyPage();
    }

    private void notifyPage() {
        int count = pages.getChildCount();
        if (count == 0) return;
        int page = 0;
        while (page < count - 1 && pages.getChildAt(page + 1).getTop() <= getScrollY()) page++;
        if (page != currentPage) {
            currentPage = page;
            if (onPageChangeListener != null) onPageChangeListener.onPageChanged(page, count);
        }
    }
}
