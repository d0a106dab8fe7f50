/*
 * Handles a tapped PDF link. A non-empty URI is sent to a VIEW intent; otherwise the destination
 * page index is jumped to in the same PDFView.
 */
package mycc.cic.bupaconnect.utils;

import android.content.Intent;
import android.net.Uri;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * Link handler for PDF annotations: a URI opens in the browser, an internal link jumps to its
 * page.
 */
public class DefaultLinkHandler implements LinkHandler {
    private final PDFView pdfView;

    public DefaultLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLinkEvent(LinkTapEvent event) {
        String uri = event.getLink().getUri();
        Integer page = event.getLink().getDestPageIdx();
        // The URI wins when both are set. A link with neither does nothing.
        if (uri != null && !uri.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Starting only when some activity resolves the intent avoids a crash for a scheme
            // that nothing handles; the tap is then ignored.
            if (intent.resolveActivity(pdfView.getContext().getPackageManager()) != null) {
                pdfView.getContext().startActivity(intent);
            }
        } else if (page != null) {
            pdfView.jumpTo(page);
        }
    }
}
