package app.model2;

import pages.PageItem;
import pages.PageSpec;

public class NamedList implements PageItem {

    public final PageSpec[] items;
    public final String name;


    /**
     * Both arguments are stored as given, with no null check.
     */
    public NamedList(PageSpec[] l, String n) {
        this.items = l;
        this.name = n;
    }

}
