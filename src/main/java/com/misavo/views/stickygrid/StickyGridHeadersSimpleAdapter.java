package com.misavo.views.stickygrid;

/**
 * An adapter whose items fall under headers, each header shown once above its items; the
 * library's StickyGridHeadersGridView shows it and keeps the current header at the top.
 */
public interface StickyGridHeadersSimpleAdapter extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter {
}
