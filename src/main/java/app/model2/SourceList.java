package app.model2;

import pages.PageItem;
import pages.PageSource;

public class SourceList implements PageSource {

    public final PageItem[] filters;



    /**
     * Keeps the caller's array itself, so later changes to it show here.
     */
    public SourceList(PageItem[] filters) {
        this.filters = filters;
    }

}
