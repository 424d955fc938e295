/*
 * Compound view that renders each page of a PDF to JPEG images in a sibling "_cache" directory and
 * shows them in a zoomable vertical RecyclerView. It also has a download button that hands the
 * file to an external PDF viewer. setFile stores the file and passes a render run to
 * TaskUtils.execute; the run fills pendingPages with page indices, renders missing images at every
 * width in renderPages and adds each page file to the adapter. Each setFile installs a new
 * pendingPages list, and a running loop stops as soon as its own list is no longer the current
 * one. The static accessors give the anonymous run access to private state.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.views.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.elements.button.ButtonComponentViewState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lib.base.core.tools.ErrorLogger;

import org.jetbrains.annotations.Nullable;

import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.list.ResourceTextHelper;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.ap24v6.views.pdf.CustomizableScrollLinearLayoutManager;
import ua.renlalix.ap24v6.views.pdf.PdfPagerAdapter;
import ua.renlalix.ap24v6.views.pdf.ZoomableRecyclerView;
import ua.renlalix.core.snackbar.SnackbarHelper;
import ua.renlalix.core.utils.FileUtils;
import ua.renlalix.core.utils.TaskUtils;
import ua.renlalix.core.utils.ViewVisibilityUtils;

public final class PdfView extends RelativeLayout {
    /**
     * Resolved on the first getAdapter call, so each PdfView owns one adapter that starts with an
     * empty file list.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(PdfAdapterFactory.INSTANCE);
    /**
     * Mirrored onto the download button by setButtonSkin.
     */
    private ButtonComponentViewState.ButtonSkin buttonSkin;
    @Nullable
    private File file;
    /**
     * Written by the render run from PdfRenderer.getPageCount.
     */
    private int pageCount;
    /**
     * Compared by identity (==), not by contents: the list object itself marks which render run is
     * current.
     */
    private List<Integer> pendingPages;
    private final List<Integer> renderPages;
    private HashMap viewCache;

    public PdfView(Context context) {
        this(context, null, 0);
    }

    public PdfView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PdfView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Starts as a list no run owns, so nothing matches until setFile starts one.
        this.pendingPages = new ArrayList();
        // bitmap widths rendered for every page
        this.renderPages = Arrays.asList(Integer.valueOf(1024), Integer.valueOf(3072));
        LayoutInflater.from(context).inflate(ua.renlalix.ap24.R.layout.view_pdf, this);
        // PdfRenderer exists only from API 21, so the page list is wired up only where rendering
        // can happen.
        if (Build.VERSION.SDK_INT >= 21) {
            ((ZoomableRecyclerView) PdfView.this.findChildView(ViewIds.rvPdf)).setAdapter(getAdapter());
            ((ZoomableRecyclerView) PdfView.this.findChildView(ViewIds.rvPdf)).setItemViewCacheSize(3);
            RecyclerView recyclerView = (ZoomableRecyclerView) PdfView.this.findChildView(ViewIds.rvPdf);
            recyclerView.setLayoutManager(new CustomizableScrollLinearLayoutManager(context, 1, false));
            AppCompatTextView appCompatTextView = (AppCompatTextView) PdfView.this.findChildView(ViewIds.tvDesc);
            ViewUtils.hide(appCompatTextView);
        } else {
            ViewVisibilityUtils.setVisible$default((AppCompatTextView) PdfView.this.findChildView(ViewIds.tvDesc), false, 1, null);
        }
        ((BottomButtonView) PdfView.this.findChildView(ViewIds.bDownload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PdfView.openFile(PdfView.this, PdfView.this.getFile());
            }
        });
    }

    /**
     * This accessor and those after it let the anonymous Function0 in renderPdfToCache reach
     * private members.
     */
    public static final PdfPagerAdapter adapterOf(PdfView pdfView) {
        return pdfView.getAdapter();
    }

    public static final int getPageCount(PdfView pdfView) {
        return pdfView.pageCount;
    }

    public static final List getPendingPages(PdfView pdfView) {
        return pdfView.pendingPages;
    }

    public static final List getRenderPages(PdfView pdfView) {
        return pdfView.renderPages;
    }

    public static final void openFile(PdfView pdfView, File file) {
        pdfView.openOrShowError(file);
    }

    public static final int scaleHeight(PdfView pdfView, int i, PdfRenderer.Page page) {
        return pdfView.scaleHeight(i, page);
    }

    public static final int scaleWidth(PdfView pdfView, int i, PdfRenderer.Page page) {
        return pdfView.scaleWidth(i, page);
    }

    public static final void setPageCount(PdfView pdfView, int i) {
        pdfView.pageCount = i;
    }

    public static final void setPendingPages(PdfView pdfView, List list) {
        pdfView.pendingPages = list;
    }

    /**
     * Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content URI.
     * With z true the intent is wrapped in a chooser titled with choose_app_to_open.
     */
    private final Intent buildOpenIntent(File file, String str, boolean z) {
        Uri c = FileUtils.getUriForFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(c, str);
        intent.setFlags(1);
        if (z) {
            return Intent.createChooser(intent, ResourceTextHelper.getString((View) this, dynamic.components.R.string.choose_app_to_open));
        }
        return intent;
    }

    /**
     * Tests and launches in one step: a true result means a viewer for application/pdf was found
     * and already started.
     */
    private final boolean canOpenFile(File file) {
        Intent buildOpenIntent = buildOpenIntent(file, "application/pdf", false);
        return buildOpenIntent != null && startActivitySafely(buildOpenIntent);
    }

    private final PdfPagerAdapter getAdapter() {
        Lazy delegate = this.adapter$delegate;
        return (PdfPagerAdapter) delegate.getValue();
    }

    /**
     * When no app handles the file, a snackbar with no_app_to_open_file is shown instead.
     */
    private final void openOrShowError(File file) {
        if (!canOpenFile(file)) {
            new SnackbarHelper(this, ua.renlalix.ap24.R.string.no_app_to_open_file, 0).show();
        }
    }

    private final void renderPdfToCache(final File file) {
        TaskUtils.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The new list is published before anything else, so an older run sees the
                // mismatch at its next check and stops. The adapter is then emptied so the
                // previous document's pages disappear.
                final ArrayList<Integer> pages = new ArrayList<>();
                PdfView.setPendingPages(PdfView.this, pages);
                PdfView.adapterOf(PdfView.this).getList().clear();
                PdfView.adapterOf(PdfView.this).getSecondaryList().clear();
                PdfView.adapterOf(PdfView.this).notifyDataSetChanged();
                // The cache sits beside the file; for example, /x/doc.pdf caches into
                // /x/doc.pdf_cache, with page files named 0, 0_l, 1, 1_l and so on.
                File cacheDir = new File(String.valueOf(file) + "_cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // A null file ends the run after the adapter was cleared, so setFile(null) leaves
                // the list empty.
                if (file == null) {
                    return Unit.INSTANCE;
                }
                ParcelFileDescriptor descriptor = null;
                PdfRenderer renderer = null;
                PdfRenderer.Page page = null;
                try {
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    if (descriptor == null) {
                        return Unit.INSTANCE;
                    }
                    // The renderer takes over the descriptor and closes it when it is closed
                    // itself; the finally block therefore closes the descriptor only when no
                    // renderer was made.
                    renderer = new PdfRenderer(descriptor);
                    PdfView.setPageCount(PdfView.this, renderer.getPageCount());
                    int count = PdfView.getPageCount(PdfView.this);
                    pages.ensureCapacity(count);
                    for (int i = 0; i < count; i++) {
                        pages.add(Integer.valueOf(i));
                    }
                    // Pages are taken from the front of this run's list, in order 0 to n-1; a later
                    // setFile replaces pendingPages, which ends this run.
                    while (PdfView.getPendingPages(PdfView.this) == pages && pages.size() > 0) {
                        int pageIndex = pages.remove(0).intValue();
                        File pageFile = new File(cacheDir, String.valueOf(pageIndex));
                        // A page image left by an earlier run is reused without rendering and
                        // added straight away.
                        if (!pageFile.exists()) {
                            // PdfRenderer allows only one open page at a time, so each page is
                            // closed before the next is opened.
                            page = renderer.openPage(pageIndex);
                            if (page == null) {
                                continue;
                            }
                            for (Object size : PdfView.getRenderPages(PdfView.this)) {
                                int width = ((Number) size).intValue();
                                // The first width sets the shorter side. For an A4 portrait page
                                // of 595x842 at 1024, the bitmap is 1024x1449, since 1024*842/595
                                // rounds to 1449. A landscape page instead gets height 1024 and a
                                // scaled width.
                                int bitmapHeight = PdfView.scaleHeight(PdfView.this, width, page);
                                int bitmapWidth;
                                if (page.getWidth() > page.getHeight()) {
                                    bitmapWidth = PdfView.scaleWidth(PdfView.this, width, page);
                                    bitmapHeight = width;
                                } else {
                                    bitmapWidth = width;
                                }
                                File target = new File(cacheDir, pageFile.getName());
                                // the first rendering is stored under the page number, the next one with the "_l" suffix
                                if (target.exists()) {
                                    target = new File(cacheDir, pageFile.getName() + "_l");
                                    if (page.getWidth() < page.getHeight()) {
                                        bitmapWidth = PdfView.scaleWidth(PdfView.this, width, page);
                                        bitmapHeight = width;
                                    } else {
                                        bitmapWidth = width;
                                        bitmapHeight = PdfView.scaleHeight(PdfView.this, width, page);
                                    }
                                }
                                // At four bytes per pixel, a 2171x3072 bitmap takes about 26.7 MB.
                                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                                if (bitmap == null) {
                                    continue;
                                }
                                // white background
                                bitmap.eraseColor(-1);
                                // Null clip and transform scale the whole page to fill the bitmap.
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                // JPEG at quality 60. The stream is closed even when writing
                                // fails; the exception then reaches the outer catch and ends the
                                // run.
                                try (FileOutputStream stream = new FileOutputStream(target)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                                }
                            }
                            page.close();
                            // Cleared so the finally block does not close the page a second time.
                            page = null;
                        }
                        RecyclerView recyclerView = (ZoomableRecyclerView) PdfView.this.findChildView(ViewIds.rvPdf);
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // Checked again after rendering, so a page finished by a superseded run is
                        // not added to the new document's list.
                        if (adapter instanceof PdfPagerAdapter && PdfView.getPendingPages(PdfView.this) == pages) {
                            ((PdfPagerAdapter) adapter).addPage(pageFile);
                        }
                    }
                    // Clearing both references keeps the finally block from closing them again.
                    renderer.close();
                    renderer = null;
                    descriptor = null;
                } catch (Exception e) {
                    // Any failure, such as an unreadable PDF or an I/O error, is logged, and the
                    // pages still queued stay unrendered.
                    ErrorLogger.Companion.getInstance().log((Object) e);
                } finally {
                    try {
                        if (page != null) {
                            page.close();
                        }
                        if (renderer != null) {
                            renderer.close();
                        } else if (descriptor != null) {
                            descriptor.close();
                        }
                    } catch (Exception e) {
                        ErrorLogger.Companion.getInstance().log((Object) e);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Height for width i, keeping the page's aspect ratio. For example, i=1024 on an 842x595 page
     * gives 1024*595/842 = 723.6, which rounds to 724.
     */
    private final int scaleHeight(int i, PdfRenderer.Page page) {
        return (int) Math.round(((double) i) * (((double) page.getHeight()) / ((double) page.getWidth())));
    }

    /**
     * Width for height i, keeping the page's aspect ratio: the inverse ratio of scaleHeight.
     */
    private final int scaleWidth(int i, PdfRenderer.Page page) {
        return (int) Math.round(((double) i) * (((double) page.getWidth()) / ((double) page.getHeight())));
    }

    /**
     * resolveActivity returns null when no installed app handles the intent; that case returns
     * false instead of starting anything.
     */
    private final boolean startActivitySafely(Intent intent) {
        Context context = getContext();
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Caches each child by boxed id; a null lookup is stored but retried on the next call.
     */
    public View findChildView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * The download button shows only on API 21 or higher, matching where the page list is set up.
     */
    public final void updateDownloadButton() {
        ViewUtils.showIf((View) ((BottomButtonView) findChildView(ViewIds.bDownload)).getButton(), Build.VERSION.SDK_INT >= 21);
    }

    @Nullable
    public final ButtonComponentViewState.ButtonSkin getButtonSkin() {
        return this.buttonSkin;
    }

    @Nullable
    public final File getFile() {
        return this.file;
    }

    /**
     * The skin, null included, is applied to the download button at once.
     */
    public final void setButtonSkin(@Nullable ButtonComponentViewState.ButtonSkin buttonSkin) {
        this.buttonSkin = buttonSkin;
        ((BottomButtonView) findChildView(ViewIds.bDownload)).getButton().setStateSkin(this.buttonSkin);
    }

    /**
     * Every call starts a new render run, even for the same file; page images already in the cache
     * directory are reused rather than rendered again.
     */
    public final void setFile(@Nullable File file) {
        this.file = file;
        renderPdfToCache(file);
    }
}
